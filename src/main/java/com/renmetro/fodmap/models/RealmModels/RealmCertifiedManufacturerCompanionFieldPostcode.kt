/*
 * Mutable property reference to postcode on RealmCertifiedManufacturer, where set casts its value
 * to a non-null String, so passing null throws instead of clearing it.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldPostcode : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "postcode", "getPostcode()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).postcode
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).postcode = value as String }
}
