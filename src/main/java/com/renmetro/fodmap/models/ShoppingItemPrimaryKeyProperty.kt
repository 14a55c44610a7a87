/*
 * Exposes pk under the name primaryKey, so both companion properties refer to the same property.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.primaryKey: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, Int>
    get() = com.renmetro.fodmap.models.ShoppingItem::pk
