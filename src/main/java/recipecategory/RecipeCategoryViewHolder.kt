package recipecategory

import androidx.recyclerview.widget.RecyclerView
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeCategoryListViewRow

/**
 * Holds one row of the recipe category list.
 */
class RecipeCategoryViewHolder(row: RecipeCategoryListViewRow) : RecyclerView.ViewHolder(row)
