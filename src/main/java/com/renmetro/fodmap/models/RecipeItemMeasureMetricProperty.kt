/*
 * Mutable property reference for RecipeItem.measure_metric; set casts the value to String, so null
 * or non-String input throws.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemMeasureMetricProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "measure_metric", "getMeasure_metric()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).measure_metric
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).measure_metric = value as String
    }
}
