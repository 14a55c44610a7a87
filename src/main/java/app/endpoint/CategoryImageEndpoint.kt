/*
 * Describes a category image request by category ID and quality.
 */
package app.endpoint

data class CategoryImageEndpoint(
    val categoryId: String,
    val quality: Int
) : Endpoint()
