/*
 * Exposes the same uuid property as RealmRecipeUuidField through a separate reference object, with
 * identical read and write behaviour.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeUuidPrimaryKeyField : MutablePropertyReference1Impl(RealmRecipe::class.java, "uuid", "getUuid()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any { return (receiver as RealmRecipe).uuid }

    /**
     * A null uuid fails the non-null String cast, as does any value of another type.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).uuid = value as String }
}
