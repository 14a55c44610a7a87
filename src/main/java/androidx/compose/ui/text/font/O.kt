package androidx.compose.ui.text.font

/**
 * Compile-only: a typeface request of compose-ui-text (family a, weight b, style c), which
 * ResultCallback branch 15 and 16 names. R8 merged the library's lambda into the app's
 * ResultCallback; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class O {
    abstract val a: Any?
    abstract val b: FontWeight
    abstract val c: FontStyle
}
