/*
 * Mutable property reference to the stockists_comment property of RealmCertifiedManufacturer,
 * reading it through get and writing a non-null String through set.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldStockistsComment : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "stockists_comment", "getStockists_comment()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).stockists_comment
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).stockists_comment = value as String }
}
