/*
 * Reflective mutable property reference that reads and writes challangeVersion on a SymptomReIntro
 * receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ChallangeVersionField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "challangeVersion", "getChallangeVersion()I", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).challangeVersion
    }
    /**
     * Accepts any Number and narrows it with toInt; a receiver of another type throws
     * ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).challangeVersion = (value as Number).toInt()
    }
}
