/*
 * Writes an already converted RealmValue straight into one property of a managed object, chosen by
 * the raw Long key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "EXPERIMENTAL_API_USAGE",
    "DEPRECATION",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
)
class RealmCertifiedManufacturerSpecialValueSetter13(

    private val obj: RealmObjectReference<out BaseRealmObject>,

    private val key: Long,
) : Function1<RealmValue, Unit> {

    /**
     * No conversion, validation or import happens here; the value reaches setValueTransportByKey
     * exactly as given, and the key is wrapped in PropertyKey on each call.
     */
    override fun invoke(it: RealmValue): Unit {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            it,
        )
    }
}
