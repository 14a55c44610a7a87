package guidemodel

/**
 * Receives the guide's categories, the "new foods" entry last, or null when they could not be
 * loaded.
 */
fun interface CategoriesCallback {
    fun invoke(categories: ArrayList<Any?>?)
}
