package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * certified_uuid is a non-null String, like uuid: null or a non-String throws.
 */
internal object RealmFoodCertifiedUuidProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "certified_uuid", "getCertified_uuid()Ljava/lang/String;", 0) {
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).certified_uuid = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).certified_uuid
    }
}
