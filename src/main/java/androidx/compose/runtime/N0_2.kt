package androidx.compose.runtime

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Compile-only: the recomposer of compose-runtime (state lock b, close cause d, state v), which
 * ResultCallback branch 14 names. R8 merged the library's lambda into the app's ResultCallback;
 * this declares the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class N0_2 {
    abstract val b: Any
    abstract var d: Throwable?
    abstract val v: MutableStateFlow<Recomposer.State>
}
