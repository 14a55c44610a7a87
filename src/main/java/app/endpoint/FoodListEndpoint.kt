/*
 * Requests one page of the foods in one category.
 */
package app.endpoint

data class FoodListEndpoint(
    val categoryId: String,
    val page: Int
) : Endpoint()
