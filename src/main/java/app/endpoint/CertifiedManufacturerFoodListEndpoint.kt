/*
 * Requests one page of a certified manufacturer's food products by UUID.
 */
package app.endpoint

data class CertifiedManufacturerFoodListEndpoint(
    val manufacturerUuid: String,
    val page: Int
) : Endpoint()
