/*
 * Requests the JSON recipe list file for one category ID.
 */
package app.endpoint

data class RecipeListEndpoint(
    val categoryId: String
) : Endpoint()
