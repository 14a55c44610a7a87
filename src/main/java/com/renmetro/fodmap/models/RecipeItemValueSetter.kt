/*
 * Writes an already-converted RealmValue into the property chosen by numeric key on a managed
 * Realm object, when called as a function. It does no conversion or owner check of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class RecipeItemValueSetter(
    private val obj: RealmObjectReference<*>,
    val key: Long
): Function1<RealmValue, Unit> {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                value
        )
    }
}
