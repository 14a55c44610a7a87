/*
 * Holds a recipe as Gson reads it from JSON and links it to the local Realm database. Serialized
 * fields are plain properties, while derived getters build image URLs, split the nutrient list
 * into named values and convert the whole recipe into a RealmRecipe. That conversion feeds the
 * favourite and note objects, which are found by matching recipeUUID against uuid, so uuid must be
 * set before any Realm method runs. Reads query AppConfig.instance.realm directly, and writes run
 * in writeBlocking transactions.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmRecipe
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import java.io.Serializable

open class Recipe : Serializable {
    var certifiedManufacturer: CertifiedManufacturer? = null

    @SerializedName("cooking_time")
    var cooking_time: Int = 0

    @SerializedName("stack_cup_value")
    var stackCupValue: Int = 0

    @SerializedName("uuid")
    var uuid: String = ""

    @SerializedName("serves")
    var serves: String = ""

    /** The serves as the recipe rows show them. */
    val serve: String
        get() = serves

    /** The cooking time, in minutes, as the recipe rows show it. */
    val totalTimeInMinutes: Int
        get() = cooking_time

    /**
     * The stored value keeps any markup that came in; only reads go through stripHtml, so
     * realmEquivalent receives the stripped text.
     */
    @SerializedName("title")
    var title: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName("certified_uuid")
    var certified_uuid: String = ""

    @SerializedName("steps")
    var steps: java.util.ArrayList<RecipeItemTempHolder> = ArrayList()

    @SerializedName("ingredients")
    var ingredients: java.util.ArrayList<RecipeItemTempHolder> = ArrayList()

    // Nutrient values arrive as a list in the order: energy, carbohydrate, total fat,
    // saturated fat, fibre, sugar, protein.
    @SerializedName("nutrient")
    var nutrition: java.util.ArrayList<Double?> = ArrayList()

    /**
     * Each nutrient getter indexes nutrition directly and ignores its backing field, so nutrition
     * must hold at least seven entries. For example, with five entries, energy reads the first
     * value but sugar and protein throw IndexOutOfBoundsException; entries themselves may be null.
     */
    var energy: Double? = 0.0
        get() = nutrition?.get(0)

    var carbohydrate: Double? = 0.0
        get() = nutrition?.get(1)

    var total_fat: Double? = 0.0
        get() = nutrition?.get(2)

    var saturated_fat: Double? = 0.0
        get() = nutrition?.get(3)

    var fibre: Double? = 0.0
        get() = nutrition?.get(4)

    var sugar: Double? = 0.0
        get() = nutrition?.get(5)

    var protein: Double? = 0.0
        get() = nutrition?.get(6)

    /**
     * Builds a new EnergyData on every read from the seven getters, so it has the same seven-entry
     * requirement.
     */
    val energyData: EnergyData
        get() {
            val data = EnergyData()
            data.energy = energy
            data.protein = protein
            data.fibre = fibre
            data.carbohydrate = carbohydrate
            data.total_fat = total_fat
            data.saturated_fat = saturated_fat
            data.sugar = sugar
            return data
        }

    /**
     * Throws when no FavouritesRecipe has this uuid, because of the !!, so check isRecipeFav
     * first.
     */
    val fav: FavouritesRecipe
        get() {
            return AppConfig.instance.realm.query(
                FavouritesRecipe::class,
                "recipeUUID = $0", uuid
            ).first().find()!!
        }

    val imageURL: String
        get() {
            return AppConfig.instance
                .baseURL + "recipe_version_two/forType/" + AppConfig
                .instance.imageQuality + "/recipe_image/" + uuid
        }

    /**
     * Same path as imageURL, but with the quality segment fixed at 2 instead of AppConfig's
     * imageQuality.
     */
    val largeImageURL: String
        get() = AppConfig.instance.baseURL +
                "recipe_version_two/forType/2/recipe_image/" +
                uuid

    /**
     * Throws when no note has this uuid, so check hasNote first; noteData also throws when the
     * note's text is null.
     */
    val note: NoteForRecipe
        get() = AppConfig.instance.realm.query(
            NoteForRecipe::class,
            "recipeUUID = $0", uuid
        ).first().find()!!

    val noteData: String
        get() = note.noteData!!

    /**
     * Creates a new unmanaged RealmRecipe on each read, converting steps and ingredients in list
     * order through their own realmEquivalent and copying nutrient values as they stand, nulls
     * included.
     */
    val realmEquivalent: RealmRecipe
        get() {
            val secondData = RealmRecipe()
            secondData.uuid = uuid
            secondData.serves = serves
            secondData.cooking_time = cooking_time
            secondData.title = title

            secondData.certified_uuid = certified_uuid
            secondData.stackCupValue = stackCupValue
            secondData.certifiedManufacturer = certifiedManufacturer?.realmEquivalent
            run {
                val transformed = realmListOf<RecipeItem>()

                for (e: RecipeItemTempHolder in steps) {
                    transformed.add(e.realmEquivalent)
                }
                secondData.steps = transformed
            }
            run {
                val transformed = realmListOf<RecipeItem>()

                for (e: RecipeItemTempHolder in ingredients) {
                    transformed.add(e.realmEquivalent)
                }
                secondData.ingredients = transformed
            }

            val transformedDoubleArray = realmListOf<Double?>()

            transformedDoubleArray.addAll(nutrition)
            secondData.nutrition = transformedDoubleArray

            return secondData
        }

    /**
     * UpdatePolicy.ALL lets copyToRealm overwrite an object with the same primary key instead of
     * failing.
     */
    fun addNotes(data: String) {
        val notes: NoteForRecipe =
            NoteForRecipe(uuid, realmEquivalent, data)
        AppConfig.instance
            .realm.writeBlocking {
                copyToRealm(notes, UpdatePolicy.ALL)
            }
    }

    fun addToFav() {
        val recipe: FavouritesRecipe = FavouritesRecipe(uuid, realmEquivalent)
        AppConfig.instance.realm.writeBlocking {
            copyToRealm(recipe, UpdatePolicy.ALL)
        }
    }

    /**
     * The query outside the transaction returns a frozen object, which cannot be deleted, so
     * findLatest inside writeBlocking fetches its live version. With no note, the transaction
     * commits without changes.
     */
    fun deleteNote() {
        var realmNote: NoteForRecipe? =
            AppConfig.instance.realm.query(
                NoteForRecipe::class, "recipeUUID = $0", uuid
            ).first().find()


        AppConfig.instance.realm.writeBlocking {
            val latest = realmNote?.let { findLatest(it) }
            if (latest != null) {
                delete(latest)
            }
        }
    }

    fun hasNote(): Boolean {
        return AppConfig.instance.realm.query(
            NoteForRecipe::class, "recipeUUID = $0", uuid
        )
            .first().find() != null
    }

    fun isRecipeFav(): Boolean {
        return AppConfig.instance.realm.query(
            FavouritesRecipe::class,
            "recipeUUID = $0", uuid
        ).first().find() != null
    }

    /**
     * Same frozen-to-live lookup as deleteNote, applied to the favourite.
     */
    fun removeFromFav() {
        var realmFavRecipe: FavouritesRecipe? =
            AppConfig.instance.realm.query(
                FavouritesRecipe::class, "recipeUUID = $0", uuid
            ).first().find()

        AppConfig.instance.realm.writeBlocking {
            val latest = realmFavRecipe?.let { findLatest(it) }
            if (latest != null) {
                delete(latest)
            }
        }
    }

    /**
     * Hands the open MutableRealm to updateNoteData, so the lookup and the change share one
     * transaction.
     */
    fun updateNotes(data: String) {
        AppConfig.instance.realm.writeBlocking { updateNoteData(this@Recipe, data, this) }
    }

    /**
     * The branches are exclusive: when a recipe is both a favourite and has a note, only the
     * favourite's copy is refreshed. The inner queries repeat the lookup inside the transaction,
     * where results are live and can be changed.
     */
    fun updateRecipe() {
        if (isRecipeFav()) {
            AppConfig.instance.realm.writeBlocking {
                val favourite = query(
                    FavouritesRecipe::class,
                    "recipeUUID = $0", uuid
                ).first().find()
                if (favourite != null) {
                    // Assigning the unmanaged RealmRecipe to a managed property copies it into the
                    // realm within this transaction.
                    favourite.theRecipe = realmEquivalent
                }
            }

        } else if (hasNote()) {
            AppConfig.instance.realm.writeBlocking {
                val realmNote = query(
                    NoteForRecipe::class,
                    "recipeUUID = $0", uuid
                ).first().find()
                if (realmNote != null) {
                    realmNote.theRecipe = realmEquivalent
                }
            }
        }
    }

    companion object {
        /**
         * The write of updateNotes, for a transaction already open: without an existing note
         * nothing is written; this never creates one.
         */
        fun updateNoteData(recipe: Recipe, data: String, realm: MutableRealm) {
            // Queries through the passed MutableRealm rather than AppConfig's realm, so the note
            // found is live and noteData can be set directly.
            val realmNote = realm.query(
                NoteForRecipe::class,
                "recipeUUID = $0", recipe.uuid
            ).first().find()
            if (realmNote != null) {
                realmNote.noteData = data
            }
        }
    }
}
