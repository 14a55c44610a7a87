package task

/**
 * Compile-only: the resume task that kotlinx-coroutines-android posts for a delay, which the else
 * branch of ResultCallback names. R8 merged the library's lambda into the app's ResultCallback;
 * this declares the members that branch calls so that it compiles. Nothing constructs it.
 */
abstract class DelayedRunnable : Runnable
