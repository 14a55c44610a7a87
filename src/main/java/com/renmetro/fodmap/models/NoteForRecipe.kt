/*
 * Stores one free-text note per recipe in Realm, keyed by the recipe's UUID string, with an
 * optional link to the recipe object.
 */
package com.renmetro.fodmap.models

import com.renmetro.fodmap.models.RealmModels.RealmRecipe
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

class NoteForRecipe : RealmObject, Serializable {
    /**
     * As primary key, each recipeUUID can hold only one note.
     */
    @PrimaryKey
    var recipeUUID: String = ""
    var theRecipe: RealmRecipe? = null
    var noteData: String? = null

    /**
     * Realm needs this no-argument constructor to create objects itself.
     */
    constructor() {}
    constructor(recipeUUID: String, theRecipe: RealmRecipe?, noteData: String) {
        this.recipeUUID = recipeUUID
        this.theRecipe = theRecipe
        this.noteData = noteData
    }
}
