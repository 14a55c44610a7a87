// Calls internal members of the Realm library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Callback that writes a ready RealmValue into one property, chosen by key, of a managed
 * RealmCertifiedManufacturer.
 */
class RealmCertifiedManufacturerSpecialSetValue1(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: PropertyKey,
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        // No conversion or validity check happens here, and the value goes straight to
        // setValueTransportByKey with the stored object and key.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
