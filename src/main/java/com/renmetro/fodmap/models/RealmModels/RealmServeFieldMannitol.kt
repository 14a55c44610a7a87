/*
 * Reads and writes RealmServe.mannitol through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.mannitol
internal object `RealmServe$Companion$io_realm_kotlin_fields$12` : y_2(
    RealmServe::class.java,
    "mannitol",
    "getMannitol()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).mannitol
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 0.99 stores 0; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).mannitol = (value as Number).toInt()
    }
}
