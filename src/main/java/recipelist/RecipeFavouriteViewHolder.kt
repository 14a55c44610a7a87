package recipelist

import androidx.recyclerview.widget.RecyclerView
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemListViewRow
import viewmodels.RecipeActivityViewModel

/**
 * Holds one row of the favourite or noted recipes; a tap chooses the recipe in [viewModel].
 */
class RecipeFavouriteViewHolder(row: RecipeItemListViewRow, val viewModel: RecipeActivityViewModel) :
    RecyclerView.ViewHolder(row)
