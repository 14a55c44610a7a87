// Calls into Realm's library-internal object helper.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Function object bound to one RealmFood reference and a property key held as a Long.
 */
class RealmFoodValueSetter(private val obj: RealmObjectReference<RealmFood>, private val key: Long) : (RealmValue) -> Unit {
    override operator fun invoke(realmValue: RealmValue) {
        // Each call wraps key in PropertyKey and passes it, with obj and the value, to Realm's
        // internal RealmObjectHelper.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
