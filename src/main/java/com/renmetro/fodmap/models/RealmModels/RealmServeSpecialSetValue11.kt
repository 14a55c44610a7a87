/*
 * Replaces the list stored in a RealmAny property. invoke gets the native list for key on obj and
 * empties it. It then inserts every element of the captured value, read as a RealmAny list,
 * starting at index 0, and returns insertAll's result. The argument passed to invoke is ignored,
 * so only the captured value is used.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in a RealmAny property of RealmServe
class `RealmServe$special$$inlined$setValue$io_realm_kotlin_library$11`(
    val obj: RealmObjectReference<RealmServe>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(value: RealmAny): Any {
        val nativeList = RealmInterop.realm_set_list_zFBQ1b0(obj.objectPointer, key)
        // Remove all entries
        RealmInterop.realm_list_clear(nativeList)
        val operator =  realmAnyListOperator(obj.mediator, obj.owner, nativeList, false, false)
        // Inserting at index 0 into the emptied list keeps the source order; a captured value that
        // is not a RealmAny throws ClassCastException.
        return operator.insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
