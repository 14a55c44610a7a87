/*
 * Reflective mutable property reference that reads and writes qtyData on a SymptomReIntro
 * receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QtyDataField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "qtyData", "getQtyData()I", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).qtyData
    }
    /**
     * Any Number is narrowed with toInt; a receiver that is not SymptomReIntro throws
     * ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).qtyData = (value as Number).toInt()
    }
}
