package handlers

import android.view.View
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow

/**
 * Clicks on the parts of a food row; [kind] 2 is the thumbnail, which shows the food's image full
 * screen.
 */
class RowClickHandler(private val row: FoodListViewRow, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> row.mListener?.openImage(row.food.largeImageURL)
        }
    }
}
