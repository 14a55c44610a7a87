package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

internal object RealmRecipeFibreField : y_2(RealmRecipe::class.java, "fibre", "getFibre()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any): Any? { return (receiver as RealmRecipe).fibre }

    /**
     * Null clears fibre; any value that is not a Double throws ClassCastException.
     */
    public override fun set(receiver: Any, value: Any?) { (receiver as RealmRecipe).fibre = value as Double? }
}
