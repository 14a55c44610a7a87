/*
 * Exposes RealmRecipe's nullable title string as a mutable property reference, reading and writing
 * through the receiver cast to RealmRecipe.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeTitleField : MutablePropertyReference1Impl(RealmRecipe::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).title }

    /**
     * Null clears the title; a value that is not a String fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).title = value as String? }
}
