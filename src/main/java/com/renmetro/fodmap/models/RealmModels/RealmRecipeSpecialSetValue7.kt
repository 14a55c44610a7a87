/*
 * Writes a RealmAny list into one property of a managed RealmRecipe. When invoked, it gets the
 * core list for the captured key, empties it and inserts the captured value's elements through a
 * list operator, returning whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class RealmRecipeSpecialSetValue7(
    private val obj: RealmObjectReference<RealmRecipe>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    // Replaces the stored list with the elements of the captured RealmAny value.
    override fun invoke(realmValue: RealmAny): Any {
        val coreList = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(coreList)
        // Inserting at index 0 into the just-cleared list keeps the source order. The captured
        // value, not the argument, must be a RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, coreList, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
