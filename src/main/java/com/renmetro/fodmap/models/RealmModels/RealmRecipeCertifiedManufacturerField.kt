/*
 * Exposes RealmRecipe's certifiedManufacturer link as a mutable property reference, so callers can
 * read or assign the linked RealmCertifiedManufacturer through a generic receiver.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeCertifiedManufacturerField : MutablePropertyReference1Impl(RealmRecipe::class.java, "certifiedManufacturer", "getCertifiedManufacturer()Lcom/renmetro/fodmap/models/RealmModels/RealmCertifiedManufacturer;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).certifiedManufacturer }

    /**
     * Both null and a RealmCertifiedManufacturer are accepted; any other type fails the cast, and
     * so does a receiver that is not a RealmRecipe.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).certifiedManufacturer = value as RealmCertifiedManufacturer? }
}
