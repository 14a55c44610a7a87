/*
 * Replaces one dictionary property of a managed RealmRecipe with the dictionary inside a captured
 * RealmAny. Invoking it fetches the core dictionary for the key, clears it, and then puts every
 * entry using the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

internal class RealmRecipeSpecialSetValue8(
    private val obj: RealmObjectReference<RealmRecipe>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    // Replaces the stored dictionary with the entries of the captured RealmAny value.
    override fun invoke(realmValue: RealmAny) {
        // This core dictionary handle is shared by the clear call and the map operator below.
        val coreDict = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        RealmInterop.realm_dictionary_clear(coreDict)
        // The invoke argument is not read; the entries come from value, which fails the cast
        // unless it is a RealmAny.
        realmAnyMapOperator(obj.mediator, obj.owner, coreDict, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
