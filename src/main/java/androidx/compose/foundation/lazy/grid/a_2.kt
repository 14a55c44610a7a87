package androidx.compose.foundation.lazy.grid

/**
 * Compile-only: the lazy grid layout info of compose-foundation (visible items c, orientation d),
 * which DataCallbackHandler branch 19 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class a_2 {
    abstract val c: List<*>
    abstract val d: Any?
}
