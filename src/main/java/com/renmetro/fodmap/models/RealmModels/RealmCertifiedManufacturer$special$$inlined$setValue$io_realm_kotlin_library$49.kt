/*
 * Passes a prepared RealmValue through to the property with the given column key on a managed
 * RealmCertifiedManufacturer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class `RealmCertifiedManufacturer$special$$inlined$setValue$io_realm_kotlin_library$49`(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The key becomes a PropertyKey, and the value is not checked or converted before the
        // helper writes it.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
