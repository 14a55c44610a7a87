/*
 * Gives ShoppingItem's companion a reference to the mutable, non-null Boolean property
 * hasItemBeenBought.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.hasItemBeenBought: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, Boolean>
    get() = com.renmetro.fodmap.models.ShoppingItem::hasItemBeenBought
