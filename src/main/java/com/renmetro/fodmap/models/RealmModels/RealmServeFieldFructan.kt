/*
 * Reads and writes RealmServe.fructan through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.fructan
internal object `RealmServe$Companion$io_realm_kotlin_fields$14` : y_2(
    RealmServe::class.java,
    "fructan",
    "getFructan()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).fructan
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 2.9 stores 2 and a Long 7 stores
     * 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).fructan = (value as Number).toInt()
    }
}
