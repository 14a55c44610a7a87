/*
 * Property handle for the nullable Double RealmFood.protein.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodProteinProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "protein", "getProtein()Ljava/lang/Double;", 0) {
    /**
     * Null passes; an Int such as 12 throws instead of becoming 12.0.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).protein = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).protein
    }
}
