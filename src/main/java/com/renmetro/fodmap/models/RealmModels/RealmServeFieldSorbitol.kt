/*
 * Reads and writes RealmServe.sorbitol through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.sorbitol
internal object `RealmServe$Companion$io_realm_kotlin_fields$13` : y_2(
    RealmServe::class.java,
    "sorbitol",
    "getSorbitol()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).sorbitol
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 3.99 stores 3; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).sorbitol = (value as Number).toInt()
    }
}
