/*
 * Stores a favourite as a Realm object keyed by a food UUID, with a nullable link to the stored
 * RealmFood.
 */
package com.renmetro.fodmap.models

import com.renmetro.fodmap.models.RealmModels.RealmFood
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

class Favourites : RealmObject, Serializable {

    /**
     * As the primary key, each UUID can have at most one Favourites record.
     */
    @PrimaryKey
    var foodUUID: String = ""
    var theFood: RealmFood? = null

    constructor() {}
    constructor(foodUUID: String, theFood: RealmFood?) : this() {
        this.foodUUID = foodUUID
        this.theFood = theFood
    }
}
