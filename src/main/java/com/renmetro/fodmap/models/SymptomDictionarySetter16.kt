/*
 * Writes a dictionary into the Symptom property given by key. The property is set to a native
 * dictionary and that dictionary is emptied. The entries of the value captured at construction,
 * cast to RealmAny, are then copied in using the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

public class SymptomDictionarySetter16(
  private val obj: RealmObjectReference<Symptom>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<Any, Any>,
) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny) {
    // Replaces the stored dictionary with the contents of the given value
    val realmDictionaryPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key))
    // Clearing first means keys missing from the new value do not linger.
    RealmInterop.realm_dictionary_clear(realmDictionaryPointer)
    realmAnyMapOperator(obj.mediator, obj.owner, realmDictionaryPointer, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
