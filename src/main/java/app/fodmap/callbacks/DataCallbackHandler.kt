/*
 * Routes load results, Realm write transactions and UI callbacks through one Function1 class whose
 * integer kind picks the branch that runs, with onSuccess as the object that branch updates.
 * Loader results arrive as lists, maps, JSON or null. In most loader branches a null result sets a
 * failure flag or resets a stored refresh timestamp to zero, while non-null data goes into
 * view-model holders, an adapter or a callback. Kind 4 turns a JSON array into a list and passes
 * it to another handler of this class, and kind 5 turns a recipe JSON object into a flat list for
 * a RecipeListCallback. Kinds 10 to 15 and 26 onward cast the argument to MutableRealm, so they
 * must be invoked inside a write transaction. Most kinds return Unit; the others return a Boolean,
 * a list, a float or the result of a delegated call.
 */
package app.fodmap.callbacks

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.node.C0_2
import com.renmetro.fodmap.HttpConnectors.RecipeAPIConnector as RecipeApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.GuideSection.CategoryListFragment
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.SymptomsSection.SymptomBowelEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity
import com.renmetro.fodmap.SymptomsSection.SymptomFoodEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomNoteEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomReIntroEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomStressEntryActivity
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Favourites
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.NoteForFood
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeSubCategory
import com.renmetro.fodmap.models.ShoppingItem
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.epochSecond
import guidemodel.FoodSearchViewModel
import io.realm.kotlin.MutableRealm
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import loaders.RecipeListCallback
import org.json.JSONArray
import org.json.JSONObject
import recipe.RecipeListViewModel
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import recipe.RecipeSearchViewModel
import tooling.ComposeViewAdapter
import tooling.q_2
import viewmodels.EntryDateComparator

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [onSuccess] is the object the selected branch works on.
 */
