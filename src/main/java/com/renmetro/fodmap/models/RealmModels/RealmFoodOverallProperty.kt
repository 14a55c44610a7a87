/*
 * Property handle for the Int RealmFood.overall.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodOverallProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "overall", "getOverall()I", 0) {
    /**
     * Any Number is narrowed by toInt, so 3.9 stores 3 and -3.9 stores -3; null throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).overall = (value as Number).toInt()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).overall
    }
}
