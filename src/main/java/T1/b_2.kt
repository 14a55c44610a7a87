package T1

/**
 * Compile-only: a compose-foundation helper that f takes two int arrays to, which
 * DataCallbackHandler branch 20 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
object b_2 {
    fun f(indices: IntArray, offsets: IntArray): Int = throw UnsupportedOperationException()
}