class DataCallbackHandler(
    val onSuccess: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    // The second argument is not used; this form always builds the recipe list handler.
    constructor(callback: RecipeListCallback, api: RecipeApi) : this(callback, 5)

    /**
     * Both the argument and onSuccess are cast to the types the chosen kind expects, so a
     * mismatched kind and argument pair throws ClassCastException at the cast. Casts to generic
     * element types are unchecked and only fail later, when an element is used.
     */
    override fun invoke(any: Any?): Any? {
        // Branches are matched by value, so kind 8 coming before kind 7 changes nothing. Any kind
        // not listed, including negative values, falls to the final shopping-item write.
        when (this.kind) {
            0 -> {
                val data = any as ArrayList<Any>?
                val viewModel = onSuccess as ListDataViewModel
                // Loading is cleared before the result is checked, so it ends on both success and
                // failure.
                viewModel.loadingFlag.value = false
                if (data != null) {
                    viewModel.dataList.value = data
                    viewModel.errorFlag.value = false
                } else {
                    viewModel.errorFlag.value = true
                }
            }

            1 -> {
                val newArticles = any as ArrayList<*>
                // An empty list leaves the fragment untouched; one or more new items trigger a
                // refresh.
                if (newArticles.isNotEmpty()) {
                    (onSuccess as CategoryListFragment).refresh()
                }
            }

            2 -> {
                val result = any as ArrayList<*>?
                val viewModel = onSuccess as FoodLocalDataViewModel
                when (result) {
                    // A failed load leaves foods as it was and only resets
                    // lastCombinedRefreshTimestamp to 0.
                    null -> AppConfig.instance.lastCombinedRefreshTimestamp = 0L
                    else -> {
                        // The loaded list itself is never read: on success the list is rebuilt
                        // from the local database, and only the fav and notes modes update foods.
                        when (viewModel.mode) {
                            FoodLocalDataViewModel.Mode.fav -> {
                                // The !! throws if any favourite has no food attached. Each food
                                // is converted to its non-Realm form before sorting.
                                val r = RealmDatabaseConnector().allFoodFav.map { it1 ->
                                    it1.theFood!!.nonRealmEquivalent
                                }.sortedWith(EntryDateComparator(2))
                                // A new ArrayList is assigned instead of mutating the current
                                // value.
                                viewModel.foods.value = ArrayList<Food>().apply { addAll(r) }
                            }

                            FoodLocalDataViewModel.Mode.notes -> {
                                // Same as the favourites path, but it reads food notes and sorts
                                // with comparator argument 3.
                                val r = RealmDatabaseConnector().allFoodNotes.map { it1 ->
                                    it1.theFood!!.nonRealmEquivalent
                                }.sortedWith(EntryDateComparator(3))
                                viewModel.foods.value = ArrayList<Food>().apply { addAll(r) }
                            }

                        }
                    }
                }
            }

            3 -> {
                val r = any as HashMap<String, Any>?
                val viewModel = onSuccess as FoodSearchViewModel
                when (r) {
                    // On failure pageNumber, totalPages and items keep their old values; loading
                    // is still cleared below.
                    null -> viewModel.failed.value = true
                    else -> {
                        // Each key must be present with the cast type; a missing "food",
                        // "pageNumber" or "totalPages" entry makes its cast throw.
                        val foods = r["food"] as ArrayList<Food>
                        viewModel.pageNumber = r["pageNumber"] as Int
                        // Read and type-checked, but not stored.
                        val totalItems = r["totalItems"] as Int
                        viewModel.totalPages = r["totalPages"] as Int
                        // The whole result map is kept as well as the fields read from it.
                        viewModel.raw = r
                        // Pages accumulate: a first page of 20 foods and a second of 20 leave 40
                        // items. items.value must already be non-null, and the same list is then
                        // set back as the value.
                        val items = viewModel.items.value!!.apply { addAll(foods) }
                        viewModel.items.value = items
                    }
                }
                // Runs after both the failure path and the success path.
                viewModel.loading.value = false
            }

            4 -> {
                val jsar = any as JSONArray?
                val handler = onSuccess as DataCallbackHandler
                when (jsar) {
                    // A null array is passed on as null, so the inner handler takes its own
                    // failure path.
                    null -> handler.invoke(null)
                    else -> {
                        // With a wildcard element type Gson builds generic values (maps, lists,
                        // strings, numbers as Double), not model objects.
                        val type = object : TypeToken<ArrayList<*>?>() {}.type
                        // The array is serialised to text and parsed again by Gson before being
                        // handed to the inner handler.
                        handler.invoke(
                            Gson().fromJson<ArrayList<*>>(jsar.toString(), type)
                        )
                    }
                }
            }

            5 -> {
                val jsob = any as JSONObject?
                val callback = onSuccess as RecipeListCallback
                when (jsob) {
                    // A null object is passed to the callback unchanged, so it receives null
                    // instead of a list.
                    null -> callback.invoke(null)
                    else -> {
                        val gson = Gson()
                        // Anonymous TypeToken subclasses keep the full generic list type for Gson.
                        val token1 = object : TypeToken<ArrayList<RecipeSubCategory?>?>() {}.type
                        val token2 =
                            object : TypeToken<ArrayList<CertifiedManufacturer?>?>() {}.type
                        // getJSONArray throws JSONException if "subcategories" or, next,
                        // "certified_manufacturers" is missing.
                        val cats = gson.fromJson<ArrayList<RecipeSubCategory>>(
                            jsob.getJSONArray("subcategories").toString(),
                            token1
                        )
                        val cMans = gson.fromJson<ArrayList<CertifiedManufacturer>>(
                            jsob.getJSONArray("certified_manufacturers").toString(), token2
                        )
                        // Manufacturers are indexed by uuid; if two share a uuid, the later one
                        // wins.
                        val manMap = HashMap<String, CertifiedManufacturer>()
                        for (item in cMans) {
                            manMap[item.uuid] = item
                        }
                        val reobj = jsob.getJSONObject("recipes")
                        val recMap = HashMap<RecipeSubCategory, ArrayList<Recipe>>()
                        val token3 = object : TypeToken<ArrayList<Recipe?>?>() {}.type
                        // Every category id must be a key of the "recipes" object, or getJSONArray
                        // throws for that category.
                        for (item in cats) {
                            val recArr =
                                gson.fromJson<ArrayList<Recipe>>(reobj.getJSONArray(item.id).toString(), token3)
                            val refinedArr = ArrayList<Recipe>()
                            for (item2 in recArr) {
                                // An empty certified_uuid leaves the manufacturer unset. A uuid
                                // that is not in manMap sets it to null.
                                if (item2.certified_uuid.isNotEmpty()) {
                                    item2.certifiedManufacturer = manMap[item2.certified_uuid]
                                }
                                refinedArr.add(item2)
                                // updateRecipe runs on an object already added to refinedArr, so
                                // its changes are visible in the list.
                                item2.updateRecipe()
                            }
                            // Recipes are grouped per category object; the list built below reads
                            // them back in the order of cats.
                            recMap[item] = refinedArr
                        }
                        // Category headers are only listed when there is more than one category.
                        val itemList = ArrayList<Any>()
                        // Example: categories A with recipes a1, a2 and B with b1 give [A, a1, a2,
                        // B, b1]; a lone category A gives [a1, a2].
                        for (item in cats) {
                            if (cats.count() > 1) {
                                itemList.add(item)
                            }
                            // The !! holds because the loop above stored an entry for every
                            // category in cats.
                            itemList.addAll(recMap[item]!!)
                        }
                        // The callback receives a mixed list of categories and recipes.
                        callback.invoke(itemList)
                    }
                }
            }

            6 -> {
                val r = any as ArrayList<Any>?
                val viewModel = onSuccess as RecipeListViewModel
                when (r) {
                    // A failed load sets failed and leaves items as they were.
                    null -> viewModel.failed.value = true
                    else -> {
                        // items is replaced even when the list is empty. hasData is only ever set
                        // to true here, never back to false.
                        viewModel.items = r
                        if (r.count() > 0) {
                            viewModel.hasData.value = true
                        }
                    }
                }
            }

            8 -> {
                val r = any as HashMap<String, Any>?
                val viewModel = onSuccess as RecipeSearchViewModel
                when (r) {
                    // Same flow as kind 3, reading "recipes" instead of "food" and appending to
                    // the recipe search results.
                    null -> viewModel.failed.value = true
                    else -> {
                        val recipes = r["recipes"] as ArrayList<Recipe>
                        viewModel.pageNumber = r["pageNumber"] as Int
                        // Read and type-checked, but not stored.
                        val totalItems = r["totalItems"] as Int
                        viewModel.totalPages = r["totalPages"] as Int
                        viewModel.raw = r
                        // Results accumulate across pages; items.value must already be non-null.
                        val items = viewModel.items.value!!.apply { addAll(recipes) }
                        viewModel.items.value = items
                    }
                }
                viewModel.loading.value = false
            }

            7 -> {
                val r = any as ArrayList<*>?
                val viewModel = onSuccess as RecipeLocalDataViewModel
                when (r) {
                    // A failed load leaves recipes untouched and only resets
                    // lastCombinedRecipeRefreshTimestamp to 0.
                    null -> AppConfig.instance.lastCombinedRecipeRefreshTimestamp = 0L
                    else -> {
                        // As in kind 2, the loaded list is not read; recipes are rebuilt from
                        // favourites or notes in the database, and theRecipe!! throws if an entry
                        // has no recipe.
                        when (viewModel.mode) {
                            RecipeLocalDataViewModel.Mode.fav -> {
                                val res = RealmDatabaseConnector().allRecFav.map { it1 ->
                                    it1.theRecipe!!.nonRealmEquivalent
                                }.sortedWith(EntryDateComparator(6))
                                viewModel.recipes.value = ArrayList<Recipe>().apply { addAll(res) }
                            }

                            RecipeLocalDataViewModel.Mode.notes -> {
                                val res = RealmDatabaseConnector().allRecipeNotes.map { it1 ->
                                    it1.theRecipe!!.nonRealmEquivalent
                                }.sortedWith(EntryDateComparator(7))
                                viewModel.recipes.value = ArrayList<Recipe>().apply { addAll(res) }
                            }
                        }
                    }
                }
            }

            9 -> {
                val r = any as ArrayList<*>?
                when (r) {
                    // A failed load only resets lastShoppingRefreshTimestamp to 0; the adapter is
                    // not touched.
                    null -> AppConfig.instance.lastShoppingRefreshTimestamp = 0L
                    else -> {
                        // onSuccess is cast only on success, so a null result never needs a
                        // ShoppingMainScreen.
                        val adapter = (onSuccess as ShoppingMainScreen).adapter
                        // The loaded list is not read: items are re-read from the database and
                        // sorted. sortedWith returns a read-only List, hence the second
                        // toMutableList.
                        adapter.items =
                            RealmDatabaseConnector().allShoppingItems.toMutableList()
                                .sortedWith(EntryDateComparator(8)).toMutableList()
                        // Every row is redrawn, since the whole list may have changed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            10 -> {
                // Kinds 10 to 15 share one pattern: look up the entry by the activity's pk, copy
                // the optional date, then copy field values from the activity's widgets.
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomBowelEntryActivity
                // A MutableRealm is required, so this runs inside a write transaction. If no row
                // has the pk, nothing is written. If selectedDateTime is null, the stored time
                // stays as it was.
                realm.query(SymptomBowel::class, "pk = $0", activity.bowelEntry!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    // The spinner position is stored as is, so the first item is stored as 0.
                    entry.bowelMovement = activity.binding.spinner.selectedItemPosition
                }
            }

            11 -> {
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomEntryActivity
                realm.query(Symptom::class, "pk = $0", activity.symptomEntry!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    // Progress is an Int, so the rounding leaves it unchanged; dividing by
                    // 33.333333 and truncating gives 66 → 1.98 → 1, 67 → 2.01 → 2 and 100 → 3.
                    entry.isAdequateControl =
                        (activity.binding.adequateControlSeekBar.progress.toFloat().roundToInt() / 33.333333f).toInt()

                    // Each level is read by SymptomEntryBaseActivity.levelOf from its own input.
                    entry.abdominalSymptomOverall = SymptomEntryBaseActivity.levelOf(activity.binding.overallInput)
                    entry.abdominalBloating = SymptomEntryBaseActivity.levelOf(activity.binding.bloatingInput)
                    entry.abdominalPain = SymptomEntryBaseActivity.levelOf(activity.binding.painInput)

                    entry.wind = SymptomEntryBaseActivity.levelOf(activity.binding.windInput)
                }
            }

            12 -> {
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomFoodEntryActivity
                realm.query(SymptomFood::class, "pk = $0", activity.foodEntry!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    // The text is stored as typed; an empty field stores an empty string.
                    entry.foodTitle = activity.binding.foodEditText.text.toString()
                }
            }

            13 -> {
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomNoteEntryActivity
                // The same lookup as the other symptom kinds; note!! throws if the activity has no
                // note loaded.
                realm.query(SymptomNote::class, "pk = $0", activity.note!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    entry.note = activity.binding.noteEditText.text.toString()
                }
            }

            14 -> {
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomReIntroEntryActivity
                // It throws if entry is null.
                realm.query(SymptomReIntro::class, "pk = $0", activity.entry!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    // The first and third spinners are shifted down by one, so position 0 is
                    // stored as -1 and position 3 as 2. The quantity spinner is stored unshifted.
                    entry.challangeType = activity.binding.thirdSpinner.selectedItemPosition - 1
                    entry.foodData = activity.binding.firstSpinner.selectedItemPosition - 1
                    entry.qtyData = activity.binding.secondSpinner.selectedItemPosition

                }
            }

            15 -> {
                val realm = any as MutableRealm
                val activity = onSuccess as SymptomStressEntryActivity
                realm.query(SymptomStress::class, "pk = $0", activity.stressEntry!!.pk).first().find()?.let { entry ->
                    activity.selectedDateTime?.let { entry.timeOfOccurance = it.epochSecond() }
                    // The stress level comes from the seek bar through the same levelOf helper
                    // used for the symptom inputs.
                    entry.stress = SymptomEntryBaseActivity.levelOf(activity.binding.seekBar)

                }
            }

            16 -> {
                val node = any as C0_2
                // The BooleanRef is shared with the caller, so its element is visible outside this
                // call.
                val found = onSuccess as Ref.BooleanRef
                if (!found.element) {
                    F.c_2.A(node)
                    throw NullPointerException()
                }
                // Reached only when the flag was already true; the element stays true and false is
                // returned.
                found.element = true
                return false
            }

            17 -> {
                // The string held in onSuccess is passed with the receiver to w_2.a, then the
                // fixed value 5 goes to w_2.b.
                val receiver = any as androidx.compose.ui.semantics.y_2
                androidx.compose.ui.semantics.w_2.a(receiver, onSuccess as String)
                androidx.compose.ui.semantics.w_2.b(receiver, 5)
            }

            18 -> {
                // Scroll handler: consumes the delta only when scrolling that way is allowed.
                var delta = -(any as Float)
                val state = onSuccess as androidx.compose.foundation.lazy.f_2
                var consumed = 0.0f
                // A negative delta needs the flag in state.h and a positive one needs state.i; a
                // zero delta passes both. If the check fails, consumed stays 0 and zero is
                // returned.
                if ((!(delta < 0.0f) || (state.h as k1_2<Any?>).value as Boolean)
                    && (!(delta > 0.0f) || (state.i as k1_2<Any?>).value as Boolean)
                ) {
                    // The pending amount in state.c is expected to be within 0.5 before new input
                    // is added; otherwise the message goes to s.b_2.c.
                    if (!(Math.abs(state.c) <= 0.5f)) {
                        s.b_2.c("entered drag with non-zero pending scroll")
                    }
                    // Input accumulates in state.c, so small amounts carry over: c 0.2 plus delta
                    // 0.2 gives 0.4, which stays pending while 0.2 is reported as consumed.
                    state.c += delta
                    if (Math.abs(state.c) > 0.5f) {
                        val pending = state.c
                        Math.round(pending)
                        val layoutInfoState = state.b as k1_2<Any?>
                        (layoutInfoState.value as androidx.compose.foundation.lazy.a_2).c.isEmpty()
                        val prefetchDelta = pending - state.c
                        val layoutInfo = layoutInfoState.value as androidx.compose.foundation.lazy.a_2
                        if (state.e_2 && !layoutInfo.c.isEmpty()) {
                            val visibleItems = layoutInfo.c
                            if (prefetchDelta < 0.0f) {
                                visibleItems.last()
                                throw ClassCastException()
                            }
                            visibleItems.first()
                            throw ClassCastException()
                        }
                    }
                    // A leftover above 0.5 is taken off the consumed amount and cleared: c 0.2
                    // plus delta 10 gives 10.2, so delta becomes -0.2 and c returns to 0.
                    if (!(Math.abs(state.c) <= 0.5f)) {
                        delta -= state.c
                        state.c = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }

            19 -> {
                // Scroll handler: consumes the delta only when scrolling that way is allowed.
                var delta = -(any as Float)
                val state = onSuccess as androidx.compose.foundation.lazy.grid.c_2
                var consumed = 0.0f
                // Same gating as kind 18, using state.i for negative deltas, state.j for positive
                // ones and state.d as the pending amount.
                if ((!(delta < 0.0f) || (state.i as k1_2<Any?>).value as Boolean)
                    && (!(delta > 0.0f) || (state.j as k1_2<Any?>).value as Boolean)
                ) {
                    if (!(Math.abs(state.d) <= 0.5f)) {
                        s.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d += delta
                    if (Math.abs(state.d) > 0.5f) {
                        val pending = state.d
                        pending.roundToInt()
                        val layoutInfoState = state.c as k1_2<Any?>
                        (layoutInfoState.value as androidx.compose.foundation.lazy.grid.a_2).c.isEmpty()
                        val prefetchDelta = pending - state.d
                        val layoutInfo = layoutInfoState.value as androidx.compose.foundation.lazy.grid.a_2
                        if (state.f) {
                            if (!layoutInfo.c.isEmpty()) {
                                val scrollingForward = prefetchDelta < 0.0f
                                val orientation = layoutInfo.d
                                val visibleItems = layoutInfo.c
                                if (scrollingForward) {
                                    if (visibleItems.last() == null) {
                                        Orientation.Vertical
                                        throw NullPointerException()
                                    }
                                    throw ClassCastException()
                                }
                                if (visibleItems.first() == null) {
                                    Orientation.Vertical
                                    throw NullPointerException()
                                }
                                throw ClassCastException()
                            }
                        }
                    }
                    // The same leftover rule as kind 18: a pending amount above 0.5 is subtracted
                    // from delta and cleared.
                    if (!(Math.abs(state.d) <= 0.5f)) {
                        delta -= state.d
                        state.d = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }

            20 -> {
                // Scroll handler: consumes the delta only when scrolling that way is allowed.
                var delta = -(any as Float)
                val state = onSuccess as androidx.compose.foundation.lazy.staggeredgrid.f_2
                var consumed = 0.0f
                // Same gating as the other scroll kinds, with state.f for negative deltas, state.g
                // for positive ones and state.k as the pending amount.
                if ((!(delta < 0.0f) || (state.f as k1_2<Any?>).value as Boolean)
                    && (!(delta > 0.0f) || (state.g as k1_2<Any?>).value as Boolean)
                ) {
                    if (!(Math.abs(state.k) <= 0.5f)) {
                        s.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.k += delta
                    if (Math.abs(state.k) > 0.5f) {
                        val pending = state.k
                        // The pending amount is rounded before use, for example 12.6 becomes 13.
                        val intDelta = pending.roundToInt()
                        val layoutInfoState = state.d as k1_2<Any?>
                        // A null from d(intDelta) leaves result null. When state.b is set it must
                        // also accept the shift, and it is then replaced by its shifted form.
                        val shifted =
                            (layoutInfoState.value as androidx.compose.foundation.lazy.staggeredgrid.c_2).d(intDelta)
                        var result: androidx.compose.foundation.lazy.staggeredgrid.c_2? = null
                        if (shifted != null) {
                            val approach = state.b
                            if (approach != null) {
                                val approachShifted = approach.d(intDelta)
                                if (approachShifted != null) {
                                    state.b = approachShifted
                                    result = shifted
                                }
                            } else {
                                result = shifted
                            }
                        }
                        if (result != null) {
                            val stateFlag = state.a
                            if (!stateFlag && stateFlag) {
                                state.b = result
                            } else {
                                if (stateFlag) {
                                    state.a = true
                                }
                                // The amount in result.c is taken off the pending state.k. If
                                // result.c is 13 for a pending 12.6, k becomes -0.4.
                                state.k -= result.c
                                layoutInfoState.value = result
                                val firstOffsets = result.b
                                val scrollPosition = state.c
                                val firstIndex = T1.b_2.f(scrollPosition.b as IntArray, firstOffsets)
                                (scrollPosition.d as e1_2).t(firstIndex)
                                // state.g, which gates positive deltas above, becomes true when
                                // result.a[0] is non-zero or the first offset is positive.
                                // state.f, which gates negative deltas, is then set from result.e.
                                val canScrollBackward = result.a[0] != 0 || firstOffsets[0] > 0
                                (state.g as k1_2<Any?>).value = canScrollBackward
                                (state.f as k1_2<Any?>).value = result.e
                                if (stateFlag) {
                                    state.n.a(result.h, result.j)
                                }
                            }
                            state.m.value = Unit
                            // The amount applied, pending minus what is left, is passed with the
                            // new result; in the example above 12.6 - (-0.4) = 13.
                            state.b(pending - state.k, result)
                        } else {
                            // Here state.k has not changed since pending was read, so the amount
                            // passed is 0, with the current value of the layout holder.
                            state.b(
                                pending - state.k,
                                layoutInfoState.value as androidx.compose.foundation.lazy.staggeredgrid.c_2
                            )
                        }
                    }
                    // With k at -0.4 nothing is subtracted, the whole delta counts as consumed and
                    // -0.4 carries over to the next call.
                    if (!(Math.abs(state.k) <= 0.5f)) {
                        delta -= state.k
                        state.k = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }

            21 -> {
                val observer = onSuccess as androidx.compose.runtime.snapshots.y_2
                // Reading and lazily creating the recorded map both happen under the lock held on
                // observer.g.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var recorded = scopeMap.c
                    // The map is created once per scope, stored as the current map and registered
                    // in scopeMap.f under that scope, so later calls reuse it.
                    if (recorded == null) {
                        recorded = androidx.collection.MutableObjectIntMap<Any>()
                        scopeMap.c = recorded
                        scopeMap.f[scope] = recorded
                    }
                    // The value, the current token, the scope and its map are handed to
                    // scopeMap.c.
                    scopeMap.c(any, token, scope, recorded)
                }
            }

            22 -> {
                val group = any as g0.c_2
                // A group named "remember" is never tested itself; only its direct children are.
                val isRemember = group.b == "remember"
                onSuccess as ComposeViewAdapter
                if (!isRemember && ComposeViewAdapter.d(group)) {
                    return true
                }
                // Only direct children are checked; a "remember" group deeper down is not visited.
                return (group.g as Iterable<*>).any { child ->
                    val childGroup = child as g0.c_2
                    childGroup.b == "remember" && ComposeViewAdapter.d(childGroup)
                }
            }

            23 -> {
                // The key is null when the node has no value in b.f; LinkedHashMap accepts a null
                // key.
                val layoutInfo = (any as q_2).b.f
                val key = if (layoutInfo != null) (layoutInfo as androidx.compose.ui.node.F_2).E() else null
                // A key with no entry yields an empty list instead of null.
                val list = (onSuccess as LinkedHashMap<Any?, Any?>)[key] as List<*>?
                return list ?: emptyList<Any>()
            }

            // Returns true when the value from the second element's a() is not equal to onSuccess.
            24 -> return ((any as Pair<*, *>).second as q_2).a() != onSuccess as q_2

            25 -> {
                // The Int argument and the object in onSuccess are both passed to a_2.c, and its
                // result is returned.
                val intValue = any as Int
                return com.kizitonwose.calendar.view.internal.yearcalendar.a_2.c(
                    onSuccess as com.kizitonwose.calendar.view.internal.yearcalendar.a_2,
                    intValue
                )
            }

            // Kinds 26 to 28 and the fallback delegate to static writers and must run inside a
            // write transaction, since the argument is cast to MutableRealm.
            26 -> return Food.writeNote(onSuccess as NoteForFood, any as MutableRealm)

            27 -> return Food.writeFavourite(onSuccess as Favourites, any as MutableRealm)

            28 -> return Food.writeFood(onSuccess as Food, any as MutableRealm)

            else -> return RealmDatabaseConnector.writeShoppingItem(onSuccess as ShoppingItem, any as MutableRealm)
        }
        // Reached only by kinds that do not return from their own branch: 0 to 15, 17 and 21.
        return Unit
    }
}
