/*
 * Reads and writes RealmServe.oligos through untyped parameters; get returns the Int boxed as Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.oligos
internal object `RealmServe$Companion$io_realm_kotlin_fields$7` : y_2(
    RealmServe::class.java,
    "oligos",
    "getOligos()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).oligos
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 5.7 stores 5; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).oligos = (value as Number).toInt()
    }
}
