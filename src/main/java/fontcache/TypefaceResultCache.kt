package fontcache

import androidx.collection.LruCache
import androidx.compose.ui.text.font.O
import androidx.compose.ui.text.font.S_2

/**
 * Compile-only: the typeface request cache of compose-ui-text, which ResultCallback branch 16
 * names. R8 merged the library's lambda into the app's ResultCallback; this declares the members
 * that branch calls so that it compiles. Nothing constructs it.
 */
abstract class TypefaceResultCache {
    abstract val lock: Any
    abstract val resultCache: LruCache<O, S_2>
}
