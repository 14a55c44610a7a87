/*
 * Replaces a list property of a managed realm object, found by property key, with the list inside
 * the captured RealmAny value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class RealmAnyListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any?>
) : Function1<RealmAny, Any?> {
    public override fun invoke(realmValue: RealmAny): Any? {
        val listRef = RealmInterop.realm_set_list(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
        // Clearing before insertAll at index 0 makes this a full replacement, not an append; the
        // invoke argument is not read, only the captured value.
        RealmInterop.realm_list_clear(listRef)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listRef, false, false)
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
