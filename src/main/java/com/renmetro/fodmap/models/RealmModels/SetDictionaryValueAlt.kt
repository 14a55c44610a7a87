/*
 * Replaces a dictionary property of a managed Realm object with the entries of a RealmAny
 * dictionary, working as a callback over RealmAny; the suppression lets it call Realm's internal
 * APIs. The steps must run in this order: fetch the native map for the property, clear it, then
 * copy every entry in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class SetDictionaryValueAlt(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        val dictionaryPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the write a replacement, not a merge: with {a:1, b:2} stored and
        // {b:3} supplied, the result is {b:3}.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // A null or non-RealmAny value throws at the cast, but only after the map has already been
        // cleared.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, updateParent = false, issueDeletion = false)
            .putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
