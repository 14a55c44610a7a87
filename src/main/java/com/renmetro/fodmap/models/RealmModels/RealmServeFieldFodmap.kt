package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.y_2

// Realm backing field specification for RealmServe.fodmap
internal object `RealmServe$Companion$io_realm_kotlin_fields$5` : y_2(
    RealmServe::class.java,
    "fodmap",
    "getFodmap()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmServe).fodmap
    }
    /**
     * Generic types are erased at runtime, so this cast checks only for RealmList, not that the
     * elements are Int?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmServe).fodmap = value as RealmList<Int?>
    }
}
