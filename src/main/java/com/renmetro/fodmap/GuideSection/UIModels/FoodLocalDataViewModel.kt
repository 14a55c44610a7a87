package com.renmetro.fodmap.GuideSection.UIModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.endpoint.EndpointUrlBuilder
import app.endpoint.FoodBulkLookupEndpoint
import app.fodmap.callbacks.DataCallbackHandler
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import network.ManufacturerListType
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * The foods the user saved, as favourites or with a note, shown in one list.
 */
class FoodLocalDataViewModel : ViewModel() {
    enum class Mode : Serializable { fav, notes }

    var mode: Mode = Mode.fav

    val foods = MutableLiveData<ArrayList<Food>>(ArrayList())

    /** The same list, under the name the list screens read. */
    val items: MutableLiveData<ArrayList<Food>> get() = foods

    val showDetail = MutableLiveData(false)
    val selectedFood = MutableLiveData<Food?>()
    val detailFood = MutableLiveData<Food?>()

    /**
     * Called when the list was read from the store. At most once per
     * [AppConfig.BULK_REFRESH_COOLDOWN_MS], the saved foods are looked up again on the web API so
     * that their stored copies follow it, and the list is read again; a failed lookup clears the
     * timestamp so that the next list tries again.
     */
    fun onListUpdated() {
        val now = System.currentTimeMillis()
        if (now - AppConfig.instance.lastCombinedRefreshTimestamp < AppConfig.BULK_REFRESH_COOLDOWN_MS) return

        val store = RealmDatabaseConnector()
        val ids = (store.allFoodFav.map { it.foodUUID } + store.allFoodNotes.map { it.foodUUID }).distinct()
        if (ids.isEmpty()) return

        AppConfig.instance.lastCombinedRefreshTimestamp = now
        val refreshed = DataCallbackHandler(this, 2)
        val request = object : JsonObjectRequest(
            Method.POST,
            EndpointUrlBuilder.buildUrl(FoodBulkLookupEndpoint(ids)),
            JSONObject().put("ids", JSONArray(ids)),
            { response -> refreshed.invoke(storeFoods(response)) },
            { refreshed.invoke(null) }
        ) {
            override fun getHeaders(): Map<String, String> = ServiceVolley().createBasicAuthHeader()
        }
        FODMAP.instance.addToRequestQueue(request)
    }

    /** Writes the looked-up foods, with their manufacturers, over their stored copies. */
    private fun storeFoods(response: JSONObject): ArrayList<Food> {
        val gson = Gson()
        val foods = gson.fromJson<ArrayList<Food>>(
            response.getJSONArray(Keys.food).toString(),
            object : TypeToken<ArrayList<Food>>() {}.type
        )
        val manufacturers = gson.fromJson<ArrayList<CertifiedManufacturer>>(
            response.getJSONArray(Keys.certified_manufacturers).toString(),
            ManufacturerListType().type
        ).associateBy { it.uuid }
        for (food in foods) {
            if (food.isCertified) food.certifiedManufacturer = manufacturers[food.certified_uuid]
            food.updateFood()
        }
        return foods
    }
}
