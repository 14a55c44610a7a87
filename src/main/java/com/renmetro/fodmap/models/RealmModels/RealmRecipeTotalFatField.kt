/*
 * Exposes RealmRecipe's nullable total_fat value as a mutable property reference that reads and
 * writes it on the receiver.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeTotalFatField : MutablePropertyReference1Impl(RealmRecipe::class.java, "total_fat", "getTotal_fat()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).total_fat }

    /**
     * Only a Double or null passes the cast; Int 10 throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).total_fat = value as Double? }
}
