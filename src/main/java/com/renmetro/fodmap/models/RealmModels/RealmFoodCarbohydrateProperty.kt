/*
 * Property handle for the nullable Double RealmFood.carbohydrate, read and written through untyped
 * get and set.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodCarbohydrateProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "carbohydrate", "getCarbohydrate()Ljava/lang/Double;", 0) {
    /**
     * Null clears the value; an Int such as 5 throws rather than converting.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).carbohydrate = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).carbohydrate
    }
}
