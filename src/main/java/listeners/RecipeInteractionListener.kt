package listeners

import com.renmetro.fodmap.CustomInterface.CertifiedManufacturerInteractionInterface
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe

/**
 * What a screen hosting the recipe lists and the recipe detail does for them. A chosen row opens
 * the recipe, and the three buttons of the detail's certified manufacturer row go to the
 * manufacturer's info, foods and recipes.
 */
interface RecipeInteractionListener : RecipeItemListener, CertifiedManufacturerInteractionInterface {
    fun openManufacturerInfo(certifiedManufacturer: CertifiedManufacturer)

    fun openLargeImage(url: String)

    /** Loads the manufacturer's recipes and shows them. */
    fun downloadManufacturerImage(certifiedManufacturer: CertifiedManufacturer)

    fun openFoodList(certifiedManufacturer: CertifiedManufacturer)

    fun onRecipeSelected(item: Any)

    fun onRecipeListRefreshed()

    override fun onItemSelected(recipe: Recipe) = onRecipeSelected(recipe)

    override fun displayCertifiedInfo(certifiedManufacturer: CertifiedManufacturer) =
        openManufacturerInfo(certifiedManufacturer)

    override fun displayListOfFoodProducts(certifiedManufacturer: CertifiedManufacturer) =
        openFoodList(certifiedManufacturer)

    override fun displayListOfRecipeProducts(certifiedManufacturer: CertifiedManufacturer) =
        downloadManufacturerImage(certifiedManufacturer)
}
