/*
 * Exposes RealmRecipe's nullable carbohydrate property as a mutable property reference, casting
 * the receiver to RealmRecipe for each read and write.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeCarbohydrateField : MutablePropertyReference1Impl(RealmRecipe::class.java, "carbohydrate", "getCarbohydrate()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).carbohydrate }

    /**
     * A null value clears the field, and a non-Double value such as Int 5 throws
     * ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).carbohydrate = value as Double? }
}
