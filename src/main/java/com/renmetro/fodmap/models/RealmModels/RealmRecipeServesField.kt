/*
 * Exposes RealmRecipe's nullable serves string as a mutable property reference, with the receiver
 * cast to RealmRecipe for each access.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeServesField : MutablePropertyReference1Impl(RealmRecipe::class.java, "serves", "getServes()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).serves }

    /**
     * A String or null is stored unchanged; a number such as 4 throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).serves = value as String? }
}
