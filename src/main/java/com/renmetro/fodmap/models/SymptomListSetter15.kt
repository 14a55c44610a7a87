/*
 * Writes a list into the Symptom property given by key. The property is set to a native list and
 * that list is emptied. The elements of the value captured at construction, cast to RealmAny, are
 * then inserted using the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

public class SymptomListSetter15(
  private val obj: RealmObjectReference<Symptom>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<Any, Any>,
) : Function1<RealmAny, Any> {
  public override fun invoke(realmValue: RealmAny): Any {
    // Replaces the stored list with the contents of the given value
    val realmListPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
    // The list is emptied first so that inserting at index 0 leaves exactly the new elements, in
    // source order.
    RealmInterop.realm_list_clear(realmListPointer)
    return realmAnyListOperator(obj.mediator, obj.owner, realmListPointer, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
