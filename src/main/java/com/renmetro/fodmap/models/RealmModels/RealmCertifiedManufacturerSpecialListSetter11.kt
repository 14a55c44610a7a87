/*
 * Replaces the contents of a list property on a managed object with the list held in a RealmAny
 * value supplied at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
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
 * The key is wrapped in PropertyKey on each call, and updatePolicy and cache are not read here but
 * handed straight to insertAll.
 */
class RealmCertifiedManufacturerSpecialListSetter11(

    private val obj: RealmObjectReference<out BaseRealmObject>,

    private val key: Long,

    private val value: Any,

    private val updatePolicy: UpdatePolicy,

    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {

    override fun invoke(it: RealmAny): Any =
        RealmInterop
            .realm_set_list(
                obj.objectPointer,
                PropertyKey(key),
            ).let { dest_listptr ->
                RealmInterop.realm_list_clear(dest_listptr)
                // The list is cleared first, so this replaces rather than appends: an existing [a,
                // b] with a source of [x] ends as [x]. The cast throws ClassCastException if value
                // is not a RealmAny, and insertAll's result is what invoke returns.
                realmAnyListOperator(
                    obj.mediator,
                    obj.owner,
                    dest_listptr,
                    false,
                    false,
                ).insertAll(
                    0,
                    (value as RealmAny).asList(),
                    updatePolicy,
                    cache,
                )
            }
}
