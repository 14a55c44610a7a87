/*
 * Reflective mutable property reference that reads and writes foodData on a SymptomReIntro
 * receiver.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FoodDataField : MutablePropertyReference1Impl(SymptomReIntro::class.java, "foodData", "getFoodData()I", 0) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SymptomReIntro).foodData
    }
    /**
     * Any Number is narrowed with toInt; a receiver that is not SymptomReIntro throws
     * ClassCastException.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as SymptomReIntro).foodData = (value as Number).toInt()
    }
}
