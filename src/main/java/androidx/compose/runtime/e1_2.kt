package androidx.compose.runtime

/**
 * Compile-only: a snapshot mutable int state of compose-runtime (t sets the int), which
 * DataCallbackHandler branch 20 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class e1_2 {
    abstract fun t(value: Int)
}
