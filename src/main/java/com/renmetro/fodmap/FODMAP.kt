package com.renmetro.fodmap

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.widget.ImageView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.ImageRequest
import com.renmetro.fodmap.HttpConnectors.LruBitmapCache
import com.renmetro.fodmap.APIController.ServiceVolley
import java.io.File

/**
 * The application: its context, the one Volley request queue (with its disk cache) and the image
 * loaders, reached under the names the screens use.
 */
class FODMAP : Application() {

    var context: Context? = null
        private set

    lateinit var requestQueue: RequestQueue
        private set

    /** Loads the web API's images, which need its credentials. */
    lateinit var mImageLoader: ImageLoader
        private set

    /** Loads images from other hosts, without the credentials. */
    lateinit var byPassmImageLoader: ImageLoader
        private set

    override fun onCreate() {
        super.onCreate()
        application = this
        context = applicationContext
        requestQueue = RequestQueue(DiskBasedCache(File(cacheDir, "volley")), BasicNetwork(HurlStack()))
        requestQueue.start()
        mImageLoader = object : ImageLoader(requestQueue, LruBitmapCache()) {
            override fun makeImageRequest(
                requestUrl: String, maxWidth: Int, maxHeight: Int,
                scaleType: ImageView.ScaleType, cacheKey: String
            ): Request<Bitmap> = object : ImageRequest(
                requestUrl, { onGetImageSuccess(cacheKey, it) }, maxWidth, maxHeight, scaleType,
                Bitmap.Config.RGB_565, { onGetImageError(cacheKey, it) }
            ) {
                override fun getHeaders(): Map<String, String> = ServiceVolley().createBasicAuthHeader()
            }
        }
        byPassmImageLoader = ImageLoader(requestQueue, LruBitmapCache())
    }

    fun <T> addToRequestQueue(request: Request<T>, tag: String = TAG) {
        request.tag = tag
        requestQueue.add(request)
    }

    /** The body of the cached answer to a GET of this URL, or null when none is cached. */
    fun getCachedRequestForURL(url: String): String? =
        requestQueue.cache.get(url)?.data?.let { String(it, Charsets.UTF_8) }

    val isNetworkConnectionAvailable: Boolean
        get() {
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }

    companion object {
        const val API_VERSION = "api/v1/"
        private const val TAG = "FODMAP"

        private lateinit var application: FODMAP

        @get:JvmName("instanceProperty")
        val instance: FODMAP
            get() = application

        fun instance(): FODMAP = application

        fun getInstance(): FODMAP = application

        fun get(): FODMAP = application

        fun component(): FODMAP = application

        val appComps: FODMAP
            get() = application

        val appContext: Context
            get() = application.applicationContext

        fun applicationContext(): Context = application.applicationContext

        fun getContext(): Context = application.applicationContext

        // The older Java screens' static API

        // The older Java screens' API addresses

    }
}
