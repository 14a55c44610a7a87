package kotlinx.coroutines.sync

/**
 * Compile-only: the waiter of kotlinx.coroutines' MutexImpl (its owner c), which ResultCallback
 * branch 22 names. R8 merged the library's lambda into the app's ResultCallback; this declares the
 * members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class b_2 {
    abstract val c: Any?
}
