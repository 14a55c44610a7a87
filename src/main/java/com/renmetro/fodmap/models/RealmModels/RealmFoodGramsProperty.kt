/*
 * Property handle for the nullable Double RealmFood.grams.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodGramsProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "grams", "getGrams()Ljava/lang/Double;", 0) {
    /**
     * Accepts only a Double or null; a Long such as 100L throws instead of widening.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).grams = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).grams
    }
}
