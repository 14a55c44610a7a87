/*
 * Shows each item of the view model as a full-width RecipeCategoryListViewRow held by a
 * RecipeCategoryViewHolder. The items are read from the view model on every count and bind, so
 * rows follow its current contents. Binding casts each item to RecipeCategory.
 */
package recipelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeCategoryListViewRow
import com.renmetro.fodmap.models.RecipeCategory
import recipe.RecipeListViewModel
import recipecategory.RecipeCategoryViewHolder

/**
 * The recipe categories of [viewModel], one row each; a tapped row is handed to [listener].
 */
class RecipeCategoryAdapter(private val viewModel: RecipeListViewModel) :
    RecyclerView.Adapter<RecipeCategoryViewHolder>() {

    interface Listener {
        fun onItemSelected(category: RecipeCategory)
    }

    var listener: Listener? = null

    override fun getItemCount(): Int = viewModel.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeCategoryViewHolder {
        val row = RecipeCategoryListViewRow(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = RecipeCategoryViewHolder(row)
        // Set once when the holder is made, not on each bind; the MultiClickListener (kind 6) gets
        // the holder and this adapter rather than an item.
        row.setOnClickListener(MultiClickListener(holder, 6, this))
        return holder
    }

    /**
     * Any item that is not a RecipeCategory fails the cast here.
     */
    override fun onBindViewHolder(holder: RecipeCategoryViewHolder, position: Int) {
        (holder.itemView as RecipeCategoryListViewRow).setCategoryTpDisplay(viewModel.items[position] as RecipeCategory)
    }
}
