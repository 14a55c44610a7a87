package androidx.compose.ui.layout

/**
 * Compile-only: a placeable of compose-ui, which ResultCallback branch 12 names. R8 merged the
 * library's lambda into the app's ResultCallback; this declares the members that branch calls so
 * that it compiles. Nothing constructs it.
 */
abstract class d0_2
