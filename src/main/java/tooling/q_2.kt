package tooling

/**
 * Compile-only: a view info of compose-ui-tooling (b with layout info f, and a; the artifact is not
 * on the class path), which DataCallbackHandler branches 23 and 24 names. R8 merged the library's
 * lambda into the app's DataCallbackHandler; this declares the members that branch calls so that it
 * compiles. Nothing constructs it.
 */
abstract class q_2 {
    abstract val b: Node
    abstract fun a(): q_2?

    /** What b is; the branch reads only f. */
    abstract class Node {
        abstract val f: Any?
    }
}
