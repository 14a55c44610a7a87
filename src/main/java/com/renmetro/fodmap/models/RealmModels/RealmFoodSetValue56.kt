/*
 * Replaces the contents of a RealmAny property with a dictionary made from the captured value. The
 * property is set to a native dictionary, which is emptied. All entries are then written through
 * the map operator, and object values follow the update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary property with the entries of the RealmAny dictionary value.
 */
@SuppressWarnings("LongMethod")
class `RealmFood$special$$inlined$setValue$io_realm_kotlin_library$56`(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val dictKey: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(key))
    // Clearing first means the result has no stale keys, because putAll by itself would only add
    // or overwrite.
    RealmInterop.realm_dictionary_clear(dictKey)
    // If the captured value is not a RealmAny, the cast throws ClassCastException.
    realmAnyMapOperator(this.obj.mediator, this.obj.owner, dictKey, false, false)
      .putAll(
        (value as RealmAny).asDictionary(),
        this.updatePolicy,
        this.cache
      )
  }
}
