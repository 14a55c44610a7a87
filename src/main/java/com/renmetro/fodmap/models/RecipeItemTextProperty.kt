/*
 * Mutable property reference for RecipeItem.text; set casts to String, so null or non-String
 * values throw.
 */
package com.renmetro.fodmap.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecipeItemTextProperty :
    MutablePropertyReference1Impl(RecipeItem::class.java, "text", "getText()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RecipeItem).text
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecipeItem).text = value as String
    }
}
