package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

internal object RealmRecipeCertifiedManufacturerField : y_2(RealmRecipe::class.java, "certifiedManufacturer", "getCertifiedManufacturer()Lcom/renmetro/fodmap/models/RealmModels/RealmCertifiedManufacturer;", 0) {
    public override fun get(receiver: Any): Any? { return (receiver as RealmRecipe).certifiedManufacturer }

    /**
     * Null removes the manufacturer link; any object other than RealmCertifiedManufacturer fails
     * the cast with ClassCastException.
     */
    public override fun set(receiver: Any, value: Any?) { (receiver as RealmRecipe).certifiedManufacturer = value as RealmCertifiedManufacturer? }
}
