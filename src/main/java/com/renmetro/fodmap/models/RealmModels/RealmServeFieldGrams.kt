/*
 * Reads and writes RealmServe.grams through untyped parameters; get returns the Int boxed as Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.grams
internal object `RealmServe$Companion$io_realm_kotlin_fields$6` : y_2(
    RealmServe::class.java,
    "grams",
    "getGrams()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).grams
    }
    /**
     * Any Number is accepted and truncated by toInt, so a Double 150.8 stores 150; other types
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).grams = (value as Number).toInt()
    }
}
