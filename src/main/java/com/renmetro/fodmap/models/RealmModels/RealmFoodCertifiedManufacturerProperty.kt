/*
 * Property handle for RealmFood.certifiedManufacturer, a nullable RealmCertifiedManufacturer link,
 * with get and set taking the receiver as Any.
 */
package com.renmetro.fodmap.models.RealmModels

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodCertifiedManufacturerProperty :
    MutablePropertyReference1Impl(
        RealmFood::class.java,
        "certifiedManufacturer",
        "getCertifiedManufacturer()Lcom/renmetro/fodmap/models/RealmModels/RealmCertifiedManufacturer;",
        0,
    ) {
    /**
     * Null passes the cast and is assigned; a value of any other type throws ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).certifiedManufacturer = value as RealmCertifiedManufacturer?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).certifiedManufacturer
    }
}
