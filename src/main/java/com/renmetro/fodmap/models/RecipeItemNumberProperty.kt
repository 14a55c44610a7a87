/*
 * Mutable property reference for RecipeItem.number; set truncates any Number with toInt, so 2.7 is
 * stored as 2.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemNumberProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "number", "getNumber()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).number
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).number = (value as Number).toInt()
    }
}
