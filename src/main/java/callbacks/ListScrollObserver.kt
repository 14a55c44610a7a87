package callbacks

import androidx.recyclerview.widget.RecyclerView
import recipe.RecipeSearchViewModel

/**
 * Scroll handling of the recipe lists, chosen by [kind]:
 *   5 → the saved recipes, read whole from Realm: nothing more to load;
 *   6 → search results: once the end of the list shows, the next page of the search
 *       ([target] is the RecipeSearchViewModel).
 */
class ListScrollObserver(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (kind == 6 && !recyclerView.canScrollVertically(1)) {
            (target as RecipeSearchViewModel).loadNextPage()
        }
    }
}
