/*
 * Replaces a RealmAny property of a managed object with a dictionary. invoke sets the property at
 * key to a native dictionary, empties it, and puts every entry of value's dictionary, using
 * updatePolicy and cache for any object copies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmFoodSetRealmAnyMap(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    RealmInterop.realm_dictionary_clear(ptr)
    // The cast fails if value is null or not a RealmAny, after the property has already been
    // cleared.
    io.realm.kotlin.internal.realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
