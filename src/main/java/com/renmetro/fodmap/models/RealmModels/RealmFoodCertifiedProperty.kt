/*
 * Property handle for the nullable String RealmFood.certified.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodCertifiedProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "certified", "getCertified()Ljava/lang/String;", 0) {
    /**
     * Null passes the cast; a non-String value, or a receiver that is not a RealmFood, throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).certified = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).certified
    }
}
