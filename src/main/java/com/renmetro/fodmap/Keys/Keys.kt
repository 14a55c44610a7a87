package com.renmetro.fodmap.Keys

/**
 * The web API's credentials, the JSON keys of its paged answers, the page size and the imperial
 * unit conversions.
 */
object Keys {
    const val USERNAME = "fodmap-app"
    const val PASSWORD = "fodmap-app-api"

    const val food = "food"
    const val certified_manufacturers = "certified_manufacturers"
    const val totalPages = "totalPages"
    const val totalItems = "totalItems"
    const val pageNumber = "pageNumber"
    const val recipes = "recipes"
    const val subcategories = "subcategories"

    const val itemsPerPage = 20

    private const val GRAMS_PER_OUNCE = 28.349523125
    private const val MILLILITRES_PER_FLUID_OUNCE = 29.5735295625

    fun getPaginationString(page: Int): String = "/pageno/$page/itemsperpage/$itemsPerPage"

    fun ounce(grams: Double): Double = grams / GRAMS_PER_OUNCE

    fun flOz(millilitres: Double): Double = millilitres / MILLILITRES_PER_FLUID_OUNCE
}
