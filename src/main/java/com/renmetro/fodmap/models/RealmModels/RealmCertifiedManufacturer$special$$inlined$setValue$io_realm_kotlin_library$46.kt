/*
 * Sets an object-typed property of a managed RealmCertifiedManufacturer from the object inside a
 * RealmAny. After checking that the target is valid, invoke makes sure the object belongs to the
 * target's realm version. If the object is unmanaged, invoke copies it into the realm with the
 * captured update policy and cache. The managed reference is then wrapped in a transport by a
 * short-lived allocator and written under the column key. The allocator is freed whatever the
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class `RealmCertifiedManufacturer$special$$inlined$setValue$io_realm_kotlin_library$46`(
    private val obj: RealmObjectReference<RealmCertifiedManufacturer>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Validity is checked before the owner is read, because the owner is compared against the
        // value's owner and used for any copy.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // Managed objects must belong to the same realm version as the target
                if (reference.owner != owner) {
                    // This is thrown when the value is managed by a different realm version than
                    // the target, for example a snapshot taken before the current write began.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Copying needs a live realm reference, which is why asValidLiveRealmReference is
                // used on the owner. The result replaces value with its managed copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val objectReference = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            // A null objectReference is passed through to realmObjectTransport unchanged.
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            // Releasing here in finally means the native allocation made for the transport does
            // not outlive this call, even on failure.
            allocator.free()
        }
    }
}
