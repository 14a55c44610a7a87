/*
 * Reads and writes the Int property isAdequateControl of Symptom through a mutable property
 * reference with an untyped receiver and value.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomAdequateControlField : MutablePropertyReference1Impl(Symptom::class.java, "isAdequateControl", "isAdequateControl()I", 0) {
  override fun get(receiver: Any?): Any? = (receiver as Symptom).isAdequateControl
  override fun set(receiver: Any?, value: Any?) {
    (receiver as Symptom).isAdequateControl = (value as Number).toInt()
  }
}
