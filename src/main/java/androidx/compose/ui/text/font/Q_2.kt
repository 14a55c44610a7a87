package androidx.compose.ui.text.font

/**
 * Compile-only: an immutable typeface result of compose-ui-text, which ResultCallback branch 15
 * names. R8 merged the library's lambda into the app's ResultCallback; this declares the members
 * that branch calls so that it compiles. Nothing constructs it.
 */
class Q_2(value: Any?, cacheable: Boolean)
