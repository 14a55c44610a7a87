/*
 * Property handle for RealmFood.uuid, the same field that RealmFoodUuidProperty reads and writes.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodPrimaryKeyProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "uuid", "getUuid()Ljava/lang/String;", 0) {
    /**
     * Null or a non-String value throws on the non-null String cast.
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
