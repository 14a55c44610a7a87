package androidx.compose.ui.text.font

/**
 * Compile-only: the default font family of compose-ui-text (internal there), which ResultCallback
 * branch 15 names. R8 merged the library's lambda into the app's ResultCallback; this declares the
 * type that branch checks for so that it compiles. Nothing constructs it.
 */
abstract class h_2
