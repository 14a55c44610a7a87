/*
 * Reads and writes the Long primary key pk of Symptom through a mutable property reference; set
 * narrows any Number with toLong.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomPkField : MutablePropertyReference1Impl(Symptom::class.java, "pk", "getPk()J", 0) {
  override fun get(receiver: Any?): Any? = (receiver as Symptom).pk
  override fun set(receiver: Any?, value: Any?) {
    (receiver as Symptom).pk = (value as Number).toLong()
  }
}
