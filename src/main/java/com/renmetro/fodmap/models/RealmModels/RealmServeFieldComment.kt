/*
 * Reads and writes RealmServe.comment through untyped receiver and value parameters, casting each
 * to its declared type.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.comment
internal object `RealmServe$Companion$io_realm_kotlin_fields$3` : y_2(
    RealmServe::class.java,
    "comment",
    "getComment()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).comment
    }
    /**
     * A null or non-String value fails the cast and throws before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).comment = value as String
    }
}
