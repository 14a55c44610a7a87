/*
 * Replaces the contents of a dictionary property on a managed object with the dictionary held in a
 * RealmAny value supplied at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "EXPERIMENTAL_API_USAGE",
    "DEPRECATION",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
)
/**
 * updatePolicy and cache are not read here, only passed on to putAll, and the key is wrapped in
 * PropertyKey on each call.
 */
class RealmCertifiedManufacturerSpecialMapSetter12(

    private val obj: RealmObjectReference<out BaseRealmObject>,

    private val key: Long,

    private val value: Any,

    private val updatePolicy: UpdatePolicy,

    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {

    override fun invoke(it: RealmAny): Unit {
        RealmInterop
            .realm_set_dictionary(
                obj.objectPointer,
                PropertyKey(key),
            ).also { dest_mapptr ->
                RealmInterop.realm_dictionary_clear(dest_mapptr)
                // The dictionary is cleared before putAll, so keys missing from the source do not
                // survive: an existing {a: 1} with source {b: 2} ends as {b: 2}. Using also
                // discards putAll's result, so invoke yields Unit.
                realmAnyMapOperator(
                    obj.mediator,
                    obj.owner,
                    dest_mapptr,
                    false,
                    false,
                ).putAll(
                    (value as RealmAny).asDictionary(),
                    updatePolicy,
                    cache,
                )
            }
    }
}
