package androidx.compose.foundation.lazy

/**
 * Compile-only: the lazy list layout info of compose-foundation (visible items c), which
 * DataCallbackHandler branch 18 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class a_2 {
    abstract val c: List<*>
}
