/*
 * Property handle for the nullable String RealmFood.is_solid, whose getter signature is is_solid()
 * with no get prefix.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodIsSolidProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "is_solid", "is_solid()Ljava/lang/String;", 0) {
    /**
     * Null is accepted; a non-String value throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).is_solid = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).is_solid
    }
}
