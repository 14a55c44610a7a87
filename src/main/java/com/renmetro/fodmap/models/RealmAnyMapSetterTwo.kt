/*
 * Replaces a dictionary property of a managed realm object, found by property key, with the
 * dictionary inside the captured RealmAny value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class RealmAnyMapSetterTwo(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any?>
) : Function1<RealmAny, Unit> {
    public override fun invoke(realmValue: RealmAny) {
        val mapRef = RealmInterop.realm_set_dictionary(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
        // Clearing before putAll drops keys absent from the new dictionary, making this a full
        // replacement; the invoke argument is not read, only the captured value.
        RealmInterop.realm_dictionary_clear(mapRef)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, mapRef, false, false)
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
