package app.endpoint

/**
 * The recipe categories.
 */
object RecipeCategoriesEndpoint : Endpoint()
