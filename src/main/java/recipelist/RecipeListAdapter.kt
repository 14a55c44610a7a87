/*
 * Lays out a mixed list in which RecipeSubCategory items become section headers and every other
 * item becomes a recipe row. The items lambda is called afresh for the count, the view type and
 * each bind, so it always reads the current list. Recipe rows hide the serve and time fields and
 * show the star and notes fields. How taps are wired depends on activityViewModel: with one, each
 * bind gives the RecipeFavouriteViewHolder a MultiClickListener (kind 8) that carries the recipe;
 * without one, a single listener (kind 7) that carries the row is set when the row is made.
 */
package recipelist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemListViewRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemSectionHeaderListViewRow
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeSubCategory
import listeners.RecipeInteractionListener
import listeners.RecipeItemListener
import viewmodels.RecipeActivityViewModel

/**
 * A list of recipes, with a header row for each RecipeSubCategory among [items]. With an
 * [activityViewModel] (the saved recipes) a tapped recipe is chosen there; without one it is
 * handed to [listener].
 */
class RecipeListAdapter(
    private val items: () -> List<Any?>,
    private val activityViewModel: RecipeActivityViewModel?,
    var listener: RecipeItemListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The favourite or noted recipes of [listViewModel]. */
    constructor(
        listViewModel: RecipeLocalDataViewModel,
        activityViewModel: RecipeActivityViewModel,
        listener: RecipeInteractionListener?,
    ) : this({ listViewModel.items.value ?: emptyList() }, activityViewModel, listener)

    /**
     * With the secondary constructor, a null LiveData value counts as an empty list, so the count
     * is 0.
     */
    override fun getItemCount(): Int = items().size

    /**
     * onCreateViewHolder and onBindViewHolder both rely on this split between headers and recipes.
     */
    override fun getItemViewType(position: Int): Int =
        if (items()[position] is RecipeSubCategory) TYPE_HEADER else TYPE_RECIPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            return RowHolder(fullWidth(RecipeItemSectionHeaderListViewRow(parent.context)))
        }
        val row = fullWidth(RecipeItemListViewRow(parent.context, listener))
        row.displayServeAndTimeFields = false
        row.displayStarAndNotesFields = true
        if (activityViewModel != null) {
            return RecipeFavouriteViewHolder(row, activityViewModel)
        }
        // Reached only without an activityViewModel. The listener is set once per row because it
        // carries the row, not an item.
        row.setOnClickListener(MultiClickListener(this, 7, row))
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items()[position]
        val row: View = holder.itemView
        // Branches on the row's class, not the holder's type, because headers and plain recipe
        // rows share RowHolder.
        if (row is RecipeItemSectionHeaderListViewRow) {
            row.setHeader(item as RecipeSubCategory)
            return
        }
        (row as RecipeItemListViewRow).setRecipeToDisplay(item as Recipe)
        if (holder is RecipeFavouriteViewHolder) {
            // Rebuilt on each bind, so a recycled row carries the recipe it now shows and not the
            // one it first held.
            row.setOnClickListener(MultiClickListener(holder, 8, item))
        }
    }

    private fun <T : View> fullWidth(row: T): T {
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return row
    }

    /**
     * Holds headers, and also recipe rows when there is no activityViewModel; onBindViewHolder
     * tells them apart by the row's class.
     */
    private class RowHolder(row: View) : RecyclerView.ViewHolder(row)

    private companion object {
        /**
         * These values only pair getItemViewType with onCreateViewHolder, so they just need to
         * differ.
         */
        const val TYPE_RECIPE = 0
        const val TYPE_HEADER = 1
    }
}
