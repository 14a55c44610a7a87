/*
 * Reads and writes the website String of a RealmCertifiedManufacturer through a mutable property
 * reference, casting both the receiver and the value.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldWebsite : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "website", "getWebsite()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).website
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).website = value as String }
}
