/*
 * Property handle for the nullable String RealmFood.new.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodNewProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "new", "getNew()Ljava/lang/String;", 0) {
    /**
     * Unlike name, null passes here; the cast still rejects non-String values with
     * ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).new = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).new
    }
}
