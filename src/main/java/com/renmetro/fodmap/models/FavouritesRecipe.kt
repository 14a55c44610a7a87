/*
 * Stores a favourite recipe in Realm, keyed by the recipe's UUID string and holding an optional
 * link to the saved recipe.
 */
package com.renmetro.fodmap.models

import com.renmetro.fodmap.models.RealmModels.RealmRecipe
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

open class FavouritesRecipe: Serializable, RealmObject {

    @PrimaryKey
    var recipeUUID: String = ""

    var theRecipe: RealmRecipe? = null

    /**
     * Realm needs this empty constructor to build objects when reading them back; the two-argument
     * constructor delegates to it.
     */
    constructor()

    constructor(recipeUUID: String, theRecipe: RealmRecipe?) : this() {
        this.recipeUUID = recipeUUID
        this.theRecipe = theRecipe
    }
}
