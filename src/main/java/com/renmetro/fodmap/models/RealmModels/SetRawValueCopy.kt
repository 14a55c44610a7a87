/*
 * Writes an already built RealmValue transport straight into one property, chosen by key, of a
 * managed Realm object, through Realm's internal helper. The transport's memory stays with the
 * caller, because nothing here frees it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

internal class SetRawValueCopy(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
