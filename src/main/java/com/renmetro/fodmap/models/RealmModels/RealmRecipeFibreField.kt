/*
 * Exposes RealmRecipe's nullable fibre value as a mutable property reference that reads and writes
 * it through the receiver.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmRecipeFibreField : MutablePropertyReference1Impl(RealmRecipe::class.java, "fibre", "getFibre()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? { return (receiver as RealmRecipe).fibre }

    /**
     * Only a Double or null passes the cast; an Int such as 3 throws.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as RealmRecipe).fibre = value as Double? }
}
