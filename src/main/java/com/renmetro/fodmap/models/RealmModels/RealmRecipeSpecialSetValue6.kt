/*
 * Stores a Realm object carried inside a RealmAny into a property of a managed RealmRecipe.
 * Invoking it takes the object out of the RealmAny. A managed object is checked against the
 * parent's realm, and an unmanaged one is copied in. Its reference is then written through a
 * memory-tracking allocator, which is freed afterwards even if the write throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RealmRecipeSpecialSetValue6(
    private val obj: RealmObjectReference<RealmRecipe>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Runs before mediator and owner are read, so an invalid parent is rejected before
        // anything is written.
        obj.checkValid()
        val mediator = obj.mediator
        val realm = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first.
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // A managed object from another realm instance is refused instead of being linked.
                if (reference.owner != realm) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The update policy and cache are passed on to this copy.
                value = copyToRealm(mediator, realm.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        } else {
            value = null
        }
        val objectReference = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases native memory whether or not the write succeeds.
            allocator.free()
        }
    }
}
