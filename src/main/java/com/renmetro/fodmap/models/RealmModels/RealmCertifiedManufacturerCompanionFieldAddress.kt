/*
 * Wraps the address property of RealmCertifiedManufacturer in a mutable property reference that
 * reads and writes it on any receiver passed in.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldAddress : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "address", "getAddress()Ljava/lang/String;", 0
) {
    /**
     * A receiver of another type fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).address
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).address = value as String }
}
