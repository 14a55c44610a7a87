/*
 * Puts the object wrapped in a RealmAny into one property of a managed object, identified by
 * column key. After validating the target, it keeps a managed value that has the same owner, or
 * copies an unmanaged one into the realm using the update policy and cache. The final reference
 * goes to RealmObjectHelper as a native transport value. Suppressing the visibility errors lets
 * the code call the library's internal members.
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

/**
 * Stores the object held by a RealmAny in the property, copying unmanaged objects into the realm first.
 */
@SuppressWarnings("LongMethod")
class `RealmFood$special$$inlined$setValue$io_realm_kotlin_library$58`(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validity is checked first, so an invalid target throws before any object is copied in.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // A null value bypasses the checks below and results in a null reference being written.
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // A managed object from another realm reference or version is rejected instead of being
        // linked.
        if (valueReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Copies the unmanaged object; the cache reuses an earlier copy of the same object, and
        // updatePolicy settles primary key clashes.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, this.updatePolicy, this.cache)
      }
    }
    val objectReference = value?.realmObjectReference
    // Memory for the transport value is native, so it is freed in finally whether or not the write
    // succeeds.
    val allocator = JvmMemTrackingAllocator()
    try {
      RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), allocator.realmObjectTransport(objectReference))
    } finally {
      allocator.free()
    }
  }
}
