/*
 * Property handle for the nullable Double RealmFood.sugar.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodSugarProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "sugar", "getSugar()Ljava/lang/Double;", 0) {
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).sugar = value as Double?
    }

    /**
     * Returns the Double boxed as Any, or null, so callers cast the result back.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).sugar
    }
}
