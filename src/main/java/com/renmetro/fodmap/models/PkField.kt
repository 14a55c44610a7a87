/*
 * Reflective mutable property reference that reads and writes the Long pk on a SymptomReIntro
 * receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PkField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "pk", "getPk()J", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).pk
    }
    /**
     * Any Number is converted with toLong; a wrong receiver type throws ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).pk = (value as Number).toLong()
    }
}
