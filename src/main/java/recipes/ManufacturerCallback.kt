package recipes

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeLocalDataListActivity
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe
import recipelist.ManufacturerDetailCallback

/**
 * Opens what [activity] loaded for a certified manufacturer, chosen by [kind]:
 *   0 → its foods (a page of them arrives): the food guide's list of the manufacturer;
 *   1 → its recipes (they arrive as a list): the recipe screen of the manufacturer.
 * Nothing arrived (null): a toast says the data does not exist. The spinner is dismissed either way.
 */
class ManufacturerCallback(
    private val activity: RecipeLocalDataListActivity,
    private val certifiedManufacturer: CertifiedManufacturer,
    private val kind: Int,
) : ManufacturerDetailCallback {

    override fun invoke(result: Any?): Any? {
        activity.progressHud?.dismiss()
        if (result == null) {
            Toast.makeText(activity, activity.getString(R.string.error_data_not_exists), Toast.LENGTH_LONG).show()
            return Unit
        }
        if (kind == 0) {
            val intent = Intent(activity, CategoryList::class.java)
            val bundle = Bundle()
            bundle.putSerializable("display_mode", CategoryList.Companion.DisplayMode.certified)
            bundle.putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
            intent.putExtra("bundle_data", bundle)
            activity.startActivity(intent)
        } else {
            @Suppress("UNCHECKED_CAST")
            val recipes = result as ArrayList<Recipe>
            activity.startActivity(RecipeMainScreen.certifiedIntent(activity, certifiedManufacturer, recipes))
        }
        return Unit
    }
}
