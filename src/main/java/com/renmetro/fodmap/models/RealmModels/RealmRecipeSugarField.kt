/*
 * Exposes RealmRecipe's nullable sugar value as a mutable property reference that reads and writes
 * the field on a cast receiver.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeSugarField : MutablePropertyReference1Impl(RealmRecipe::class.java, "sugar", "getSugar()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).sugar }

    /**
     * A Double or null is stored; any other type throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).sugar = value as Double? }
}
