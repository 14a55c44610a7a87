@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.types.BaseRealmObject

import kotlin.jvm.functions.Function1

/**
 * Transport implementation to support custom model Kotlin setters. Writes a raw realm value into the
 * property identified by [key] of the referenced object.
 */
public class RealmRecipeSetValueTransport(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        // Any argument other than RealmValue throws ClassCastException; the unboxed value is
        // written as-is by property key.
        setValueTransport((value as RealmValue).value)
        // The write has no result, so Unit is returned to fit Function1.
        return Unit
    }

    public fun setValueTransport(value: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, io.realm.kotlin.internal.interop.PropertyKey(key), RealmValue(value))
    }
}
