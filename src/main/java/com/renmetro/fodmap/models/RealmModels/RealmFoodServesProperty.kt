/*
 * Property handle for RealmFood.serves, a RealmList of RealmServe.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodServesProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "serves", "getServes()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * The cast checks only RealmList at run time; a list holding other objects passes here, and
     * null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).serves = value as RealmList<RealmServe>
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).serves
    }
}
