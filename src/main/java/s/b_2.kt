package s

/**
 * Compile-only: a precondition helper of compose-foundation (c reports a message), which
 * DataCallbackHandler branches 18, 19 and 20 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
object b_2 {
    fun c(message: String): Unit = throw UnsupportedOperationException()
}
