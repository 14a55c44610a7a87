package androidx.compose.runtime.snapshots

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap

/**
 * Compile-only: the snapshot state observer of compose-runtime (lock g, current scope map i), which
 * DataCallbackHandler branch 21 names. R8 merged the library's lambda into the app's
 * DataCallbackHandler; this declares the members that branch calls so that it compiles. Nothing
 * constructs it.
 */
abstract class y_2 {
    abstract val g: Any
    abstract val i: ScopeMap?

    /** The scope map: scope b, token d, recorded values c, scope to values f, and c records. */
    abstract class ScopeMap {
        abstract val b: Any?
        abstract val d: Int
        abstract var c: MutableObjectIntMap<Any>?
        abstract val f: MutableScatterMap<Any, MutableObjectIntMap<Any>>

        abstract fun c(value: Any?, token: Int, scope: Any, recorded: MutableObjectIntMap<Any>)
    }
}
