/*
 * Mutable property reference to the uuid property, built with the same name and getter signature
 * as RealmCertifiedManufacturerCompanionFieldUuid, so both reach the same field.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionPrimaryKeyUuid : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "uuid", "getUuid()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).uuid
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).uuid = value as String }
}
