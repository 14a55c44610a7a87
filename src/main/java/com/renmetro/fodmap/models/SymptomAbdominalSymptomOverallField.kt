/*
 * Reads and writes Symptom.abdominalSymptomOverall through a mutable property reference whose
 * receiver and value arrive untyped.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomAbdominalSymptomOverallField : MutablePropertyReference1Impl(Symptom::class.java, "abdominalSymptomOverall", "getAbdominalSymptomOverall()I", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).abdominalSymptomOverall

  /**
   * A Long such as 4294967297 wraps to 1 under toInt.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).abdominalSymptomOverall = (value as Number).toInt()
  }
}
