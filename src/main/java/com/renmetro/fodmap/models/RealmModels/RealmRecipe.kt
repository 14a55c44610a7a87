package com.renmetro.fodmap.models.RealmModels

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
}
