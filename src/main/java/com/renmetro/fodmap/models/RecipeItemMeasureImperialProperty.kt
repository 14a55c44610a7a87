/*
 * Mutable property reference for RecipeItem.measure_imperial; set casts the value to String, so
 * null or non-String input throws.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemMeasureImperialProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "measure_imperial", "getMeasure_imperial()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).measure_imperial
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).measure_imperial = value as String
    }
}
