/*
 * Forwards both fetch calls unchanged to the ServiceInterface given at construction, so the
 * backing service can be swapped without changing any caller.
 */
package com.renmetro.fodmap.APIController

import org.json.JSONArray
import org.json.JSONObject

class APIController(serviceInjection: ServiceInterface) : ServiceInterface {
    private val service: ServiceInterface = serviceInjection

    override fun getArrayResopnse(path: String, completionHandler: (JSONArray?) -> Unit) {
        service.getArrayResopnse(path, completionHandler)
    }

    override fun getObjectResopnse(path: String, completionHandler: (JSONObject?) -> Unit) {
        service.getObjectResopnse(path, completionHandler)
    }
}
