package guidefilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.databinding.GuideFilterCountryRowBinding
import com.renmetro.fodmap.models.Country
import java.util.ArrayList

/**
 * The countries the guide's foods can be limited to, each with a check mark; [activeFilters]
 * holds the codes of the checked ones, as stored in AppConfig.
 */
class CountryFilterAdapter(var countries: List<Country>) : BaseAdapter() {
    val activeFilters: ArrayList<String> = AppConfig.instance.countryActiveFilters

    override fun getCount() = countries.size

    override fun getItem(position: Int) = countries[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = GuideFilterCountryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val country = countries[position]
        row.checkedText.text = country.title
        row.checkedText.isChecked = activeFilters.contains(country.code)
        row.countryText.text = country.code
        row.checkedText.setOnClickListener(MultiClickListener(row.checkedText, 1, this))
        return row.rootView
    }
}
