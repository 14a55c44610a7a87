package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeNutritionField : MutablePropertyReference1Impl(RealmRecipe::class.java, "nutrition", "getNutrition()Lio/realm/kotlin/types/RealmList;", 0) {
    public override fun get(receiver: Any?): Any { return (receiver as RealmRecipe).nutrition }

    /**
     * Null passes the cast; a RealmList holding the wrong element type is not rejected at this
     * point, only later.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).nutrition = castList(value as RealmList<*>?) }

    // Element types are erased at runtime, so only the RealmList type itself is checked
    @Suppress("UNCHECKED_CAST")
    private fun <T> castList(list: RealmList<*>?): T = list as T
}
