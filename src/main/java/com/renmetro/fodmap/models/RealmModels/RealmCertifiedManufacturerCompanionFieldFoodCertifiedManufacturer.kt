/*
 * Mutable property reference to the isFoodCertifiedManufacturer String property of
 * RealmCertifiedManufacturer, whose getter keeps the is prefix in its JVM signature.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldFoodCertifiedManufacturer : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "isFoodCertifiedManufacturer",
    "isFoodCertifiedManufacturer()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).isFoodCertifiedManufacturer
    /**
     * Here set casts to String?, so null is accepted and stored.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).isFoodCertifiedManufacturer = value as String? }
}
