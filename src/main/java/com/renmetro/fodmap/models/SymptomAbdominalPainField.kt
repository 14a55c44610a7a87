/*
 * Reads and writes Symptom.abdominalPain through Kotlin's mutable property reference API, given an
 * untyped receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomAbdominalPainField : MutablePropertyReference1Impl(Symptom::class.java, "abdominalPain", "getAbdominalPain()I", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).abdominalPain

  /**
   * A non-Symptom receiver or a non-Number value fails its cast.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).abdominalPain = (value as Number).toInt()
  }
}
