package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodFoodIdentifierProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "foodIdentifier", "getFoodIdentifier()Ljava/lang/String;", 0) {
    /**
     * foodIdentifier is a non-null String, like uuid: null or a non-String throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).foodIdentifier = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).foodIdentifier
    }
}
