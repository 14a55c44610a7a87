/*
 * A link annotation for a URL with optional styling. Equality and hashCode depend on url and style
 * alone, and toString shows only the url.
 */
package text

class LinkUrl(
    val url: String,
    val style: TextLinkStyles?,
) : LinkAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkUrl) return false
        if (url != other.url) return false
        if (style != other.style) return false
        return null == null
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + ((null?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
