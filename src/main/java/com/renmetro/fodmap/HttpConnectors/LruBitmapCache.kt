/*
 * Caches bitmaps for Volley's ImageLoader in an LRU cache whose capacity and entry sizes are both
 * counted in kilobytes, so the least recently used images are evicted once their total passes the
 * limit.
 */
package com.renmetro.fodmap.HttpConnectors

import android.graphics.Bitmap
import android.support.v4.util.LruCache
import com.android.volley.toolbox.ImageLoader
import kotlin.jvm.JvmOverloads

open class LruBitmapCache @JvmOverloads constructor(sizeInKiloBytes: Int = defaultLruCacheSize) :
    LruCache<String, Bitmap>(sizeInKiloBytes), ImageLoader.ImageCache {

    // Entry size in kilobytes, matching the cache's capacity unit
    override fun sizeOf(key: String, bitmap: Bitmap): Int {
        return bitmap.rowBytes * bitmap.height / 1024
    }

    override fun getBitmap(url: String): Bitmap? {
        return get(url)
    }

    override fun putBitmap(url: String, bitmap: Bitmap) {
        put(url, bitmap)
    }
    companion object {
        val defaultLruCacheSize: Int
            get() {
                // Dividing the Long by 1024 before toInt keeps it within Int range. A 256 MB heap
                // gives 262144 KB, so the default capacity is 32768 KB.
                val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
                return maxMemory / 8
            }
    }
}
