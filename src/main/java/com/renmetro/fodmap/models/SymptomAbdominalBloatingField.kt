/*
 * Reads and writes Symptom.abdominalBloating through Kotlin's mutable property reference API,
 * given an untyped receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomAbdominalBloatingField : MutablePropertyReference1Impl(Symptom::class.java, "abdominalBloating", "getAbdominalBloating()I", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).abdominalBloating

  /**
   * Any Number is narrowed with toInt, so 2.9 becomes 2.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).abdominalBloating = (value as Number).toInt()
  }
}
