/*
 * Packs many unrelated callbacks into one Function1 whose invoke dispatches on the branch number
 * fixed at construction. Each branch casts target and extra to its own types and treats value as
 * whatever its caller delivers: a network result, a list, a Throwable or a MutableRealm. The
 * network branches decode JSON with Gson, tag recipes with their certified manufacturer, call
 * updateRecipe and hand the result to the callback in target, passing null on when value is null.
 * The screen branches dismiss a progress HUD and then start an activity, commit a fragment or show
 * an error. Branches 15, 17, 19, 20 and 21 return a computed value, and every other branch returns
 * Unit.
 */
package app.guide

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.J_2
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.layout.c0_2
import androidx.compose.ui.layout.d0_2
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.compose.ui.text.font.Q_2
import androidx.compose.ui.text.font.S_2
import androidx.fragment.app.commit

import callback.RecipesCallback

import com.fasterxml.jackson.databind.AnnotationIntrospector
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerListActivity
import com.renmetro.fodmap.GuideSection.FilterSection.GuideFilterActivity
import com.renmetro.fodmap.GuideSection.FoodLocalDataListActivity
import com.renmetro.fodmap.MenuScreen
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeItemListFragment
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.Country
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeCategory

import dialog.DialogClickListener
import dispatch.HandlerDispatcher
import fontcache.TypefaceResultCache
import guidemodel.CategoriesCallback
import guidemodel.FoodSearchViewModel

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.internal.ConfigurationImplOpenRealm
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.interop.NativePointer

import java.util.concurrent.CancellationException

import kotlinx.coroutines.sync.Mutex

import com.google.gson.Gson
import com.kaopiz.kprogresshud.KProgressHUD

import com.renmetro.fodmap.HttpConnectors.BaseAPIConnector
import network.CategoryListType
import network.DataManager
import network.ManufacturerListType
import network.RecipeListType

import org.json.JSONArray
import org.json.JSONObject

import recipelist.ManufacturerDetailCallback
import recipe.RecipeSearchViewModel
import task.DelayedRunnable

/**
 * Shared callback whose behaviour is selected by [branch]; [target] and [extra]
 * hold the values each branch works on.
 */
