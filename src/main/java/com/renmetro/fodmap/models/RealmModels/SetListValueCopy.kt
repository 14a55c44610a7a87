/*
 * Replaces a list property of a managed Realm object with the elements of a RealmAny list, working
 * as a callback over RealmAny that returns the insert result; the suppression lets it call Realm's
 * internal APIs. The steps run in order: fetch the native list, clear it, insert at the front.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class SetListValueCopy(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any? {
    override fun invoke(realmAny: RealmAny): Any? {
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Since the list is empty after this, inserting at index 0 keeps the supplied order:
        // stored [a, b, c] with supplied [x, y] ends as [x, y].
        RealmInterop.realm_list_clear(listPtr)
        // A null or non-RealmAny value throws at the cast after the clear has run.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, updateParent = false, issueDeletion = false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
