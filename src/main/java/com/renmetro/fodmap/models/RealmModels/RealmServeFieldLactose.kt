/*
 * Reads and writes RealmServe.lactose through untyped parameters; get returns the Int boxed as
 * Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.lactose
internal object `RealmServe$Companion$io_realm_kotlin_fields$10` : y_2(
    RealmServe::class.java,
    "lactose",
    "getLactose()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).lactose
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 2.9 stores 2; a null or
     * non-Number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).lactose = (value as Number).toInt()
    }
}
