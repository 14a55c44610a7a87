/*
 * Mutable property reference to desc on RealmCertifiedManufacturer, where get returns the current
 * String and set stores a new one, rejecting null.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldDesc : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "desc", "getDesc()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).desc
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).desc = value as String }
}
