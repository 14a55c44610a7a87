/*
 * Exposes RealmRecipe's nullable protein value as a mutable property reference, with the receiver
 * cast to RealmRecipe on each call.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeProteinField : MutablePropertyReference1Impl(RealmRecipe::class.java, "protein", "getProtein()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).protein }

    /**
     * Null clears protein; any value that is not a Double throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).protein = value as Double? }
}
