/*
 * Replaces a dictionary-typed property of a managed Realm object, chosen by numeric key, when
 * called as a one-argument function. It uses the value given at construction, not the argument
 * passed to invoke.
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

class RecipeItemRealmMapSetter(
    private val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val ptr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys missing from the new dictionary do not survive. Without it,
        // putAll would only add or overwrite entries.
        RealmInterop.realm_dictionary_clear(ptr)
        // The value must be a RealmAny that holds a dictionary, or the cast or asDictionary
        // throws.
        realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
