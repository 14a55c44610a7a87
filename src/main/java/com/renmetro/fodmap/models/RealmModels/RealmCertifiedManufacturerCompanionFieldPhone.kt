/*
 * Reads and writes the phone property of a RealmCertifiedManufacturer through a mutable property
 * reference, and set requires a non-null String value.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldPhone : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "phone", "getPhone()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).phone
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).phone = value as String }
}
