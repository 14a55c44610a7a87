package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

/**
 * Compile-only: the offset modifier's node of compose-foundation (x b, y c, right-to-left aware
 * i), which ResultCallback branch 12 names. R8 merged the library's lambda into the app's
 * ResultCallback; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class J_2 {
    abstract val b: Dp
    abstract val c: Dp
    abstract val i: Boolean
}
