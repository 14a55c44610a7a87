/*
 * Property handle for RealmFood.associatedCountries: get reads the list and set replaces it, and a
 * receiver that is not a RealmFood throws.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodAssociatedCountriesProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "associatedCountries", "getAssociatedCountries()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Only RealmList is checked at run time, so a list with other element types passes the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).associatedCountries = value as RealmList<RealmAssociatedCountries>
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).associatedCountries
    }
}
