package androidx.compose.ui.text.font

/**
 * Compile-only: the font-list typeface adapter of compose-ui-text (its resolver d, with a, the
 * arguments a and f), which ResultCallback branch 15 names. R8 merged the library's lambda into
 * the app's ResultCallback; this declares the members that branch calls so that it compiles.
 * Nothing constructs it.
 */
abstract class o_2 {
    abstract val d: o_2
    abstract val a: Any?
    abstract val f: Any?

    abstract fun a(
        request: O,
        loader: Any?,
        onAsyncCompletion: Function1<Any?, Any?>,
        createDefault: Any?,
    ): Any?
}
