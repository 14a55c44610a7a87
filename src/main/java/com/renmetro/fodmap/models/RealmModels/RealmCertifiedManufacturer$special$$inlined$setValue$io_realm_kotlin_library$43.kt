/*
 * Replaces the whole contents of a list-typed property with the list held in the captured value.
 * invoke ignores its realmValue argument. It gets the native list for the column key, empties it,
 * wraps it in a RealmAny list accessor and inserts every element of value starting at index 0. It
 * returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class `RealmCertifiedManufacturer$special$$inlined$setValue$io_realm_kotlin_library$43`(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement, not a merge. Inserting at index 0 into the
        // empty list keeps the source order, so a source [a, b] gives [a, b].
        RealmInterop.realm_list_clear(listPointer)
        val accessor = realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
        // value must be a RealmAny; if it is not, the cast throws ClassCastException after the
        // list has already been cleared.
        return accessor.insertAll(index = 0, elements = (value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache)
    }
}
