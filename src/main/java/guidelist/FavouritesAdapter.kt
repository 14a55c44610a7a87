/*
 * Shows the favourite foods held in the view model's foods LiveData as FoodListViewRow rows. The
 * count and each bind read the LiveData's current value, taking null as an empty list, so the
 * adapter keeps no copy of its own.
 */
package guidelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import listeners.GuideListener

/**
 * The favourite foods of [viewModel]; a tapped row becomes its selected food, with its detail
 * shown when [showDetail] is set.
 */
class FavouritesAdapter(
    val viewModel: FoodLocalDataViewModel,
    val showDetail: Boolean,
    private val listener: GuideListener?,
) : RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount() = viewModel.foods.value.orEmpty().size

    /**
     * Every row is given the same listener passed to the adapter, which may be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseHolder(FoodListViewRow(parent.context, listener))

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val food = viewModel.foods.value.orEmpty()[position]
        val row = holder.itemView as FoodListViewRow
        row.setFoodDisplay(food)
        // A new click listener is made on every bind, so a recycled row reports the food it now
        // shows rather than an earlier one.
        row.setOnClickListener(MultiClickListener(this, 4, food))
    }
}
