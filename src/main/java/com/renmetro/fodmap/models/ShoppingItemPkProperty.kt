/*
 * Gives ShoppingItem's companion a reference to its mutable, non-null Int property pk.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.pk: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, Int>
    get() = com.renmetro.fodmap.models.ShoppingItem::pk
