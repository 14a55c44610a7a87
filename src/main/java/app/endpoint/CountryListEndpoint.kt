package app.endpoint

/**
 * The countries that foods can be filtered by.
 */
object CountryListEndpoint : Endpoint()
