package F

import androidx.compose.ui.node.C0_2

/**
 * Compile-only: a compose-ui helper that A passes a layout node to, which DataCallbackHandler
 * branch 16 names. R8 merged the library's lambda into the app's DataCallbackHandler; this declares
 * the members that branch calls so that it compiles. Nothing constructs it.
 */
object c_2 {
    fun A(node: C0_2): Unit = throw UnsupportedOperationException()
}
