/*
 * Replaces the contents of a RealmAny property with a list made from the captured value. The
 * property is set to a native list, which is emptied. All elements of the value are then inserted
 * starting at index 0, and object elements are handled according to the update policy and cache.
 * The function returns the result of insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list property with the elements of the RealmAny list value.
 */
@SuppressWarnings("LongMethod")
class `RealmFood$special$$inlined$setValue$io_realm_kotlin_library$55`(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val listKey: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(key))
    // Emptying the list before inserting at index 0 means the list ends up holding only the new
    // elements, in the same order.
    RealmInterop.realm_list_clear(listKey)
    // If the captured value is not a RealmAny, the cast throws ClassCastException.
    return realmAnyListOperator(this.obj.mediator, this.obj.owner, listKey, false, false).insertAll(
      0,
      (value as RealmAny).asList(),
      this.updatePolicy,
      this.cache
    )
  }
}
