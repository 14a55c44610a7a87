/*
 * Gives reflective get and set access to the allStockistsURL property of a
 * RealmCertifiedManufacturer through a mutable property reference object.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldAllStockistsUrl : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "allStockistsURL", "getAllStockistsURL()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).allStockistsURL
    /**
     * A null value fails the non-null String cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).allStockistsURL = value as String }
}
