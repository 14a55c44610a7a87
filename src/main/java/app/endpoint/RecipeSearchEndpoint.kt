/*
 * Requests one page of recipe search results for a query string.
 */
package app.endpoint

data class RecipeSearchEndpoint(
    val query: String,
    val page: Int
) : Endpoint()
