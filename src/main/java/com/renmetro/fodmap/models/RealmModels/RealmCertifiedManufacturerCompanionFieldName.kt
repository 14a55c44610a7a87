/*
 * Mutable property reference over the name property of RealmCertifiedManufacturer, where get and
 * set both cast the untyped receiver before touching the field.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldName : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).name
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).name = value as String }
}
