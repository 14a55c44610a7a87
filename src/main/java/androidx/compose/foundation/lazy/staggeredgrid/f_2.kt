package androidx.compose.foundation.lazy.staggeredgrid

import androidx.compose.runtime.k1_2

/**
 * Compile-only: the lazy staggered grid state of compose-foundation (scroll flags f and g, pending
 * scroll k, layout info state d, approach layout b, flag a, scroll position c, m, n and the step
 * b), which DataCallbackHandler branch 20 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class f_2 {
    abstract var a: Boolean
    abstract var b: c_2?
    abstract val c: ScrollPosition
    abstract val d: Any?
    abstract val f: Any?
    abstract val g: Any?
    abstract var k: Float
    abstract val m: k1_2<Any?>
    abstract val n: Prefetch

    abstract fun b(delta: Float, layout: c_2)

    /** The scroll position: b and d as the branch casts them. */
    abstract class ScrollPosition {
        abstract val b: Any?
        abstract val d: Any?
    }

    /** What n is; the branch calls only a. */
    abstract class Prefetch {
        abstract fun a(first: Any?, second: Any?)
    }
}
