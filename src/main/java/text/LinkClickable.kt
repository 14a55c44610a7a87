/*
 * A clickable link annotation identified by a tag, with optional styling. Two instances are equal
 * when their tag and style match, and hashCode mixes the same two fields.
 */
package text

class LinkClickable(
    val tag: String,
    val style: TextLinkStyles?,
) : LinkAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkClickable) return false
        if (tag != other.tag) return false
        if (style != other.style) return false
        return null == null
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + ((null?.hashCode() ?: 0))
        return result
    }

    /**
     * The style is left out of this text.
     */
    override fun toString(): String = "LinkAnnotation.Clickable(tag=$tag)"
}
