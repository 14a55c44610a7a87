package com.renmetro.fodmap.models

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Same write as RealmValueSetter: the unboxed value goes straight to the column at key.
 */
internal class RealmValueSetterTwo(private val obj: RealmObjectReference, private val key: Long) : Function1<RealmValue, Unit> {
    public override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey_WQPMd18(obj, key, realmValue.unbox_impl())
    }
}
