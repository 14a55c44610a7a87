/*
 * Acts as a one-argument function: invoke unwraps the RealmValue argument to its realm_value_t and
 * hands it, together with the captured object reference and property key, to RealmObjectHelper's
 * setter.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

// Writes a raw realm value to the RealmServe property with the given key
class `RealmServe$special$$inlined$setValue$io_realm_kotlin_library$1`(
    val obj: RealmObjectReference<RealmServe>,
    val key: Long
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-RealmValue argument throws ClassCastException here, before anything is written.
        invoke_28b4FhY((value as RealmValue).unbox_impl())
    }
    fun invoke_28b4FhY(realmValue: realm_value_t) {
        RealmObjectHelper.`setValueTransportByKey_WQPMd18$io_realm_kotlin_library`(obj, key, realmValue)
    }
}
