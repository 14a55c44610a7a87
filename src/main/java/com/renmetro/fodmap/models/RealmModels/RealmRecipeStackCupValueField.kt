/*
 * Exposes RealmRecipe's stackCupValue Int as a mutable property reference, boxing on read and
 * converting any Number on write.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeStackCupValueField : MutablePropertyReference1Impl(RealmRecipe::class.java, "stackCupValue", "getStackCupValue()I", 0) {
    public override fun get(receiver: Any?): Any { return (receiver as RealmRecipe).stackCupValue }

    /**
     * Double 2.9 stores 2 and Long 5 stores 5; a null value fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).stackCupValue = (value as Number).toInt() }
}
