/*
 * Fetches JSON objects or arrays for a URL path through the shared FODMAP Volley queue, with a
 * cache fallback. Each method first hands back the cached response, without any network request,
 * when offline mode is on or no connection is available and a cached string exists. Otherwise it
 * queues a GET request carrying a Basic Authorization header. On success the live response goes to
 * the callback. On failure the cached string for the path is parsed and delivered instead, and
 * only when no cached string exists does the callback get null.
 */
package com.renmetro.fodmap.APIController

import android.util.Base64
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.Keys.Keys
import org.json.JSONArray
import org.json.JSONObject

class ServiceVolley : ServiceInterface {

    /**
     * Used both as the log tag and as the request tag passed to addToRequestQueue.
     */
    val TAG: String = ServiceVolley::class.java.simpleName
    override fun getObjectResopnse(path: String, completionHandler: (JSONObject?) -> Unit) {
        // Serve from cache when offline mode is on or there is no network
        if (AppConfig.instance.isOfflineModeEnabled() || !FODMAP.instance.isNetworkConnectionAvailable) {
            // With no cached entry, execution falls through and still queues a network request
            // even in offline mode.
            val savedObjectResponse = FODMAP.instance.getCachedRequestForURL(path)
            if (savedObjectResponse != null) {

                completionHandler.let {
                    // Parsing throws JSONException if the cached text is not a JSON object, and
                    // nothing here catches it.
                    it(JSONObject(savedObjectResponse));
                    // This is a non-local return from the inline let, so it exits
                    // getObjectResopnse and no request is queued.
                    return
                }
            }
        }

        // The request is a GET with a null body; the anonymous subclass exists only to override
        // getHeaders.
        val jsonObjectRequest = object : JsonObjectRequest(Request.Method.GET,
                path,
                null,
                Response.Listener<JSONObject> { response ->

                    // Log response
                    Log.d(TAG, "/post request OK! Response: $response")

                    completionHandler.let {
                        it(response);
                        return@Listener
                    }
                },
                Response.ErrorListener { error ->
                    VolleyLog.e(TAG, "/post request fail! Error: ${error.message}")

                    // Any Volley error, such as a timeout or an HTTP failure, falls back to
                    // whatever cache entry exists for the path.
                    val savedObjectResponse = FODMAP.instance.getCachedRequestForURL(path)
                    if (savedObjectResponse != null) {
                        completionHandler.let {
                            it(JSONObject(savedObjectResponse))
                            return@ErrorListener
                        }
                    }

                    // This is reached only when no cached entry exists, so callers must handle
                    // null.
                    completionHandler.let {
                        it(null)
                    }
                }) {

            // Volley calls this while sending the request, so every request from this class
            // carries the Basic credentials.
            override fun getHeaders(): Map<String, String> {
                return createBasicAuthHeader()
            }

        }

        // The callback runs later from Volley's response delivery, not before this method returns.
        FODMAP.instance.addToRequestQueue(jsonObjectRequest, TAG)
    }

    /**
     * Mirrors getObjectResopnse but parses both the cache and the response as a JSONArray, so the
     * cached text for this path must be array JSON.
     */
    override fun getArrayResopnse(path: String, completionHandler: (JSONArray?) -> Unit) {
        // Serve from cache when offline mode is on or there is no network
        if (AppConfig.instance.isOfflineModeEnabled() || !FODMAP.instance.isNetworkConnectionAvailable) {
            val savedObjectResponse = FODMAP.instance.getCachedRequestForURL(path)
            if (savedObjectResponse != null) {

                completionHandler.let {
                    it(JSONArray(savedObjectResponse));
                    return
                }
            }
        }

        // This JsonArrayRequest constructor issues a GET with no body.
        val jsonObjectRequest = object : JsonArrayRequest(path,
                Response.Listener<JSONArray> { response ->

                    // Log response
                    Log.d(TAG, "/post request OK! Response: $response")

                    completionHandler.let {
                        it(response);
                        return@Listener
                    }
                },
                Response.ErrorListener { error ->
                    VolleyLog.e(TAG, "/post request fail! Error: ${error.message}")

                    val savedObjectResponse = FODMAP.instance.getCachedRequestForURL(path)
                    if (savedObjectResponse != null) {
                        completionHandler.let {
                            it(JSONArray(savedObjectResponse))
                            return@ErrorListener
                        }
                    }

                    completionHandler.let {
                        it(null)
                    }
                }) {

            override fun getHeaders(): Map<String, String> {
                return createBasicAuthHeader()
            }

        }

        FODMAP.instance.addToRequestQueue(jsonObjectRequest, TAG)
    }

    /**
     * Joins Keys.USERNAME and Keys.PASSWORD with a colon, then UTF-8 encodes and Base64-encodes
     * the result; NO_WRAP keeps it on one line. For example, credentials a and b give "Basic
     * YTpi". A new map is built on each call.
     */
    internal fun createBasicAuthHeader(): Map<String, String> {
        val headers = HashMap<String, String>()
        val creds = Keys.USERNAME + ":" + Keys.PASSWORD
        val auth = "Basic " + Base64.encodeToString(creds.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        headers["Authorization"] = auth
        return headers
    }
}
