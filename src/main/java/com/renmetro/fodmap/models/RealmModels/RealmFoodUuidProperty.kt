/*
 * Property handle for RealmFood.uuid, the same field that RealmFoodPrimaryKeyProperty targets.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodUuidProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "uuid", "getUuid()Ljava/lang/String;", 0) {
    /**
     * Null or a non-String throws, since uuid is set through a non-null String cast.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).uuid = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).uuid
    }
}
