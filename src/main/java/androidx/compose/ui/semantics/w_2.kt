package androidx.compose.ui.semantics

/**
 * Compile-only: the semantics property setters of compose-ui (a sets a text, b an int value), which
 * DataCallbackHandler branch 17 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
object w_2 {
    fun a(receiver: y_2, value: String): Unit = throw UnsupportedOperationException()

    fun b(receiver: y_2, value: Int): Unit = throw UnsupportedOperationException()
}
