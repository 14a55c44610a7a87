/*
 * Exposes RealmRecipe's nullable saturated_fat value as a mutable property reference that reads
 * and writes the field on the receiver.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeSaturatedFatField : MutablePropertyReference1Impl(RealmRecipe::class.java, "saturated_fat", "getSaturated_fat()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).saturated_fat }

    /**
     * Only a Double or null is stored; Float 1.5f fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).saturated_fat = value as Double? }
}
