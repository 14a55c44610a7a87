/*
 * Writes a value that is already in native transport form into one property of the target object,
 * chosen by its column key, with no copying or checks of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

@SuppressWarnings("LongMethod")
class `RealmFood$special$$inlined$setValue$io_realm_kotlin_library$53`(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long
): Function1<RealmValue,Unit> {
  override fun invoke(realmValue: RealmValue) {
    // Nothing here frees realmValue, so whatever allocated it has to stay alive until this call
    // returns.
    RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
  }
}
