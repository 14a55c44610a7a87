package app.endpoint

/**
 * The certified manufacturers.
 */
object CompanyListEndpoint : Endpoint()
