/*
 * Exposes RealmRecipe's cooking_time Int as a mutable property reference, boxing on read and
 * converting on write.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeCookingTimeField : MutablePropertyReference1Impl(RealmRecipe::class.java, "cooking_time", "getCooking_time()I", 0) {
    public override fun get(receiver: Any?): Any { return (receiver as RealmRecipe).cooking_time }

    /**
     * Any Number is accepted, so Long 90 stores 90 and Double 12.7 stores 12; null fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).cooking_time = (value as Number).toInt() }
}
