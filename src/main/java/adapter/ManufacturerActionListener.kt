package adapter

import com.renmetro.fodmap.models.CertifiedManufacturer

/**
 * What a certified manufacturer's cell in the grid can open.
 */
interface ManufacturerActionListener {
    fun onInfoClicked(certifiedManufacturer: CertifiedManufacturer)
    fun onRecipesClicked(certifiedManufacturer: CertifiedManufacturer)
    fun onCategoriesClicked(certifiedManufacturer: CertifiedManufacturer)
}
