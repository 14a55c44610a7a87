package network

/**
 * A loader of the app's data that a manufacturer callback is built with.
 */
interface DataManager
