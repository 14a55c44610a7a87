/*
 * Sets up the About screen and puts the contents list in the first container. Where the layout has
 * a second container, the page detail goes beside the list. The screen then watches the selected
 * page through a ScreenObserver.
 */
package com.renmetro.fodmap.AboutSection

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import app.guide.ScreenObserver

import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ContentCategoryListBinding

/**
 * The About booklet: its contents, and the page chosen there, beside the contents on a wide
 * screen (second container) or in place of them.
 */
class AboutMainScreen : BaseActivity() {

    lateinit var mergeBinding: ContentCategoryListBinding
    val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_main_screen)
        setUIAppearance(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.home_menu_about)
        mergeBinding = ContentCategoryListBinding.bind(findViewById(android.R.id.content))

        // The fragments are added only on a fresh start, because after recreation the fragment
        // manager restores them itself and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(mergeBinding.firstContainer.id, AboutContentListFragment())
                // secondContainer is nullable because only some layouts define it, and without it
                // no detail fragment is added here.
                mergeBinding.secondContainer?.let {
                    add(it.id, AboutContentDetailFragment(), AboutContentDetailFragment::class.java.simpleName)
                }
            }
        }

        viewModel.selectedPage.observe(this, ScreenObserver(this, 6))
    }
}
