/*
 * Property handle for the nullable Double RealmFood.saturated_fat.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodSaturatedFatProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "saturated_fat", "getSaturated_fat()Ljava/lang/Double;", 0) {
    /**
     * A Double or null is assigned directly; other numeric types such as Float throw
     * ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).saturated_fat = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).saturated_fat
    }
}
