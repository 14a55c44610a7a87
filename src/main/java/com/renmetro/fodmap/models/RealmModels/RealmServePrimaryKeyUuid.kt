/*
 * Gives untyped get and set access to RealmServe.uuid, with the same property name and getter
 * signature that the uuid field accessor uses.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Primary key for RealmServe
internal object `RealmServe$Companion$io_realm_kotlin_primaryKey$1` : y_2(
    RealmServe::class.java,
    "uuid",
    "getUuid()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).uuid
    }
    /**
     * A null or non-String value throws on the cast, leaving uuid unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).uuid = value as String
    }
}
