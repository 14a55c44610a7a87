package androidx.compose.foundation.lazy.staggeredgrid

/**
 * Compile-only: the lazy staggered grid measure result of compose-foundation (a, b, c, e, h, j and
 * the shift d), which DataCallbackHandler branch 20 names. R8 merged the library's lambda into the
 * app's DataCallbackHandler; this declares the members that branch calls so that it compiles.
 * Nothing constructs it.
 */
abstract class c_2 {
    abstract val a: IntArray
    abstract val b: IntArray
    abstract val c: Float
    abstract val e: Boolean
    abstract val h: Any?
    abstract val j: Any?

    abstract fun d(delta: Int): c_2?
}
