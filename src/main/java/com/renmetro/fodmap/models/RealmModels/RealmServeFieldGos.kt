/*
 * Reads and writes RealmServe.gos through untyped parameters; get returns the Int boxed as Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.gos
internal object `RealmServe$Companion$io_realm_kotlin_fields$11` : y_2(
    RealmServe::class.java,
    "gos",
    "getGos()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).gos
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double -1.5 stores -1; other types
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).gos = (value as Number).toInt()
    }
}
