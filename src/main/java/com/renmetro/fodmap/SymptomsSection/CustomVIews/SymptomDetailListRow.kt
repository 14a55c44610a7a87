/*
 * Row view that shows one abdominal symptom entry as a title, a time and a fixed-scale bar chart.
 * setSymptom must store the entry before either private getter runs, because dataSet reads the
 * lateinit field. Each getter builds a new list on every call. The chart gets four bars, and their
 * x indexes line up with the four axis labels, which are in the same order.
 */
package com.renmetro.fodmap.SymptomsSection.CustomVIews

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.SymptomDetailListRowBinding
import com.renmetro.fodmap.models.Symptom

class SymptomDetailListRow(context: Context) : LinearLayout(context) {
    lateinit var theSymptom: Symptom
    var binding: SymptomDetailListRowBinding

    init {
        binding = SymptomDetailListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val dataSet: List<BarDataSet>
        get() {
            val list = ArrayList<BarEntry>()
            // The second argument is the bar's x index, so wind sits at 0 and overall at 3,
            // matching the label order in xAxisValues; the entries are also added in that same 0
            // to 3 order.
            val overallEntry = BarEntry(theSymptom.abdominalSymptomOverall.toFloat(), 3)
            val painEntry = BarEntry(theSymptom.abdominalPain.toFloat(), 2)
            val bloatingEntry = BarEntry(theSymptom.abdominalBloating.toFloat(), 1)
            list.add(BarEntry(theSymptom.wind.toFloat(), 0))
            list.add(bloatingEntry)
            list.add(painEntry)
            list.add(overallEntry)

            val barDataSet = BarDataSet(
                list,
                "0: ${context.getString(R.string.symptomDetailYesOption)}, 10: ${context.getString(R.string.symptomDetailNoOption)}"
            )
            barDataSet.color = Color.rgb(0, 159, 218)
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(barDataSet)
            return dataSets
        }

    private val xAxisValues: ArrayList<String>
        get() {
            val xAxis = ArrayList<String>()
            xAxis.add(context.getString(R.string.symptom_wind))
            xAxis.add(context.getString(R.string.abdominal_bloating))
            xAxis.add(context.getString(R.string.symptom_abdominal_pain))
            xAxis.add(context.getString(R.string.symptom_overall))

            return xAxis
        }

    fun setSymptom(s: Symptom){
        theSymptom = s

        // Any value other than 0 or 1, including a negative one, falls through to the third title.
        if (theSymptom.isAdequateControl == 0) {
            binding.titleText.text = context.getString(R.string.symptom_abdo_symp_masnf_ctl)
        } else if (theSymptom.isAdequateControl == 1) {
            binding.titleText.text = context.getString(R.string.symptom_abdo_symp_man_ctl)
        } else {
            binding.titleText.text = context.getString(R.string.symptom_abdo_symp_fac)
        }
        binding.valueText.text = theSymptom.displayTimeNew

        val chart = binding.chart
        val barData = BarData(xAxisValues, dataSet)
        chart.data = barData
        chart.setDescription("")
        chart.setDrawGridBackground(false)
        // Both axes are pinned to 0..10, so bar heights compare across rows whatever each entry's
        // values are.
        chart.axisRight.setAxisMinValue(0f)
        chart.axisRight.setAxisMaxValue(10f)
        chart.axisLeft.setAxisMinValue(0f)
        chart.axisLeft.setAxisMaxValue(10f)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.axisRight.setDrawGridLines(false)
        chart.legend.isEnabled = true
        // Value labels, pinch zoom and touch are turned off, so the row only displays; invalidate
        // then redraws the chart with the new data.
        barData.setDrawValues(false)
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)
        chart.invalidate()
    }

}
