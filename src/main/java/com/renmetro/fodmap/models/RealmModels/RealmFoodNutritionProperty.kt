/*
 * Property handle for RealmFood.nutrition, a RealmList of nullable Doubles.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodNutritionProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "nutrition", "getNutrition()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Only RealmList is checked at run time, not its elements; null throws on the non-null cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).nutrition = value as RealmList<Double?>
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).nutrition
    }
}
