package com.renmetro.fodmap.RecipeSection.UIModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.endpoint.RecipeBulkLookupEndpoint
import app.fodmap.callbacks.DataCallbackHandler
import app.guide.ResultCallback
import callback.RecipesCallback
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.HttpConnectors.RecipeAPIConnector
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.Recipe
import java.io.Serializable

/**
 * The favourite or the noted recipes, as saved in Realm, for the list of one [mode].
 */
class RecipeLocalDataViewModel : ViewModel() {

    enum class Mode : Serializable { fav, notes }

    var mode: Mode = Mode.fav

    val recipes = MutableLiveData<List<Recipe>>()

    /** The same list under the name the list screen's observer reads. */
    val items: MutableLiveData<List<Recipe>>
        get() = recipes

    /**
     * Asks the web API for the current version of every saved recipe, favourites and notes
     * together, at most once per AppConfig.BULK_REFRESH_COOLDOWN_MS. The answers replace the
     * stored copies, and the list is read again from Realm; a failed lookup clears the time, so
     * the next call asks again.
     */
    fun refresh() {
        val config = AppConfig.instance
        val now = System.currentTimeMillis()
        if (now - config.lastCombinedRecipeRefreshTimestamp < AppConfig.BULK_REFRESH_COOLDOWN_MS) {
            return
        }
        config.lastCombinedRecipeRefreshTimestamp = now

        val saved = RealmDatabaseConnector()
        val uuids = (saved.allRecFav.map { it.recipeUUID } + saved.allRecipeNotes.map { it.recipeUUID }).distinct()
        val reload = DataCallbackHandler(this, 7)
        val update = ResultCallback(RecipesCallback { reload(it) }, 6, null)
        RecipeAPIConnector().getRecipeBulkLookup(RecipeBulkLookupEndpoint(uuids)) { update(it) }
    }
}
