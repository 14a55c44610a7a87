package androidx.compose.runtime

/**
 * Compile-only: a snapshot mutable state of compose-runtime (its value), which DataCallbackHandler
 * branches 18, 19 and 20 names. R8 merged the library's lambda into the app's DataCallbackHandler;
 * this declares the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class k1_2<T> {
    abstract var value: T
}
