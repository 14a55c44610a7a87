/*
 * Three manufacturer actions with empty defaults, so implementers override only what they need;
 * the list adapter calls them.
 */
package com.renmetro.fodmap.CustomInterface

import com.renmetro.fodmap.models.CertifiedManufacturer

interface CertifiedManufacturerInteractionInterface {
    fun displayCertifiedInfo(certifiedManufacturer: CertifiedManufacturer) {}

    fun displayListOfFoodProducts(certifiedManufacturer: CertifiedManufacturer) {}

    fun displayListOfRecipeProducts(certifiedManufacturer: CertifiedManufacturer) {}
}
