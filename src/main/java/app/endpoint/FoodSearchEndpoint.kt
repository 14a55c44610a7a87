/*
 * Requests one page of food search results for a query string.
 */
package app.endpoint

data class FoodSearchEndpoint(
    val query: String,
    val page: Int
) : Endpoint()
