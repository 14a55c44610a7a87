/*
 * Gives ShoppingItem's companion a reference to the mutable customItem property, a nullable
 * String.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.customItem: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, String?>
    get() = com.renmetro.fodmap.models.ShoppingItem::customItem
