/*
 * Shows the start-the-diet menu with five topics and opens the tutorial detail screen in the mode
 * matching the tapped button. onCreate inflates the view binding, styles the toolbar through the
 * base class, then wires the buttons. Each private handler only passes its fixed mode to
 * launchIntentForTutorial, which nests the mode in a bundle extra and starts the detail activity.
 */
package com.renmetro.fodmap.TutorialSection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.AcitivityStartTheDiestMainScreenBinding

class StartTheDietMainScreen : BaseActivity() {

    lateinit var binding:AcitivityStartTheDiestMainScreenBinding


    private fun onStepThreeClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.stepThree)
    }

    private fun onAboutFodmapClick(view: View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.aboutFodmap)

    }

    private fun onFodmapAndIbsClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.fodmapAndIBS)
    }

    private fun onStepOneClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.stepOne)

    }

    private fun onStepTwoClick(view:View)
    {
        launchIntentForTutorial(TutorialDetailActivity.Companion.DisplayMode.stepTwo)

    }

    private fun setUpBtnInteractions()
    {
        // Button numbers do not follow handler order: buttonOne opens stepOne, buttonTwo
        // aboutFodmap, buttonThree fodmapAndIBS, buttonFour stepTwo and buttonFive stepThree.
        binding.buttonTwo.setOnClickListener { onAboutFodmapClick(it) }
        binding.buttonThree.setOnClickListener { onFodmapAndIbsClick(it) }
        binding.buttonOne.setOnClickListener { onStepOneClick(it) }
        binding.buttonFour.setOnClickListener { onStepTwoClick(it) }
        binding.buttonFive.setOnClickListener { onStepThreeClick(it) }
    }

    fun launchIntentForTutorial(mode:TutorialDetailActivity.Companion.DisplayMode)
    {
        val intent = Intent(this,TutorialDetailActivity::class.java)
        val bundleData = Bundle()
        // The same keys, "mode" inside a Bundle stored as the extra "bundle_data", are used by the
        // other tutorial menu, so both screens hand the detail activity the same layout.
        bundleData.putSerializable("mode", mode)
        intent.putExtra("bundle_data",bundleData)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcitivityStartTheDiestMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setUIAppearance(toolbar)

        // Must follow the binding assignment above, because the lateinit binding throws if read
        // before it is set.
        setUpBtnInteractions()

    }
}
