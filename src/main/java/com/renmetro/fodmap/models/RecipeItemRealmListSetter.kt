/*
 * Replaces a list-typed property of a managed Realm object, chosen by numeric key, when called as
 * a one-argument function. It uses the value given at construction, not the argument passed to
 * invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RecipeItemRealmListSetter(
    private val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Any?> {
    override fun invoke(realmValue: RealmAny): Any? {
        val ptr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement. Without it, the old elements would stay after
        // the newly inserted ones.
        RealmInterop.realm_list_clear(ptr)
        // The value must be a RealmAny that holds a list, or the cast or asList throws.
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
