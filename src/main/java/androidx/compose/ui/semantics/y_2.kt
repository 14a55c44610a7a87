package androidx.compose.ui.semantics

/**
 * Compile-only: the semantics receiver of compose-ui, which DataCallbackHandler branch 17 names. R8
 * merged the library's lambda into the app's DataCallbackHandler; this declares the members that
 * branch calls so that it compiles. Nothing constructs it.
 */
abstract class y_2
