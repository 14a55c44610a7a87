/*
 * Mutable property reference for RecipeItem.measure_type; set casts to String, so null or
 * non-String input throws.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemMeasureTypeProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "measure_type", "getMeasure_type()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).measure_type
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).measure_type = value as String
    }
}
