/*
 * Gives ShoppingItem's companion a reference to the mutable qty property, a nullable String.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.qty: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, String?>
    get() = com.renmetro.fodmap.models.ShoppingItem::qty
