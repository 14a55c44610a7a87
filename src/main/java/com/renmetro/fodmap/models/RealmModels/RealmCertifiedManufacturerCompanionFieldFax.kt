/*
 * Wraps the fax property of RealmCertifiedManufacturer as a mutable property reference, and both
 * accessors cast their receiver, so other types throw ClassCastException.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldFax : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "fax", "getFax()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).fax
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).fax = value as String }
}
