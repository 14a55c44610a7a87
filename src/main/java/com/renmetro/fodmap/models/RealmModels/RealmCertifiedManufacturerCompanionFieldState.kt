/*
 * Exposes state on RealmCertifiedManufacturer as a mutable property reference, and a receiver of
 * another class fails the cast in get or set.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldState : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "state", "getState()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).state
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).state = value as String }
}
