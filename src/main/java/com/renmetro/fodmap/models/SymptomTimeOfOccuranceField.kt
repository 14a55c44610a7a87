/*
 * Reads and writes the Long timeOfOccurance property of Symptom through a mutable property
 * reference with an untyped receiver and value.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomTimeOfOccuranceField : MutablePropertyReference1Impl(Symptom::class.java, "timeOfOccurance", "getTimeOfOccurance()J", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).timeOfOccurance

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).timeOfOccurance = (value as Number).toLong()
  }
}
