/*
 * Property handle for the nullable Double RealmFood.energy.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodEnergyProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "energy", "getEnergy()Ljava/lang/Double;", 0) {
    /**
     * The cast does no numeric conversion: 1.5 works, but a Float 1.5f or an Int 2 throws
     * ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).energy = value as Double?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).energy
    }
}
