/*
 * Callback for a tapped ShoppingItem; the empty default makes it optional.
 */
package com.renmetro.fodmap.CustomInterface

import com.renmetro.fodmap.models.ShoppingItem

interface ShoppingInteractionListener {
    fun onListItemClicked(item: ShoppingItem) {}
}
