package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.models.Food
import guidelist.FoodViewHolder
import listeners.GuideListener
import viewmodels.GuideViewModel

/**
 * The food rows of a guide list. [foods] is read at each count and bind, so the adapter follows
 * its list once notified.
 */
class FoodListAdapter(
    private val foods: () -> List<Food>,
    private val guideViewModel: GuideViewModel,
    private val listener: GuideListener?,
) : RecyclerView.Adapter<FoodViewHolder>() {

    /** The favourites or the foods with a note. */
    constructor(viewModel: FoodLocalDataViewModel, guideViewModel: GuideViewModel, listener: GuideListener?) :
        this({ viewModel.items.value.orEmpty() }, guideViewModel, listener)

    override fun getItemCount() = foods().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
        val row = FoodListViewRow(parent.context, listener)
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return FoodViewHolder(row, guideViewModel)
    }

    override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
        holder.bind(foods()[position])
    }
}
