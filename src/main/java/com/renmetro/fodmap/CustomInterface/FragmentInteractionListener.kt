/*
 * Callbacks from fragments to their host for list taps, scroll position, images and energy data,
 * plus the manufacturer actions; empty defaults let hosts override only what they use.
 */
package com.renmetro.fodmap.CustomInterface

import com.renmetro.fodmap.models.EnergyData
import com.renmetro.fodmap.models.Food

interface FragmentInteractionListener : CertifiedManufacturerInteractionInterface{

    fun onListItemClicked(item: Any) {}

    fun movedAwayFromTopOfListView() {}

    fun reachedTopOfListView() {}

    fun onScrollViewInteractedWith() {}

    fun onFoodListItemClicked(item: Food, showCertifiedInfo: Boolean = false) {}

    fun displayLargeImage(url: String) {}

    fun enegryViewRequested(energyData: EnergyData) {}
}
