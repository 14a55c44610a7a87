package g0

/**
 * Compile-only: a group of compose-ui-tooling-data (name b, children g), which DataCallbackHandler
 * branch 22 names. R8 merged the library's lambda into the app's DataCallbackHandler; this declares
 * the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class c_2 {
    abstract val b: String?
    abstract val g: Any?
}
