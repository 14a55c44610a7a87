/*
 * Exposes RealmRecipe's nullable certified_uuid string as a mutable property reference that reads
 * and writes it on a receiver cast to RealmRecipe.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeCertifiedUuidField : MutablePropertyReference1Impl(RealmRecipe::class.java, "certified_uuid", "getCertified_uuid()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).certified_uuid }

    /**
     * Null is stored as is; a non-String value throws ClassCastException.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).certified_uuid = value as String? }
}
