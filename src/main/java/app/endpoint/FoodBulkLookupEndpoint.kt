/*
 * Carries a list of food IDs for one bulk food lookup request.
 */
package app.endpoint

data class FoodBulkLookupEndpoint(
    val foodIds: List<String>
) : Endpoint()
