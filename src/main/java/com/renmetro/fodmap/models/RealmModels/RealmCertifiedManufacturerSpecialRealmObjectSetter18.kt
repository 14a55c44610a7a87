/*
 * Points a link property of a managed object at the object inside a RealmAny, copying an unmanaged
 * object into the target's realm before the write.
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

@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "EXPERIMENTAL_API_USAGE",
    "DEPRECATION",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
)
class RealmCertifiedManufacturerSpecialRealmObjectSetter18(

    private val obj: RealmObjectReference<out BaseRealmObject>,

    private val key: Long,

    private val updatePolicy: UpdatePolicy,

    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {

    override fun invoke(it: RealmAny): Unit {
        // If this yields null, null flows on unchanged and reaches realmObjectTransport as the
        // reference to store.
        var realmObject: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        // Validity is checked before mediator and owner are read, because the ownership test and
        // the copy both rely on them.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must come from the same realm version; unmanaged ones are copied in first
        if (realmObject != null) {
            val existingReference = realmObject.realmObjectReference
            if (existingReference != null) {
                // The equality test on owners runs before any write, so a rejected object leaves
                // the property untouched.
                if (existingReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy is made into the live version of the target's owner using updatePolicy
                // and cache, and the returned managed object takes realmObject's place so its
                // reference is stored.
                realmObject = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    realmObject,
                    updatePolicy,
                    cache,
                )
            }
        }
        // Memory for the transport value comes from this allocator, which is why free is called
        // only once the set has returned.
        val transportAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            transportAllocator.realmObjectTransport(realmObject?.realmObjectReference),
        )
        transportAllocator.free()
    }
}
