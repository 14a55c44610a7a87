/*
 * Stores a text note in Realm for a food, with foodUUID as the primary key, so at most one note
 * exists per UUID value.
 */
package com.renmetro.fodmap.models

import com.renmetro.fodmap.models.RealmModels.RealmFood
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

open class NoteForFood : RealmObject, Serializable {
    @PrimaryKey
    var foodUUID: String = ""

    var theFood: RealmFood? = null

    var noteData: String? = null

    // You need an empty constructor for Realm object
    constructor() {}

    /**
     * Requires non-null note text, even though the noteData property itself allows null.
     */
    constructor(foodUUID: String, theFood: RealmFood?, noteData: String) {
        this.foodUUID = foodUUID
        this.theFood = theFood
        this.noteData = noteData
    }
}
