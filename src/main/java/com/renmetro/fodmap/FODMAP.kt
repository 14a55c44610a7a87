package com.renmetro.fodmap

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.text.Html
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
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer
import com.renmetro.fodmap.models.AssociatedCountries
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Locale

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

    @JvmOverloads
    fun <T> addToRequestQueue(request: Request<T>, tag: String = TAG) {
        request.tag = tag
        requestQueue.add(request)
    }

    /** The body of the cached answer to a GET of this URL, or null when none is cached. */
    fun getCachedRequestForURL(url: String): String? =
        requestQueue.cache.get(url)?.data?.let { String(it, Charsets.UTF_8) }

    fun getImageLoader(): ImageLoader = mImageLoader

    fun isURLRequestCached(url: String): Boolean = requestQueue.cache.get(url) != null

    fun cancelPendingRequests(tag: Any) {
        requestQueue.cancelAll(tag)
    }

    /** Shows the app's texts in this language from now on. */
    fun changeLang(lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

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

        @JvmStatic
        fun getInstance(): FODMAP = application

        fun get(): FODMAP = application

        fun component(): FODMAP = application

        val appComps: FODMAP
            get() = application

        @JvmStatic
        val appContext: Context
            get() = application.applicationContext

        fun applicationContext(): Context = application.applicationContext

        fun getContext(): Context = application.applicationContext

        // The older Java screens' static API

        /** The asset-folder suffix of the chosen language, e.g. "_en" for about_en/. */
        @JvmStatic
        fun getCurrentLanguage(): String = "_" + AppConfig.instance.language

        @JvmStatic
        fun isNetworkAvailable(): Boolean = application.isNetworkConnectionAvailable

        /** The cached answer to a GET of this URL as an object, or null when none is cached. */
        @JvmStatic
        fun getResponseObjectForURL(url: String): JSONObject? =
            application.getCachedRequestForURL(url)?.let {
                try { JSONObject(it) } catch (e: JSONException) { null }
            }

        /** The cached answer to a GET of this URL as an array, or null when none is cached. */
        @JvmStatic
        fun getResponseArrayForURL(url: String): JSONArray? =
            application.getCachedRequestForURL(url)?.let {
                try { JSONArray(it) } catch (e: JSONException) { null }
            }

        /** The API's text with its HTML entities decoded; null stays null. */
        @JvmStatic
        fun decodeString(value: String?): String? =
            value?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }

        /** The answer's "certified_manufacturers", by uuid. */
        @JvmStatic
        fun processRawCertifiedManufacturers(response: JSONObject): HashMap<String, ApiCertifiedManufacturer> {
            val manufacturers = HashMap<String, ApiCertifiedManufacturer>()
            val list = response.optJSONArray("certified_manufacturers") ?: return manufacturers
            val gson = Gson()
            for (i in 0 until list.length()) {
                val manufacturer = gson.fromJson(list.getJSONObject(i).toString(), ApiCertifiedManufacturer::class.java)
                manufacturers[manufacturer.uuid] = manufacturer
            }
            return manufacturers
        }

        /**
         * The codes of these countries in alphabetical order, only those the country filter
         * selects while it has any.
         */
        @JvmStatic
        fun getOrderedFilteredCOuntries(countries: List<AssociatedCountries>): List<String> {
            val selected = AppConfig.instance.countryActiveFilters
            return countries.map { it.code }
                .filter { selected.isEmpty() || selected.contains(it) }
                .sorted()
        }

        @JvmStatic
        fun displayContentUnvailableAlert(activity: Activity) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.contentUnavailableTitle)
                .setMessage(R.string.contentUnavailableMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        /**
         * The category and sub-category of this sub-category name in the cached complete category
         * list (ALL_CATEGORIES_LIST_URL), under "Category" and "SubCategory"; empty when the list
         * isn't cached or no category holds that name.
         */
        @JvmStatic
        fun getTheApiCategoryForSubCategory(subCategoryName: String): HashMap<String, Any> {
            val found = HashMap<String, Any>()
            val list = getResponseArrayForURL(getURLForSection("ALL_CATEGORIES_LIST_URL")) ?: return found
            val gson = Gson()
            for (i in 0 until list.length()) {
                val complete = gson.fromJson(list.getJSONObject(i).toString(), com.renmetro.fodmap.ApiModels.ApiCompleteList::class.java)
                val subCategory = complete.isThisSubCategoryInsideThisCategory(subCategoryName) ?: continue
                found["SubCategory"] = subCategory
                found["Category"] = complete.category
                break
            }
            return found
        }

        // The older Java screens' API addresses
        /** The older screens' API version path, under the API's base URL. */
        private const val OLDER_API_VERSION = "api/v5/"

        /** The configured API base URL (AppConfig.apiBaseUrl, ending with "/"), the host root of the older screens' URLs. */
        @JvmStatic
        fun getApiBaseUrl(): String = AppConfig.instance.apiBaseUrl

        /** apiBaseUrl + "api/v5/" + the language of the app's URLs ("nb" sent as "no") + "/". */
        @JvmStatic
        fun getBaseLanguageUrl(): String = getApiBaseUrl() + OLDER_API_VERSION +
                AppConfig.instance.interfereBaseLanguageForURL(AppConfig.instance.language) + "/"

        /** "ALL", or the country filter's codes joined with "-" (e.g. "AU-NZ"). */
        @JvmStatic
        fun getCountrySelected(): String = AppConfig.instance.countrySelectedString

        /** The flag image URL less the country code that the callers append. */
        @JvmStatic
        fun getFlagUrl(): String = getApiBaseUrl() + OLDER_API_VERSION + "food/flag-image/"

        /** The URL of a section of the older API; the callers append the ids or query and ".json" where it takes them. */
        @JvmStatic
        fun getURLForSection(key: String): String = when (key) {
            "CATEGORY_LIST_URL" -> getBaseLanguageUrl() + getCountrySelected() + "/categories-list.json"
            "ALL_CATEGORIES_LIST_URL" -> getBaseLanguageUrl() + getCountrySelected() + "/categories-complete-list.json"
            "COUNTRY_LIST_URL" -> getBaseLanguageUrl() + "country-list.json"
            "SEARCH_URL" -> getBaseLanguageUrl() + getCountrySelected() + "/food/search/"
            "MULTIPLE_FOODS_URL" -> getBaseLanguageUrl() + "food/multiple/"
            "RECIPE_LIST_URL" -> getBaseLanguageUrl() + "recipe/list.json"
            "RECIPE_SEARCH_URL" -> getBaseLanguageUrl() + "recipe/search/"
            "MULTIPLE_RECIPE_URL" -> getBaseLanguageUrl() + "recipe/multiple/"
            "MULTIPLE_RECIPE_DETAIL_URL" -> getBaseLanguageUrl() + "recipe/detail/"
            else -> throw IllegalArgumentException("no URL for section $key")
        }

        /**
         * Fetches every category with its sub-categories (ALL_CATEGORIES_LIST_URL) into the
         * request cache, so the guide's lists can be read offline. Nothing is sent while offline.
         */
        @JvmStatic
        fun loadAllCategoriesList() {
            if (!isNetworkAvailable()) return
            val request = com.renmetro.fodmap.VolleyExtension.ApiJsonArrayRequest(
                getURLForSection("ALL_CATEGORIES_LIST_URL"), { }, { })
            application.addToRequestQueue(request, "loadAllCategories")
        }
    }
}
