/*
 * Writes the realm object held in a RealmAny into an object-link property of a managed realm
 * object, selected by property key. An unmanaged object is first copied into the owner's live
 * realm with the given update policy and shared cache, while a managed one must have the same
 * owner as the target. The resulting reference is then written through a native transport value
 * whose allocator is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RealmAnyObjectSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any?>
) : Function1<RealmAny, Unit> {
    public override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must belong to the same version
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // An object managed by a different realm reference than the target's owner is
                // rejected instead of being linked.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        val targetReference = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(targetReference))
        } finally {
            allocator.free()
        }
    }
}
