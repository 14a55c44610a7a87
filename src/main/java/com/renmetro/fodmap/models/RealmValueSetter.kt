/*
 * Callback writing an already-converted RealmValue directly into the keyed property of a managed
 * realm object; no conversion or copying happens here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

internal class RealmValueSetter(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    public override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
