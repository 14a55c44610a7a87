// Calls internal members of the Realm library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Callback that stores an object held in a RealmAny into one keyed property of a managed
 * RealmCertifiedManufacturer, first making sure that object belongs to the same realm.
 */
class RealmCertifiedManufacturerSpecialSetValue10(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // When realmObject is null, the ownership checks are skipped and a null reference goes to
        // the transport below.
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // checkValid runs before mediator and owner are read, so an invalid target stops the write
        // before anything is copied.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val realmObjectReference = realmObject.realmObjectReference
            if (realmObjectReference != null) {
                // An already managed object whose owner differs from the target's owner is
                // rejected with the outdated-object error.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it.",
                    )
                }
            } else {
                // Unmanaged objects are copied into the realm first
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // The allocator holds the native memory for the transport value, and the finally block
        // frees it even if the write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            // After a copy, realmObject is the managed copy, so its reference is the one linked.
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(realmObject?.realmObjectReference))
        } finally {
            allocator.free()
        }
    }
}
