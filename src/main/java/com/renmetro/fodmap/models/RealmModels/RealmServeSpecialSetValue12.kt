/*
 * Replaces the dictionary stored in a RealmAny property. The untyped invoke casts its argument to
 * RealmAny and delegates. The typed invoke gets the native dictionary for key on obj, clears it,
 * and puts every entry of the captured value into it with updatePolicy and cache. The invoke
 * argument itself is never read; only the captured value is copied.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in a RealmAny property of RealmServe
class `RealmServe$special$$inlined$setValue$io_realm_kotlin_library$12`(
    val obj: RealmObjectReference<RealmServe>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        invoke(value as RealmAny)
    }
    fun invoke(value: RealmAny) {
        // The native dictionary is bound to obj's property before it is cleared, so the entries
        // put below land in that property.
        val nativeDictionary = RealmInterop.realm_set_dictionary_zFBQ1b0(obj.objectPointer, key)
        // Remove all entries
        RealmInterop.realm_dictionary_clear(nativeDictionary)
        val operator =  realmAnyMapOperator(obj.mediator, obj.owner, nativeDictionary, false, false)
        // Because the dictionary was just cleared, the result holds only the source entries; a
        // captured value that is not a RealmAny throws ClassCastException.
        operator.putAll((this.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
