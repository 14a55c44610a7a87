package androidx.compose.foundation.lazy.grid

/**
 * Compile-only: the lazy grid state of compose-foundation (scroll flags i and j, pending scroll d,
 * layout info state c, prefetch flag f), which DataCallbackHandler branch 19 names. R8 merged the
 * library's lambda into the app's DataCallbackHandler; this declares the members that branch calls
 * so that it compiles. Nothing constructs it.
 */
abstract class c_2 {
    abstract val i: Any?
    abstract val j: Any?
    abstract var d: Float
    abstract val c: Any?
    abstract val f: Boolean
}
