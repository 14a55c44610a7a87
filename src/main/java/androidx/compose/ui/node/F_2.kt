package androidx.compose.ui.node

/**
 * Compile-only: a layout node of compose-ui (E gives its layout info), which DataCallbackHandler
 * branch 23 names. R8 merged the library's lambda into the app's DataCallbackHandler; this declares
 * the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class F_2 {
    abstract fun E(): Any?
}
