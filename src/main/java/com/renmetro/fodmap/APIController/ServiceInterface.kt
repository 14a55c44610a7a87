/*
 * Declares fetching a JSON array or object by path, delivered to a callback that may receive null.
 */
package com.renmetro.fodmap.APIController

import org.json.JSONArray
import org.json.JSONObject

interface ServiceInterface {
    fun getArrayResopnse(path: String, completionHandler: (JSONArray?) -> Unit)
    fun getObjectResopnse(path: String, completionHandler: (JSONObject?) -> Unit)
}
