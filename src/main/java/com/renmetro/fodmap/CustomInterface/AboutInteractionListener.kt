/*
 * Callback for a tapped Page; implementing it is optional.
 */
package com.renmetro.fodmap.CustomInterface

import com.renmetro.fodmap.models.Page

interface AboutInteractionListener {
    fun onListItemClicked(item: Page) {}
}
