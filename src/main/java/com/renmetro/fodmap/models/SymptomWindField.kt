/*
 * Reads and writes Symptom.wind, an Int, through a mutable property reference; set accepts any
 * Number and narrows it with toInt.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SymptomWindField : MutablePropertyReference1Impl(Symptom::class.java, "wind", "getWind()I", 0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Symptom).wind

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Symptom).wind = (value as Number).toInt()
  }
}
