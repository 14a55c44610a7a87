/*
 * Shows a menu of four tutorial topics and opens the tutorial detail screen in the mode matching
 * the tapped button. onCreate inflates the view binding, styles the toolbar through the base
 * class, then wires the buttons. Each private handler only forwards its fixed mode to
 * launchIntentForTutorial, which packs the mode into an intent and starts the detail activity.
 */
package com.renmetro.fodmap.TutorialSection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.ActivityAppTutorialMainScreenBinding

class AppTutorialMainScreen : BaseActivity() {

    lateinit var binding: ActivityAppTutorialMainScreenBinding

    private fun onFiltersClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.filters)
    }

    private fun onOverviewClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.overview)

    }

    private fun onGuideClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.guide)
    }

    private fun onStackCupClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.stackCup)

    }

    private fun setUpBtnInteractions()
    {
        // Button numbers do not follow handler order: buttonOne opens overview, buttonTwo guide,
        // buttonThree stackCup and buttonFour filters.
        binding.buttonThree.setOnClickListener { onStackCupClick(it) }
        binding.buttonOne.setOnClickListener { onOverviewClick(it) }
        binding.buttonFour.setOnClickListener { onFiltersClick(it) }
        binding.buttonTwo.setOnClickListener { onGuideClick(it) }
    }



    fun launchIntentForTutorial(mode:TutorialDetailActivity.Companion.DisplayMode)
    {
        val intent = Intent(this,TutorialDetailActivity::class.java)
        val bundleData = Bundle()
        // The mode is nested: it is stored as a Serializable under "mode" inside a Bundle, and
        // that Bundle is stored as the extra "bundle_data". A reader needs both keys.
        bundleData.putSerializable("mode", mode)
        intent.putExtra("bundle_data",bundleData)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAppTutorialMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
       setUIAppearance(toolbar)

        // Must run after binding is assigned above, because reading a lateinit property before
        // assignment throws.
        setUpBtnInteractions()


    }
}
