/*
 * Property handle for RealmFood.name, a String.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodNameProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "name", "getName()Ljava/lang/String;", 0) {
    /**
     * The cast is to non-null String, so null throws, as does any non-String value.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).name = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).name
    }
}
