/*
 * Property handle for the nullable Double RealmFood.fibre.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodFibreProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "fibre", "getFibre()Ljava/lang/Double;", 0) {
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).fibre = value as Double?
    }

    /**
     * Returns the boxed Double or null, so callers must cast the result back themselves.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).fibre
    }
}
