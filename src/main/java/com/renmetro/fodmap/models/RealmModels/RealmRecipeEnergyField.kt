/*
 * Exposes RealmRecipe's nullable energy value as a mutable property reference, reading and writing
 * through a receiver cast to RealmRecipe.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeEnergyField : MutablePropertyReference1Impl(RealmRecipe::class.java, "energy", "getEnergy()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).energy }

    /**
     * The value must be a Double or null, so Int 250 throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).energy = value as Double? }
}
