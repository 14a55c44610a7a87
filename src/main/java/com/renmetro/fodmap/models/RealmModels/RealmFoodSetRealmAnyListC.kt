/*
 * Replaces a RealmAny property of a managed object with a list. invoke sets the property at key to
 * a native list, empties it, and inserts every element of value's list from index 0, using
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

class RealmFoodSetRealmAnyListC(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first matters because inserting at 0 would otherwise leave the old elements after
    // the new ones.
    RealmInterop.realm_list_clear(ptr)
    return io.realm.kotlin.internal.realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
