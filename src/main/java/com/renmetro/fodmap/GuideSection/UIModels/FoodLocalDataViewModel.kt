package com.renmetro.fodmap.GuideSection.UIModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fodmap.callbacks.DataCallbackHandler
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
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
        FoodAPIConnector().getFoodBulkLookup(ids) { refreshed.invoke(it) }
    }
}