class ResultCallback(
    val target: Any?,
    val branch: Int,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Selects branch 4, with the ManufacturerDetailCallback as target and the manufacturer as
     * extra. Only those two arguments reach the primary constructor.
     */
    constructor(
        callback: ManufacturerDetailCallback,
        dataManager: DataManager,
        manufacturer: CertifiedManufacturer,
    ) : this(callback, 4, manufacturer)

    /**
     * Selects branch 5. The parameter order is reversed relative to the stored fields: callback
     * becomes target and manufacturer becomes extra.
     */
    constructor(
        manufacturer: CertifiedManufacturer,
        callback: Function1<Any?, Any?>,
    ) : this(callback, 5, manufacturer)

    /**
     * Because the casts happen here and not at construction, a branch number paired with the wrong
     * target or extra types fails only when the callback fires, with ClassCastException, or
     * NullPointerException where !! is used.
     */
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                // A null list does nothing at all: no activity is started and no error is shown.
                val categories = value as ArrayList<Any?>?
                if (categories != null) {
                    // target serves both as the Intent's context and as the activity that launches
                    // RecipeMainScreen.
                    val intent = Intent(target as FoodLocalDataListActivity, RecipeMainScreen::class.java)
                    val bundle = Bundle().apply {
                        putSerializable("recipes", categories)
                        putSerializable("display_mode", RecipeMainScreen.Companion.DisplayMode.certified)
                        // The manufacturer is stored under its class's simple name, so
                        // RecipeMainScreen must read that same key from bundle_data.
                        putSerializable(CertifiedManufacturer::class.simpleName, extra as CertifiedManufacturer)
                    }
                    intent.putExtra("bundle_data", bundle)
                    target.startActivity(intent)
                }

                return Unit
            }

            1 -> {
                // Both paths dismiss the HUD and call showFoods, and a null result becomes an
                // empty list, so the filter screen always receives a non-null list.
                val countries = value as ArrayList<Country>?
                if (countries == null) {
                    (target as KProgressHUD).dismiss()
                    (extra as GuideFilterActivity).showFoods(ArrayList())
                    return Unit
                }

                (target as KProgressHUD).dismiss()
                (extra as GuideFilterActivity).showFoods(countries)
                return Unit
            }

            2 -> {
                // A null map marks a failed search: loading stops and hasError is raised.
                val data = value as HashMap<String, Any>?
                val instance = target as FoodSearchViewModel
                if (data != null) {
                    val query = extra as String
                    // Results are applied only when the query differs from the stored one. A
                    // repeat of the same query leaves foods, pageNumber and totalPages as they
                    // were but still clears isLoading.
                    if (query != instance.query) {
                        instance.query = query
                        instance.searchResult = data
                        @Suppress("UNCHECKED_CAST")
                        val list = data["food"] as ArrayList<Food>
                        instance.pageNumber = data["pageNumber"] as Int
                        val totalItems = data["totalItems"] as Int
                        instance.totalPages = data["totalPages"] as Int
                        instance.foods.value = list
                    }
                    instance.isLoading.value = false
                } else {
                    instance.isLoading.value = false
                    instance.hasError.value = true
                }

                return Unit
            }

            3 -> {
                val items = value as JSONArray?
                if (items != null) {
                    // Gson decodes the array's JSON text using the list Type supplied by
                    // CategoryListType.
                    val groups = Gson().fromJson(
                        items.toString(),
                        CategoryListType().type
                    ) as ArrayList<Any?>
                    // The Category in target is appended after the decoded entries, so it is
                    // always last. For example, two decoded groups produce a three-element list.
                    groups.add(target as Category)
                    (extra as CategoriesCallback).invoke(groups)
                } else {
                    (extra as CategoriesCallback).invoke(null)
                }

                return Unit
            }

            4 -> {
                // Decoding the paged response is delegated to BaseAPIConnector together with the
                // manufacturer from extra. A null response is forwarded to the callback as null.
                val response = value as JSONObject?
                if (response != null) {
                    (target as ManufacturerDetailCallback).invoke(
                        BaseAPIConnector().decryptFoodListCertifiedManufacturerPagination(response, extra as CertifiedManufacturer)
                    )
                } else {
                    (target as ManufacturerDetailCallback).invoke(null)
                }

                return Unit
            }

            5 -> {
                val response = value as JSONObject?
                if (response != null) {
                    // Only the recipes array is read. A response without that key makes
                    // getJSONArray throw JSONException before the callback runs.
                    val recipes = Gson().fromJson(
                        response.getJSONArray("recipes").toString(),
                        RecipeListType().type
                    ) as ArrayList<Recipe>

                    val handledRecipes = arrayListOf<Recipe>()
                    for (recipe in recipes) {
                        // Tag certified manufacturer data
                        if (recipe.certified_uuid.isNotEmpty()) {
                            // Every recipe with a non-empty certified_uuid receives the single
                            // manufacturer held in extra.
                            recipe.certifiedManufacturer = extra as CertifiedManufacturer
                        }

                        handledRecipes.add(recipe)

                        // updateRecipe runs after certifiedManufacturer is set, so it sees the
                        // tagged manufacturer.
                        recipe.updateRecipe()
                    }

                    (target as Function1<Any?, Any?>).invoke(handledRecipes)
                } else {
                    (target as Function1<Any?, Any?>).invoke(null)
                }

                return Unit
            }

            6 -> {
                val response = value as JSONObject?
                if (response != null) {
                    val gson = Gson()
                    val recipes = gson.fromJson(
                        response.getJSONArray("recipes").toString(),
                        RecipeListType().type
                    ) as ArrayList<Recipe>

                    // Maps each manufacturer's uuid to the manufacturer. If a uuid appears twice
                    // in the array, the later entry replaces the earlier one.
                    val uuidSet = hashMapOf<String, CertifiedManufacturer>()
                    // certified_manufacturers is optional here. When it is absent the map stays
                    // empty and no recipe gets tagged.
                    if (response.has("certified_manufacturers")) {
                        val certifiedManufacturers = gson.fromJson(
                            response.getJSONArray("certified_manufacturers").toString(),
                            ManufacturerListType().type
                        ) as ArrayList<CertifiedManufacturer>

                        for (certifiedManufacturer in certifiedManufacturers) {
                            uuidSet[certifiedManufacturer.uuid] = certifiedManufacturer
                        }
                    }

                    // Handle recipe data
                    val handledRecipes = arrayListOf<Recipe>()
                    for (recipe in recipes) {
                        // A recipe is tagged only when its uuid is in the map. For example, with
                        // manufacturers a and b, a recipe with uuid c keeps its
                        // certifiedManufacturer as decoded.
                        if (recipe.certified_uuid.isNotEmpty()
                            && uuidSet.containsKey(recipe.certified_uuid)
                        ) {
                            recipe.certifiedManufacturer = uuidSet[recipe.certified_uuid]
                        }

                        recipe.updateRecipe()
                        handledRecipes.add(recipe)
                    }

                    (target as RecipesCallback).invoke(handledRecipes)
                } else {
                    (target as RecipesCallback).invoke(null)
                }

                return Unit
            }

            7 -> {
                val response = value as JSONObject?
                if (response != null) {
                    val gson = Gson()
                    // Unlike branch 6, every key is required here. A missing totalPages,
                    // totalItems, pageNumber, certified_manufacturers or recipes throws
                    // JSONException before target is called.
                    val totalPages = response.getInt("totalPages")
                    val totalItems = response.getInt("totalItems")
                    val pageNumber = response.getInt("pageNumber")

                    val certifiedManufacturers = gson.fromJson(
                        response.getJSONArray("certified_manufacturers").toString(),
                        ManufacturerListType().type
                    ) as ArrayList<CertifiedManufacturer>

                    val uuidSet = hashMapOf<String, CertifiedManufacturer>()
                    for (certifiedManufacturer in certifiedManufacturers) {
                        uuidSet[certifiedManufacturer.uuid] = certifiedManufacturer
                    }

                    val recipes = gson.fromJson(
                        response.getJSONArray("recipes").toString(),
                        RecipeListType().type
                    ) as ArrayList<Recipe>

                    val handledRecipes = arrayListOf<Recipe>()
                    for (recipe in recipes) {
                        // Tag manufacturer data
                        if (recipe.certified_uuid.isNotEmpty()) {
                            // No containsKey check here, so an unknown uuid sets
                            // certifiedManufacturer to null.
                            recipe.certifiedManufacturer = uuidSet[recipe.certified_uuid]
                        }

                        recipe.updateRecipe()
                        handledRecipes.add(recipe)
                    }

                    // Repackages the page as a map using the same key names that branch 10 reads,
                    // with recipes holding the tagged list.
                    val result = hashMapOf<String, Any?>(
                        "totalPages" to totalPages,
                        "totalItems" to totalItems,
                        "pageNumber" to pageNumber,
                        "recipes" to handledRecipes,
                    )
                    (target as Function1<Any?, Any?>).invoke(result)
                } else {
                    (target as Function1<Any?, Any?>).invoke(null)
                }

                return Unit
            }

            8 -> {
                val categories = value as ArrayList<Any?>?
                val screen = target as RecipeMainScreen
                // The HUD is nullable and is dismissed before either outcome.
                if (screen.progressHUD != null) {
                    screen.progressHUD?.dismiss()
                }

                if (categories != null) {
                    // The list fragment is added, not replaced, into the root container. It is
                    // tagged with RecipeCategory's simple name and gets no back-stack entry.
                    val categoryListFragment =
                        RecipeItemListFragment.newInstance(categories, extra as CertifiedManufacturer)
                    screen.supportFragmentManager.commit {
                        add(
                            screen.binding.recipeMainRootContainer.id,
                            categoryListFragment,
                            RecipeCategory::class.simpleName
                        )
                    }
                } else {
                    // With no data there is nothing to display, so the user gets a long toast and
                    // the screen closes.
                    Toast.makeText(screen, screen.getString(R.string.error_data_not_exists), Toast.LENGTH_LONG).show()
                    screen.finish()
                }

                return Unit
            }

            9 -> {
                val manufacturers = value as ArrayList<Any?>?
                val screen = target as RecipeMainScreen
                // Both paths dismiss the HUD. A null list shows a non-cancelable dialog whose only
                // button is handled by DialogClickListener with code 4.
                if (manufacturers == null) {
                    if (screen.progressHUD != null) {
                        screen.progressHUD?.dismiss()
                    }

                    AlertDialog.Builder(screen)
                        .setMessage(screen.getString(R.string.error_data_not_exists))
                        .setPositiveButton(
                            R.string.certified_manufacturer_load_data_from_server_success,
                            DialogClickListener(screen, 4)
                        )
                        .setCancelable(false)
                        .create()
                        .show()
                } else {
                    if (screen.progressHUD != null) {
                        screen.progressHUD?.dismiss()
                    }

                    // The fragment's arguments carry the list, the RecipeCategory from extra and
                    // the category display mode.
                    val listFragment = RecipeItemListFragment()
                    listFragment.arguments = Bundle().apply {
                        putSerializable("recipes", manufacturers)
                        putSerializable("recipeCategory", extra as RecipeCategory)
                        putSerializable("display_mode", RecipeItemListFragment.Companion.Mode.category)
                    }
                    // Because the replace is added to the back stack, pressing back restores the
                    // previous fragment in the root container. setReorderingAllowed lets the
                    // FragmentManager optimise the transaction.
                    screen.supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace(
                            R.id.recipe_main_root_container,
                            listFragment,
                            Recipe::class.simpleName,
                        )
                        addToBackStack(null)
                    }
                }

                return Unit
            }

            10 -> {
                val data = value as HashMap<String, Any>?
                val instance = target as RecipeSearchViewModel
                if (data != null) {
                    val query = extra as String
                    // Follows the same rule as branch 2, but fills the recipe search view model
                    // and reads recipes instead of food.
                    if (query != instance.query) {
                        instance.query = query
                        instance.searchResult = data
                        @Suppress("UNCHECKED_CAST")
                        val list = data["recipes"] as ArrayList<Recipe>
                        instance.pageNumber = data["pageNumber"] as Int
                        val totalItems = data["totalItems"] as Int
                        instance.totalPages = data["totalPages"] as Int
                        instance.recipes.value = list
                    }
                    instance.isLoading.value = false
                } else {
                    instance.isLoading.value = false
                    instance.hasError.value = true
                }

                return Unit
            }

            11 -> {
                // tryEmit is used because invoke is not a suspend function, so the Interaction in
                // extra is offered without suspending.
                val cause = value as Throwable?
                (target as MutableInteractionSource).tryEmit(extra as Interaction)
                return Unit
            }

            12 -> {
                val measure = value as c0_2
                val theMeasurable = target as J_2
                val placeable = extra as d0_2
                // Flag i chooses between the static k and g calls. Both receive the same measure
                // and placeable, plus target's b and c each passed through measure.Q.
                if (theMeasurable.i) {
                    c0_2.k(measure, placeable, measure.Q(theMeasurable.b), measure.Q(theMeasurable.c))
                } else {
                    c0_2.g(measure, placeable, measure.Q(theMeasurable.b), measure.Q(theMeasurable.c))
                }

                return Unit
            }

            13 -> {
                (target as ControlledComposition).recordWriteOf(value!!)
                val observations = extra as MutableScatterSet<Any?>?
                observations?.add(value)

                return Unit
            }

            14 -> {
                val recomposer = target as N0_2
                val closeCause = extra as Throwable?
                val runnerCause = value as Throwable?
                synchronized(recomposer.b) {
                    // A non-cancellation runner failure is kept as suppressed on the close cause
                    recomposer.d = closeCause?.also {
                        if (runnerCause != null && runnerCause !is CancellationException) {
                            it.addSuppressed(runnerCause)
                        }
                    }
                    // When the close cause is null, d becomes null and the runner cause is not
                    // recorded anywhere. The state becomes ShutDown in every case.
                    recomposer.v.value = Recomposer.State.ShutDown
                }

                return Unit
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                val onAsyncCompletion = value as Function1<Any?, Any?>
                val loader = target as androidx.compose.ui.text.font.o_2
                val request = extra as androidx.compose.ui.text.font.O
                // The loader's own lookup runs first with the request and the completion callback.
                // Only a null result reaches the fallback below.
                val result = loader.d.a(request, loader.a, onAsyncCompletion, loader.f)

                if (result == null) {
                    // Fall back to the platform typeface for the requested family
                    val fontWeight = request.b
                    val fontStyle = request.c
                    // A null or h_2 family passes a null name, GenericFontFamily passes its own
                    // name and LoadedFontFamily yields Q_2 with null. Any other family type gives
                    // null, which ends in the IllegalStateException.
                    val finalResult = when (val fontFamily = request.a) {
                        null, is androidx.compose.ui.text.font.h_2 ->
                            Q_2(androidx.compose.ui.layout.k_2.j(null, fontWeight, fontStyle), true)
                        is GenericFontFamily ->
                            Q_2(androidx.compose.ui.layout.k_2.j(fontFamily.name, fontWeight, fontStyle), true)
                        is LoadedFontFamily -> Q_2(null, true)
                        else -> null
                    }

                    return finalResult
                        ?: throw IllegalStateException("Could not load font")
                }

                return result
            }

            16 -> {
                val handleOfType = target as TypefaceResultCache
                val request = extra as androidx.compose.ui.text.font.O
                val toCache = value as S_2
                // Under the lock, the result is cached for the request when e() is true. Otherwise
                // any earlier entry for that request is removed, so the cache never keeps an older
                // result alongside one failing e().
                synchronized(handleOfType.lock) {
                    if (toCache.e()) {
                        handleOfType.resultCache.put(request, toCache)
                    } else {
                        handleOfType.resultCache.remove(request)
                    }
                }

                return Unit
            }

            17 -> {
                val introspector = extra as AnnotationIntrospector
                val member = value as AnnotatedMember
                // Returns the introspector's Boolean answer, which Jackson leaves null when it has
                // no information about the member.
                return introspector.hasRequiredMarker(member)
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val payload = value as ArrayList<Any?>?
                val menu = target as MenuScreen
                // A non-null list opens the manufacturer list screen, with the list under data
                // inside bundle_data. A null list shows a long toast instead.
                if (payload != null) {
                    val intent = Intent(menu, CertifiedManufacturerListActivity::class.java)
                    val bundle = Bundle().apply { putSerializable("data", payload) }
                    intent.putExtra("bundle_data", bundle)
                    menu.startActivity(intent)
                } else {
                    Toast.makeText(menu, menu.getString(R.string.error_data_not_exists), Toast.LENGTH_LONG).show()
                }

                (extra as KProgressHUD).dismiss()

                return Unit
            }

            19 -> {
                // Runs inside a Realm write, where value is the MutableRealm, target the Food and
                // extra the note text. Whatever updateNotesInRealm returns is passed back to the
                // caller.
                return Food.updateNotesInRealm(
                    target as Food,
                    extra as String,
                    value as MutableRealm
                )
            }

            20 -> {
                // Same shape as branch 19 but for a Recipe, returning updateNoteData's result.
                return Recipe.updateNoteData(
                    target as Recipe,
                    extra as String,
                    value as MutableRealm
                )
            }

            21 -> {
                // Returns ConfigurationImplOpenRealm.a's result, passing target and value as
                // native pointers and extra as the RealmImpl.
                return ConfigurationImplOpenRealm.a(target as NativePointer<*>, extra as RealmImpl, value as NativePointer<*>)
            }

            22 -> {
                val cause = value as Throwable?
                val endpoint = (extra as kotlinx.coroutines.sync.b_2).c
                (target as Mutex).unlock(endpoint)
                return Unit
            }

            else -> {
                // Every branch value outside 0 to 22 lands here, cancelling any pending posts of
                // the DelayedRunnable on the dispatcher's handler.
                val cause = value as Throwable?
                (target as HandlerDispatcher).handler.removeCallbacks(extra as DelayedRunnable)
                return Unit
            }
        }
    }
}
