/*
 * Reflective mutable property reference that reads and writes the Long timeOfOccurance on a
 * SymptomReIntro receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeOfOccuranceField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "timeOfOccurance", "getTimeOfOccurance()J", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).timeOfOccurance
    }
    /**
     * Any Number is converted with toLong; a receiver that is not SymptomReIntro throws
     * ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).timeOfOccurance = (value as Number).toLong()
    }
}
