/*
 * Sets an object-link property of a managed object from a RealmAny value. invoke extracts the
 * object and checks that the target is still valid. It then copies an unmanaged object into the
 * target's live realm and writes the link through a temporary native allocator that is freed
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmFoodSetRealmObjectC(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    var realmObjectToInsert: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // This fails before any copy is made if the target object is no longer valid.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Copy to realm if unmanaged; managed objects must belong to the same realm version. Null is set as null.
    if (realmObjectToInsert != null) {
      val objectReference = realmObjectToInsert.realmObjectReference
      if (objectReference != null) {
        // A managed object from a different realm version is rejected instead of being linked.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The cache is passed along so that objects reached more than once during the copy map to
        // one managed copy.
        realmObjectToInsert = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObjectToInsert, updatePolicy, cache)
      }
    }
    val allocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(realmObjectToInsert?.realmObjectReference))
    } finally {
      // Freeing in finally releases the native transport memory even when the set throws.
      allocator.free()
    }
  }
}
