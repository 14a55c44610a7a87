package com.renmetro.fodmap.models.RealmModels

import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeItem
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

/**
 * The stored copy of a recipe that a favourite or a note refers to.
 */
open class RealmRecipe : RealmObject, Serializable {
    @PrimaryKey
    var uuid: String = ""
    var title: String? = null
    var serves: String? = null
    var cooking_time: Int = 0
    var stackCupValue: Int = 0
    var certified_uuid: String? = null
    var certifiedManufacturer: RealmCertifiedManufacturer? = null
    var steps: RealmList<RecipeItem> = realmListOf()
    var ingredients: RealmList<RecipeItem> = realmListOf()
    var nutrition: RealmList<Double?> = realmListOf()
    var energy: Double? = 0.0
    var carbohydrate: Double? = 0.0
    var total_fat: Double? = 0.0
    var saturated_fat: Double? = 0.0
    var fibre: Double? = 0.0
    var sugar: Double? = 0.0
    var protein: Double? = 0.0

    /**
     * A plain Recipe built from this stored copy; the lists are copied, so the result does not
     * change with the database.
     */
    val nonRealmEquivalent: Recipe
        get() {
            val recipe = Recipe()
            recipe.uuid = uuid
            recipe.title = title ?: ""
            recipe.serves = serves ?: ""
            recipe.cooking_time = cooking_time
            recipe.stackCupValue = stackCupValue
            recipe.certified_uuid = certified_uuid ?: ""
            recipe.certifiedManufacturer = certifiedManufacturer?.getNONRealmEquivalent()
            steps.mapTo(recipe.steps) { it.NONRealmEquivalent }
            ingredients.mapTo(recipe.ingredients) { it.NONRealmEquivalent }
            recipe.nutrition.addAll(nutrition)
            return recipe
        }
}
