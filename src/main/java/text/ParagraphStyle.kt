/*
 * Holds the settings of a text paragraph, several of them packed into Int or Long values, and
 * checks on construction that a specified line height is not negative. merge returns a combined
 * style that ParagraphStyleMerger builds from this style and the other style's fields. Equality,
 * hashing and toString read the packed fields through helper objects, which compare them by value
 * and turn them into readable text.
 */
package text

import androidx.compose.ui.text.style.TextAlign
import checks.Checks
import style.Direction
import style.HyphenMode
import style.IndentStyle
import style.LineBreakMode
import style.LineHeightOptions
import style.MotionStyle
import unit.TextSize
import util.HashSupport

class ParagraphStyle(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: IndentStyle?,
    val platformStyle: PlatformParagraphOptions?,
    val lineHeightStyle: LineHeightOptions?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: MotionStyle?,
) : StyleBase {

    init {
        // UNSPECIFIED skips the check. Otherwise the numeric value must be at least 0, so -2
        // fails, and so does NaN, because NaN >= 0 is false.
        if (!TextSize.same(lineHeight, TextSize.UNSPECIFIED) && !(TextSize.numericValue(lineHeight) >= 0f)) {
            Checks.fail("lineHeight can't be negative (${TextSize.numericValue(lineHeight)})")
        }
    }

    fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null argument leaves this style unchanged.
        if (other == null) return this
        return ParagraphStyleMerger.merge(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false
        // Packed values are compared through their helpers, and the reference fields with equals.
        if (!TextAlign.a(textAlign, other.textAlign)) return false
        if (!Direction.same(textDirection, other.textDirection)) return false
        if (!TextSize.same(lineHeight, other.lineHeight)) return false
        if (textIndent != other.textIndent) return false
        if (platformStyle != other.platformStyle) return false
        if (lineHeightStyle != other.lineHeightStyle) return false
        if (lineBreak != other.lineBreak) return false
        if (!HyphenMode.same(hyphens, other.hyphens)) return false
        if (textMotion != other.textMotion) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order that equals checks them, each step scaled by 31 as
        // the explicit lines show. A null reference field contributes 0.
        var result = textAlign.hashCode() * 31
        result = HashSupport.mixInt(textDirection, result, 31)
        result = HashSupport.mixLong(lineHeight, result, 31)
        result = (result + (textIndent?.hashCode() ?: 0)) * 31
        result = (result + (platformStyle?.hashCode() ?: 0)) * 31
        result = (result + (lineHeightStyle?.hashCode() ?: 0)) * 31
        result = HashSupport.mixInt(lineBreak, result, 31)
        result = HashSupport.mixInt(hyphens, result, 31)
        result += textMotion?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        // Packed fields are printed through their describe helpers rather than as raw numbers.
        return "ParagraphStyle(textAlign=${TextAlign.b(textAlign)}, " +
                "textDirection=${Direction.describe(textDirection)}, " +
                "lineHeight=${TextSize.describe(lineHeight)}, " +
                "textIndent=$textIndent, " +
                "platformStyle=$platformStyle, " +
                "lineHeightStyle=$lineHeightStyle, " +
                "lineBreak=${LineBreakMode.describe(lineBreak)}, " +
                "hyphens=${HyphenMode.describe(hyphens)}, " +
                "textMotion=$textMotion" +
                ")"
    }
}
