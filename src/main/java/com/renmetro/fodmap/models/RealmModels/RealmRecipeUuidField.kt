/*
 * Exposes RealmRecipe's non-null uuid string as a mutable property reference with an untyped
 * getter and setter.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeUuidField : MutablePropertyReference1Impl(RealmRecipe::class.java, "uuid", "getUuid()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any { return (receiver as RealmRecipe).uuid }

    /**
     * The cast is to a non-null String, so null is rejected along with any non-String value.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).uuid = value as String }
}
