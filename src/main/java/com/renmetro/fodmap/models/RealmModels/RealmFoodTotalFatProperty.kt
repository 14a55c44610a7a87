/*
 * Property handle for the nullable Double RealmFood.total_fat.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodTotalFatProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "total_fat", "getTotal_fat()Ljava/lang/Double;", 0) {
    /**
     * Null passes; a non-Double value, or a receiver that is not a RealmFood, throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).total_fat = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).total_fat
    }
}
