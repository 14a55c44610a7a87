package callback

import com.renmetro.fodmap.models.Recipe

/**
 * Receives recipes that came back from the web API, or null when none could be had.
 */
fun interface RecipesCallback {
    fun invoke(recipes: ArrayList<Recipe>?)
}
