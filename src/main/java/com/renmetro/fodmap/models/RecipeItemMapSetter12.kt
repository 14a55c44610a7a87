/*
 * Copies a RealmAny dictionary into a dictionary property of a managed object and replaces its
 * earlier entries; invoke gets the native map handle, clears it, then puts every entry through a
 * map operator tied to the object's mediator and owning realm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in the property with the entries of the RealmAny dictionary value.
class `RecipeItem$special$$inlined$setValue$io_realm_kotlin_library$12`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        // Native dictionary handle for the property with this key.
        val mapPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys that are missing from the new value do not stay behind after
        // putAll.
        RealmInterop.realm_dictionary_clear(mapPointer)
        // updatePolicy and the shared cache go to putAll for any object values it imports; a value
        // that is not a RealmAny makes the cast throw.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
