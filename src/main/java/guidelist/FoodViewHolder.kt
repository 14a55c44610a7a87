package guidelist

import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow
import com.renmetro.fodmap.models.Food
import viewmodels.GuideViewModel

/**
 * One food row; tapping it makes the food the one whose detail the screen shows.
 */
class FoodViewHolder(val row: FoodListViewRow, val viewModel: GuideViewModel) : RecyclerView.ViewHolder(row) {
    fun bind(food: Food) {
        row.setFoodDisplay(food)
        row.setOnClickListener(MultiClickListener(this, 5, food))
    }
}
