/*
 * Mutable property reference for uuid on RealmCertifiedManufacturer, reading and writing the same
 * property as RealmCertifiedManufacturerCompanionPrimaryKeyUuid.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldUuid : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "uuid", "getUuid()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).uuid
    /**
     * A null uuid throws on the String cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).uuid = value as String }
}
