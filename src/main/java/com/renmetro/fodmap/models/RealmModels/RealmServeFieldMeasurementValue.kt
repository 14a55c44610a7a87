/*
 * Reads and writes RealmServe.measurementValue through untyped parameters; set widens any Number
 * to Double.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.measurementValue
internal object `RealmServe$Companion$io_realm_kotlin_fields$4` : y_2(
    RealmServe::class.java,
    "measurementValue",
    "getMeasurementValue()D",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).measurementValue
    }
    /**
     * An Int 3 is stored as 3.0, a Long above 2^53 may lose precision, and a non-Number value
     * throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).measurementValue = (value as Number).toDouble()
    }
}
