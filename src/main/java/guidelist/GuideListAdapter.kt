/*
 * Shows a mixed list of Category and Country items, choosing each row's view from the item's
 * runtime type. getItemViewType maps a Category to CATEGORY and anything else to COUNTRY.
 * onCreateViewHolder builds the matching row, and onBindViewHolder casts the item back according
 * to the row's class.
 */
package guidelist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.GuideSection.CustomViews.CategoryListViewRow
import com.renmetro.fodmap.GuideSection.CustomViews.CountryListViewRow
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.Country
import listeners.GuideListener

/**
 * The guide's categories, the "new foods" entry among them, followed by the countries; a tapped
 * row is handed to [listener].
 */
class GuideListAdapter(var items: List<Any>, var listener: GuideListener?) : RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount() = items.size

    /**
     * Any item that is not a Category is taken as a country, and onBindViewHolder casts it to
     * Country.
     */
    override fun getItemViewType(position: Int) = if (items[position] is Category) CATEGORY else COUNTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val row: View = if (viewType == CATEGORY) CategoryListViewRow(parent.context) else CountryListViewRow(parent.context)
        // Rows are built in code rather than inflated, so their size is set here: the full width
        // of the list, and the height of their content.
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return BaseHolder(row)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (val row = holder.itemView) {
            is CategoryListViewRow -> {
                row.setCategoryToDisplay(items[position] as Category)
                // The row itself is passed to the click listener. A fresh listener is set on each
                // bind, so a recycled row carries the item it now shows.
                row.setOnClickListener(MultiClickListener(this, 2, row))
            }
            is CountryListViewRow -> {
                row.setCountryToDisplay(items[position] as Country)
                row.setOnClickListener(MultiClickListener(this, 3, row))
            }
        }
    }

    /**
     * These are the values getItemViewType returns; onCreateViewHolder builds a country row for
     * any view type other than CATEGORY.
     */
    private companion object {
        const val CATEGORY = 0
        const val COUNTRY = 1
    }
}
