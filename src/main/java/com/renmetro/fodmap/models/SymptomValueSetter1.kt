/*
 * Writes an already converted RealmValue into the Symptom property identified by key, passing obj,
 * key and value straight to RealmObjectHelper with no checks or conversion in this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

public class SymptomValueSetter1(
  private val obj: RealmObjectReference<Symptom>,
  private val key: Long,
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
  }
}
