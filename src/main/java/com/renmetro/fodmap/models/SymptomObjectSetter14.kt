/*
 * Stores a link to another realm object in the Symptom property given by key. The object is taken
 * from the RealmAny argument. A managed object must share obj's owner, an unmanaged one is first
 * copied into the realm with the stored update policy and cache, and a null passes through. The
 * reference is then written through a native transport whose allocator is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class SymptomObjectSetter14(
  private val obj: RealmObjectReference<Symptom>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<Any, Any>,
) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny) {
    var `value`: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Managed objects must belong to this realm; unmanaged ones are copied in first
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // A mismatch throws before anything is written here.
        if (valueReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // value now holds the managed copy, so its reference is read below.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    val objectReference = value?.realmObjectReference
    val allocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
    } finally {
      // Runs even when the write throws, so the allocator is always freed.
      allocator.free()
    }
  }
}
