/*
 * Mutable property reference to the isRecipeCertifiedManufacturer property of
 * RealmCertifiedManufacturer, whose JVM getter name keeps the is prefix.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldRecipeCertifiedManufacturer : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "isRecipeCertifiedManufacturer",
    "isRecipeCertifiedManufacturer()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).isRecipeCertifiedManufacturer
    /**
     * The nullable String? cast lets set store null, as the food-certified reference also does.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).isRecipeCertifiedManufacturer = value as String? }
}
