/*
 * Reads and writes RealmServe.polyols through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.polyols
internal object `RealmServe$Companion$io_realm_kotlin_fields$8` : y_2(
    RealmServe::class.java,
    "polyols",
    "getPolyols()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).polyols
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 1.2 stores 1; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).polyols = (value as Number).toInt()
    }
}
