/*
 * Reflective mutable property reference that reads and writes challangeType on a SymptomReIntro
 * receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ChallangeTypeField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "challangeType", "getChallangeType()I", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).challangeType
    }
    /**
     * Accepts any Number and narrows it with toInt; a receiver of another type throws
     * ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).challangeType = (value as Number).toInt()
    }
}
