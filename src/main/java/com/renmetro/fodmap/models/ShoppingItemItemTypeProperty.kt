/*
 * Gives ShoppingItem's companion a reference to the mutable itemType property, a nullable Int.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.itemType: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, Int?>
    get() = com.renmetro.fodmap.models.ShoppingItem::itemType
