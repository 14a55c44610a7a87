package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.guide.ResultCallback
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.AboutSection.AboutMainScreen
import com.renmetro.fodmap.CommonInterface.LoadLocalSingleWebFile
import com.renmetro.fodmap.CommonInterface.UpgradeFilterActivity
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.HttpConnectors.CertifiedManufacturersAPIConnector
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen
import com.renmetro.fodmap.TutorialSection.AppTutorialMainScreen
import com.renmetro.fodmap.TutorialSection.StartTheDietMainScreen
import com.renmetro.fodmap.databinding.ActivityMenuScreenBinding
import com.renmetro.fodmap.databinding.ContentMenuScreenBinding

/**
 * The home screen: one button for each section of the app, and the steps of the first run.
 */
class MenuScreen : BaseActivity() {

    lateinit var binding: ActivityMenuScreenBinding
    lateinit var content: ContentMenuScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = ContentMenuScreenBinding.bind(binding.root.findViewById(R.id.content_menu))

        content.firstButton.setOnClickListener { startActivity(Intent(this, CategoryList::class.java)) }
        content.secondButton.setOnClickListener { startActivity(Intent(this, RecipeMainScreen::class.java)) }
        content.thirdButton.setOnClickListener { startActivity(Intent(this, SymptomMainScreen::class.java)) }
        content.fourthButton.setOnClickListener { startActivity(Intent(this, ShoppingMainScreen::class.java)) }
        onEntry(R.id.certified_thumbnail, R.id.certified_description) { showCertifiedManufacturers() }
        onEntry(R.id.about_thumbnail, R.id.about_description) {
            startActivity(Intent(this, AboutMainScreen::class.java))
        }
        onEntry(R.id.start_diet_thumbnail, R.id.start_diet_description) {
            startActivity(Intent(this, StartTheDietMainScreen::class.java))
        }
        onEntry(R.id.settings_icon, R.id.settings_text) {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        if (savedInstanceState == null) {
            showFirstRunSteps()
        }
    }

    /**
     * Fetches the certified manufacturers behind a progress HUD; the callback opens their list,
     * or says that there is no data, and dismisses the HUD.
     */
    private fun showCertifiedManufacturers() {
        val hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).show()
        val callback = ResultCallback(this, 18, hud)
        CertifiedManufacturersAPIConnector().getCertifiedManufacturersList { callback(it) }
    }

    /** An entry of the lower list: its picture and its words both open it. */
    private fun onEntry(imageId: Int, textId: Int, open: () -> Unit) {
        val listener = View.OnClickListener { open() }
        findViewById<View>(imageId).setOnClickListener(listener)
        findViewById<View>(textId).setOnClickListener(listener)
    }

    /**
     * Counts the app's starts and shows, once each, what a new user sees first (the disclaimer on
     * top of the app tutorial), and the notice that filters kept in the old four-filter form were
     * upgraded to the six current ones.
     */
    private fun showFirstRunSteps() {
        val config = AppConfig.instance
        config.numberOfTimesAppIsOpened += 1
        if (!config.appTutorialShown) {
            config.appTutorialShown = true
            startActivity(Intent(this, AppTutorialMainScreen::class.java))
        }
        if (!config.termsAndConditionAccepted) {
            config.termsAndConditionAccepted = true
            val page = Bundle().apply {
                putString(LoadLocalSingleWebFile.LocalPageKey, LoadLocalSingleWebFile.Disclaimer_Key)
            }
            startActivity(Intent(this, LoadLocalSingleWebFile::class.java).putExtra("bundle_data", page))
        }
        if (config.doesSensitiveFilterNeedUpgrading()) {
            startActivity(Intent(this, UpgradeFilterActivity::class.java))
        }
    }
}
