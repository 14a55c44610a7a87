package loaders

/**
 * Receives a category's recipe list: its recipes, each sub-category's header before them when
 * there are several, or null when the list could not be had.
 */
fun interface RecipeListCallback {
    fun invoke(items: ArrayList<Any>?)
}
