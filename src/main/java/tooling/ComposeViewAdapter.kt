package tooling

import g0.c_2

/**
 * Compile-only: compose-ui-tooling's ComposeViewAdapter (d tests a group; the artifact is not on
 * the class path), which DataCallbackHandler branch 22 names. R8 merged the library's lambda into
 * the app's DataCallbackHandler; this declares the members that branch calls so that it compiles.
 * Nothing constructs it.
 */
abstract class ComposeViewAdapter {
    companion object {
        fun d(group: c_2): Boolean = throw UnsupportedOperationException()
    }
}
