/*
 * Replaces a list property of a managed Realm object with the elements of the RealmAny captured at
 * construction. invoke fetches the native list for the property key, empties it, then inserts
 * every captured element at index 0 using the given update policy and the shared cache.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmListInternalKt
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

import kotlin.jvm.functions.Function1

/**
 * Lambda support class to support custom model Kotlin setters. Replaces the list property with the
 * list held by [value].
 */
public class RealmRecipeSetRealmAnyList(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, BaseRealmObject>,
) : Function1<RealmAny, Any?> {
    /**
     * The inserted elements come from the constructor's value, reached through the qualified this
     * because this parameter has the same name.
     */
    public override fun invoke(value: RealmAny): Any? {
        val nptr: NativePointer<RealmListT> = RealmInterop.INSTANCE.realm_set_list_zFBQ1b0(obj.objectPointer, key)
        // Clearing first makes the call a replacement: an old two-element list receiving three new
        // elements ends up with exactly those three.
        RealmInterop.INSTANCE.realm_list_clear(nptr)
        // The operator wraps the same native list with both flags false; inserting at index 0 into
        // the now-empty list keeps the source order.
        return RealmListInternalKt.realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nptr,
            false,
            false,
        ).insertAll(0, (this@RealmRecipeSetRealmAnyList.value as RealmAny).asList(), updatePolicy, cache)
    }
}
