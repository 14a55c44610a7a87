package strings

object StringUtils {
    /**
     * Joins two parts with the separator, leaving out the separator when either part is empty.
     */
    fun joinParts(first: String, separator: String, second: String): String =
        listOf(first, second).filter { it.isNotEmpty() }.joinToString(separator)
}
