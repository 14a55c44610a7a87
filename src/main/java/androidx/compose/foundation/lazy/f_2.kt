package androidx.compose.foundation.lazy

/**
 * Compile-only: the lazy list state of compose-foundation (scroll flags h and i, pending scroll c,
 * layout info state b, prefetch flag e_2), which DataCallbackHandler branch 18 names. R8 merged the
 * library's lambda into the app's DataCallbackHandler; this declares the members that branch calls
 * so that it compiles. Nothing constructs it.
 */
abstract class f_2 {
    abstract val h: Any?
    abstract val i: Any?
    abstract var c: Float
    abstract val b: Any?
    abstract val e_2: Boolean
}
