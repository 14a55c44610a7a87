/*
 * Builds the Intent that opens FoodLocalDataListActivity, nesting the display mode in a Bundle
 * stored under bundle_data, so the activity must unwrap that Bundle before reading display_mode.
 */
package app.guide

import android.content.Intent
import android.os.Bundle

import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.GuideSection.FoodLocalDataListActivity
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel

object FoodLocalDataIntentFactory {
    @JvmStatic
    fun createIntent(context: CategoryList?, mode: FoodLocalDataViewModel.Mode): Intent {
        val intent = Intent(context, FoodLocalDataListActivity::class.java)
        val bundle = Bundle().apply { putSerializable("display_mode", mode) }
        intent.putExtra("bundle_data", bundle)
        return intent
    }
}
