package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Unlike uuid, certified_uuid is nullable, whereas the uuid setter rejects null.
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
