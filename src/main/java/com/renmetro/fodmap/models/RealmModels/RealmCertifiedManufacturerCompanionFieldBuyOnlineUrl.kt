/*
 * Mutable property reference that reads and writes buyOnlineURL on a RealmCertifiedManufacturer
 * receiver passed as Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldBuyOnlineUrl : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "buyOnlineURL", "getBuyOnlineURL()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).buyOnlineURL
    /**
     * Passing null throws, because the value is cast to a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).buyOnlineURL = value as String }
}
