/*
 * Writes the object held by a RealmAny into an object-link property of a managed Realm object. The
 * untyped invoke casts its argument and hands off to the typed one. The typed invoke checks that
 * the owner is valid and turns the linked object into a reference in the same realm, copying
 * unmanaged objects in with the update policy and shared cache. It then writes that reference
 * through a temporary allocator that is freed afterwards.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectUtilKt
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.RealmUtilsKt
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

import kotlin.jvm.functions.Function1

/**
 * Lambda support class to support custom model Kotlin setters. Stores the object held by a RealmAny,
 * importing it into the realm first when it is unmanaged.
 */
public class RealmRecipeSetRealmAnyObject(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, BaseRealmObject>,
) : Function1<Any?, Any?> {
    /**
     * Function1 entry point: an argument that is not a RealmAny fails the cast, and Unit is
     * returned after the write.
     */
    override fun invoke(p1: Any?): Any {
        invoke(p1 as RealmAny)
        return Unit
    }

    fun invoke(value: RealmAny) {
        // Validity is checked before the mediator and owner are read, so a write through an
        // invalid object stops here.
        obj.`checkValid$io_realm_kotlin_library`()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        val realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        val objRef = realmObject.let { element ->
            if (element != null) {
                val elementRef = RealmObjectUtilKt.getRealmObjectReference(element)
                if (elementRef == null) {
                    // A missing reference selects the copy branch: the element is copied into the
                    // live realm, and the copy supplies the reference used below.
                    RealmUtilsKt.copyToRealm(mediator, owner.asValidLiveRealmReference(), element, updatePolicy, cache)
                } else {
                    // An already-managed element must share this object's realm reference;
                    // otherwise require throws IllegalArgumentException carrying the findLatest
                    // hint.
                    require(elementRef.owner == owner) {
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it."
                    }
                    element
                }
            } else {
                // With no object, objRef stays null and the transport built below carries that
                // null.
                null
            }
        }?.let { RealmObjectUtilKt.getRealmObjectReference(it) }

        // The allocator backs the transport's native memory, and freeing it in finally releases
        // that memory even if the write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.INSTANCE.`setValueTransportByKey_WQPMd18$io_realm_kotlin_library`(obj, key, allocator.realmObjectTransport_ajuLxiE(objRef))
        } finally {
            allocator.free()
        }
    }
}
