/*
 * Reads and writes the country property of any RealmCertifiedManufacturer handed in as an untyped
 * receiver, through a Kotlin mutable property reference.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldCountry : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "country", "getCountry()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).country
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).country = value as String }
}
