/*
 * Gives ShoppingItem's companion a reference to the mutable guideFood property, which holds a
 * nullable RealmFood link.
 */
package com.renmetro.fodmap.models

import kotlin.reflect.KMutableProperty1

internal val com.renmetro.fodmap.models.ShoppingItem.Companion.guideFood: KMutableProperty1<com.renmetro.fodmap.models.ShoppingItem, com.renmetro.fodmap.models.RealmModels.RealmFood?>
    get() = com.renmetro.fodmap.models.ShoppingItem::guideFood
