/*
 * Gives a mutable property reference to the manufacturer_type property of a
 * RealmCertifiedManufacturer, keeping the underscore both in the property name and in the getter
 * signature.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldManufacturerType : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "manufacturer_type", "getManufacturer_type()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).manufacturer_type
    /**
     * A null value throws on the String cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).manufacturer_type = value as String }
}
