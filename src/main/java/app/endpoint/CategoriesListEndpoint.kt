/*
 * Holds the country filter used in the categories list request path.
 */
package app.endpoint

data class CategoriesListEndpoint(
    val countryFilter: String
) : Endpoint()
