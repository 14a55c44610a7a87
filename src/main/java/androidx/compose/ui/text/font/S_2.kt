package androidx.compose.ui.text.font

/**
 * Compile-only: a typeface result of compose-ui-text (e: whether it may be cached), which
 * ResultCallback branch 16 names. R8 merged the library's lambda into the app's ResultCallback;
 * this declares the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class S_2 {
    abstract fun e(): Boolean
}
