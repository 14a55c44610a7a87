/*
 * Reads and writes RealmServe.fructose through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.fructose
internal object `RealmServe$Companion$io_realm_kotlin_fields$9` : y_2(
    RealmServe::class.java,
    "fructose",
    "getFructose()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).fructose
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Float 4.6 stores 4; a non-Number value
     * throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).fructose = (value as Number).toInt()
    }
}
