/*
 * Mutable property reference for RecipeItem.grams; set accepts any Number and stores its Double
 * form, so an Int 3 becomes 3.0.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemGramsProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "grams", "getGrams()D", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).grams
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).grams = (value as Number).toDouble()
    }
}
