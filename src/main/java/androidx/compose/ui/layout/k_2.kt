package androidx.compose.ui.layout

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Compile-only: the platform typefaces of compose-ui-text (j creates a typeface by family name,
 * weight and style), which ResultCallback branch 15 names. R8 merged the library's lambda into the
 * app's ResultCallback; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
object k_2 {
    fun j(name: String?, weight: FontWeight, style: FontStyle): Any? = throw UnsupportedOperationException()
}
