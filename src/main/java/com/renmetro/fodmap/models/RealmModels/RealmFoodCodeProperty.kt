package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodCodeProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "code", "getCode()Ljava/lang/String;", 0) {
    /**
     * Nullable String setter; passing a non-String, such as a Number, throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).code = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).code
    }
}
