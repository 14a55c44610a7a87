package listeners

import com.renmetro.fodmap.models.CertifiedManufacturer

/**
 * The host of the guide's lists and detail: the rows, the header and the certified-manufacturer
 * row of the detail call back through it.
 */
interface GuideListener {
    /** A category, a country or a food was picked in a list. */
    fun onItemSelected(item: Any?)

    fun onFiltersChanged()

    fun openCertifiedManufacturer(certifiedManufacturer: CertifiedManufacturer)

    /** Shows the image at url full screen. */
    fun openImage(url: String)

    /** Loads the manufacturer's certified recipes and shows them. */
    fun cacheManufacturerImage(certifiedManufacturer: CertifiedManufacturer)

    /** Shows the manufacturer's certified foods. */
    fun openCategoryList(certifiedManufacturer: CertifiedManufacturer)

    /** An image of the detail header was tapped. */
    fun onImageSelected(url: String) = openImage(url)

    // The certified-manufacturer row of the detail asks with these names.
    fun displayCertifiedInfo(certifiedManufacturer: CertifiedManufacturer) =
        openCertifiedManufacturer(certifiedManufacturer)

    fun displayListOfFoodProducts(certifiedManufacturer: CertifiedManufacturer) =
        openCategoryList(certifiedManufacturer)

    fun displayListOfRecipeProducts(certifiedManufacturer: CertifiedManufacturer) =
        cacheManufacturerImage(certifiedManufacturer)
}
