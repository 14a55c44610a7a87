/*
 * Carries a list of recipe UUIDs for one bulk recipe lookup request.
 */
package app.endpoint

data class RecipeBulkLookupEndpoint(
    val recipeUuids: List<String>
) : Endpoint()
