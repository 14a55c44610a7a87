package app.endpoint

/**
 * One page of the foods added most recently.
 */
data class NewFoodListEndpoint(
    val page: Int
) : Endpoint()
