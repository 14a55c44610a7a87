/*
 * Mutable property reference to the associatedCountries list of a RealmCertifiedManufacturer,
 * where set replaces the whole RealmList.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Element types are erased at runtime, so set checks only that the value is a RealmList, which is
 * why the unchecked-cast warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object RealmCertifiedManufacturerCompanionFieldAssociatedCountries : MutablePropertyReference1Impl(
    RealmCertifiedManufacturer::class.java, "associatedCountries",
    "getAssociatedCountries()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCertifiedManufacturer).associatedCountries
    override fun set(receiver: Any?, value: Any?) { (receiver as RealmCertifiedManufacturer).associatedCountries = value as RealmList<RealmAssociatedCountries> }
}
