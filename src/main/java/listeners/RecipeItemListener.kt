package listeners

import com.renmetro.fodmap.models.Recipe

/**
 * Told when a recipe row of a list is chosen.
 */
interface RecipeItemListener {
    fun onItemSelected(recipe: Recipe)
}
