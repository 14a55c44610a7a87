/*
 * Turns each request type into its full URL string by matching the endpoint's subclass and joining
 * a base URL from AppConfig with a path. Country-scoped food and manufacturer-product paths use
 * the selected-country base, most others use the language base, and category images use the plain
 * base. Paged requests append the pagination string from Keys, except new foods, which put the
 * page number and a fixed 20 items per page into the path.
 */
package app.endpoint

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.Keys.Keys

object EndpointUrlBuilder {

    fun buildUrl(endpoint: Endpoint): String {
        // The when has no else branch, so a new Endpoint subclass will not compile until it gets a
        // branch here. Bases and paths are joined with no separator added.
        return when (endpoint) {
            is FoodListEndpoint -> {
                val base = AppConfig.instance.baseURLWithSelectedCountry
                val pagination = Keys.getPaginationString(endpoint.page)
                "${base}food-list/${endpoint.categoryId}$pagination"
            }

            is FoodSearchEndpoint -> {
                val base = AppConfig.instance.baseURLWithSelectedCountry
                val pagination = Keys.getPaginationString(endpoint.page)
                "${base}food/search/${endpoint.query}$pagination"
            }

            is FoodBulkLookupEndpoint -> "${languageBaseUrl}food/bulk-lookup"

            is NewFoodListEndpoint -> "${languageBaseUrl}food/list_of_new_foods/pageno/${endpoint.page}/itemsperpage/20"

            is CertifiedManufacturerFoodListEndpoint -> {
                val base = AppConfig.instance.baseURLWithSelectedCountry
                val pagination = Keys.getPaginationString(endpoint.page)
                "${base}certified-manufacturer/${endpoint.manufacturerUuid}/products-list${pagination}"
            }

            is RecipeCategoriesEndpoint -> "${languageBaseUrl}recipe_version_two/recipe_categories.json"

            is RecipeListEndpoint -> "${languageBaseUrl}${endpoint.categoryId}/recipe_list.json"

            is RecipeSearchEndpoint -> {
                val lang = languageBaseUrl
                val pagination = Keys.getPaginationString(endpoint.page)
                "${lang}recipe_version_two/search/${endpoint.query}$pagination"
            }

            is RecipeBulkLookupEndpoint -> "${languageBaseUrl}recipe_version_two/bulk-lookup"

            is CertifiedManufacturerRecipeListEndpoint -> "${languageBaseUrl}${endpoint.manufacturerUuid}/recipe_list_for_CM.json"

            is CategoriesListEndpoint -> "${languageBaseUrl}${endpoint.countryFilter}/categories-list.json"

            is CountryListEndpoint -> "${languageBaseUrl}country-list.json"

            is CompanyListEndpoint -> "${languageBaseUrl}companylist.json"

            is CategoryImageEndpoint -> "${AppConfig.instance.baseURL}category/forType/${endpoint.quality}/CategoryId/${endpoint.categoryId}"
        }
    }

    /**
     * A custom getter with no backing field, so each use rereads the current language base from
     * AppConfig.
     */
    val languageBaseUrl: String
        get() = AppConfig.instance.baseURLWithLanguage
}
