/*
 * Exposes Symptom.pk as a mutable property reference; 3.7 passed to set is stored as 3 after
 * toLong.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomPrimaryKeyPkProperty : MutablePropertyReference1Impl(Symptom::class.java, "pk", "getPk()J", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).pk

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).pk = (value as Number).toLong()
  }
}
