/*
 * Replaces the whole contents of a dictionary-typed property with the dictionary held in the
 * captured value. invoke ignores its realmValue argument. It gets the native dictionary for the
 * column key, empties it, wraps it in a RealmAny map accessor and copies every entry of value into
 * it. Objects are handled using the captured update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class `RealmCertifiedManufacturer$special$$inlined$setValue$io_realm_kotlin_library$44`(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val mapPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Because of this clear, a key that exists only in the old dictionary is gone afterwards;
        // for example, old {x, y} and new {y} leave only y.
        RealmInterop.realm_dictionary_clear(mapPointer)
        val accessor =
            realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false)
        // If value is not a RealmAny, the cast fails here, after the dictionary has already been
        // emptied.
        accessor.putAll(from = (value as RealmAny).asDictionary(), updatePolicy = updatePolicy, cache = cache)
    }
}
