/*
 * Row view that shows one stress entry as a time and a single-bar chart on a fixed 0..10 scale.
 * setSymptom must store the entry before the chart is built, since the dataSet getter reads the
 * lateinit field. Both getters return new lists on every call.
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
import com.renmetro.fodmap.databinding.SymptomStressListRowBinding
import com.renmetro.fodmap.models.SymptomStress

class SymptomStressListRow(context: Context) : LinearLayout(context) {
    lateinit var theSymptom: SymptomStress
    var binding: SymptomStressListRowBinding

    init {
        binding = SymptomStressListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val dataSet: List<BarDataSet>
        get() {
            val list = ArrayList<BarEntry>()
            // One bar at x index 0, paired with the single label from xAxisValues; the legend text
            // names the two ends of the scale.
            list.add(BarEntry(theSymptom.stress.toFloat(), 0))

            val barDataSet = BarDataSet(
                list,
                "0: ${context.getString(R.string.stress_not_stressed)}, 10: ${context.getString(R.string.stress_very_stressed)}"
            )
            barDataSet.color = Color.rgb(0, 159, 218)
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(barDataSet)
            return dataSets
        }

    /**
     * Holds one label, so the single bar at index 0 has its name.
     */
    private val xAxisValues: ArrayList<String>
        get() {
            val xAxis = ArrayList<String>()
            xAxis.add(context.getString(R.string.symptom_overall))
            return xAxis
        }

    fun setSymptom(s: SymptomStress){
        theSymptom = s
        binding.textView.text = theSymptom.displayTimeNew

        val chart = binding.barChart
        val barData = BarData(xAxisValues, dataSet)
        chart.data = barData
        chart.setDescription("")
        chart.setDrawGridBackground(false)
        // Fixed 0..10 limits on both axes keep bar heights comparable between rows.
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
        // Value labels, pinch zoom and touch are off, so the chart is display-only; invalidate
        // makes it redraw with the new data.
        barData.setDrawValues(false)
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)
        chart.invalidate()

    }

}
