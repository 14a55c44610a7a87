package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodCodeProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "code", "getCode()Ljava/lang/String;", 0) {
    /**
     * String setter; code is non-null, so null, like a non-String such as a Number, throws.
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
