/*
 * Mutable property reference for the city property of RealmCertifiedManufacturer, with get and set
 * casting an untyped receiver to that class.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldCity : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "city", "getCity()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).city
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).city = value as String }
}
