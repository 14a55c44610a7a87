package dispatch

import android.os.Handler

/**
 * Compile-only: the Handler-based main dispatcher of kotlinx-coroutines-android, which the else
 * branch of ResultCallback names. R8 merged the library's lambda into the app's ResultCallback;
 * this declares the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class HandlerDispatcher {
    abstract val handler: Handler
}
