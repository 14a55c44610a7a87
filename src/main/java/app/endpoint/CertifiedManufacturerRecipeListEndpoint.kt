/*
 * Requests the recipe list for one certified manufacturer by UUID.
 */
package app.endpoint

data class CertifiedManufacturerRecipeListEndpoint(
    val manufacturerUuid: String
) : Endpoint()
