/*
 * Sets an object-link property of a managed Realm object, chosen by numeric key, to the object
 * held in a RealmAny argument. The object is first checked against the target's realm or copied
 * into it. The link is then written through a native transport that lives only for this call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RecipeItemRealmObjectSetter(
    private val obj: RealmObjectReference<*>,
    val key: Long,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // This fails early if the target is no longer valid, before its mediator and owner are
        // read.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A null value skips both the owner check and the copy, and is passed on as a null
        // reference.
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // A managed value must share the target's owner. An object from a different owner
                // is rejected rather than linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // The allocator backs the transport value. The finally block frees it even when the set
        // throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                    obj,
                    PropertyKey(key),
                    allocator.realmObjectTransport(value?.realmObjectReference)
            )
        } finally {
            allocator.free()
        }
    }
}
