package com.renmetro.fodmap.models

import com.renmetro.fodmap.models.RealmModels.RealmFood
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

/**
 * One line of the shopping list: a guide food (itemType 0) or a custom item (any other type).
 */
open class ShoppingItem : RealmObject, Serializable {
    @PrimaryKey
    var pk: Int = 0
    var itemType: Int? = 0
    var guideFood: RealmFood? = null
    var customItem: String? = null
    var qty: String? = null
    var hasItemBeenBought: Boolean = false

    val displayTitle: String
        get() = if (itemType == 0) guideFood?.name ?: "" else customItem ?: ""
}
