/*
 * Writes a RealmAny list into a list property of a managed object and replaces its earlier
 * contents; the handle lookup, the clear and the insert in invoke must stay in this order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renmetro.fodmap.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the property with the elements of the RealmAny list value.
class `RecipeItem$special$$inlined$setValue$io_realm_kotlin_library$15`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {

    override fun invoke(realmValue: RealmAny): Any {
        // Native list handle for the property with this key, bound to the target object's pointer.
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying the list first means that after the insert it holds exactly the new elements,
        // with none left over from before.
        RealmInterop.realm_list_clear(listPtr)
        // The operator is built from the object's mediator and owning realm; value must be a
        // RealmAny or the cast throws.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
