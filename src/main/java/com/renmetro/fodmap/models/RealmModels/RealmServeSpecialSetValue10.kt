/*
 * Sets an object held in a RealmAny on a property of a managed RealmServe. The untyped invoke
 * casts its argument to RealmAny and delegates. The typed invoke extracts the object, rejects a
 * managed object owned elsewhere, and copies an unmanaged one into the realm using updatePolicy
 * and cache. It then writes a native transport of the resulting reference under key.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.getRealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Writes the object held by a RealmAny value, copying unmanaged objects into the realm first
class `RealmServe$special$$inlined$setValue$io_realm_kotlin_library$10`(
    val obj: RealmObjectReference<RealmServe>,
    val key: Long,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        invoke(value as RealmAny)
    }
    fun invoke(value: RealmAny) {
        // The variable is nullable; when it is null both checks below are skipped and a null
        // reference is transported.
        var referencedObj: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // obj is validated before its mediator and owner are read and used for the write.
        obj.`checkValid$io_realm_kotlin_library`()
        val mediator = obj.mediator
        val owner = obj.owner
        if (referencedObj != null) {
            val objectReference = getRealmObjectReference(referencedObj)
            if (objectReference != null) {
                // A managed object whose owner differs from obj's owner, such as an outdated
                // version, is refused instead of being linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object has no reference yet, so a managed copy is made in the live
                // realm and replaces referencedObj.
                referencedObj = copyToRealm(mediator, owner.asValidLiveRealmReference(), referencedObj, updatePolicy, cache)
            }
        }
        val referencedReference = referencedObj?.let { getRealmObjectReference(it) }
        // The allocator holds native memory for the transport value and is freed only after the
        // setter has consumed it.
        val arena = JvmMemTrackingAllocator()
        RealmObjectHelper.`setValueTransportByKey_WQPMd18$io_realm_kotlin_library`(obj, key, arena.realmObjectTransport_ajuLxiE(referencedReference))
        arena.free()
    }
}
