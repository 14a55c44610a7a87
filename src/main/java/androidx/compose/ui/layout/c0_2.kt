package androidx.compose.ui.layout

import androidx.compose.ui.unit.Dp

/**
 * Compile-only: the placement scope of compose-ui (k places relative to the layout direction, g
 * places as given, Q rounds to pixels), which ResultCallback branch 12 names. R8 merged the
 * library's lambda into the app's ResultCallback; this declares the members that branch calls so
 * that it compiles. Nothing constructs it.
 */
abstract class c0_2 {
    abstract fun Q(dp: Dp): Int

    companion object {
        @JvmStatic
        fun k(scope: c0_2, placeable: d0_2, x: Int, y: Int): Unit = throw UnsupportedOperationException()

        @JvmStatic
        fun g(scope: c0_2, placeable: d0_2, x: Int, y: Int): Unit = throw UnsupportedOperationException()
    }
}
