/*
 * Shows a swipeable tutorial for one topic. A caller builds the intent with newIntent, nesting a
 * DisplayMode and an optional start page in one bundle. onCreate maps the mode to a JSON asset in
 * a language folder, parses it with Gson into TutorialSection objects, and hands them to a pager
 * adapter tied to a tab strip. A missing bundle ends the activity with a toast, and the save and
 * restore overrides carry that same bundle across recreation.
 */
package com.renmetro.fodmap.TutorialSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.databinding.ActivityTutorialDetailBinding
import java.io.BufferedReader
import java.io.InputStreamReader

class TutorialDetailActivity : BaseActivity() {
    companion object {
        enum class DisplayMode {
            aboutFodmap,
            filters,
            fodmapAndIBS,
            guide,
            overview,
            stepOne,
            stepTwo,
            stepThree,
            stackCup
        }

        const val KEY_PAGE_NUMBER = "page_number"

        /**
         * When pageNumber is null its key is left out, so onCreate reads the default -1 and stays
         * on the first page.
         */
        fun newIntent(context: Context, mode: DisplayMode, pageNumber: Int? = null): Intent {
            return Intent(context, TutorialDetailActivity::class.java).also { intent ->
                val bundle = Bundle().apply {
                    putSerializable("mode", mode)
                    if (pageNumber != null) {
                        putInt(KEY_PAGE_NUMBER, pageNumber)
                    }
                }
                // Every extra travels inside this one nested bundle under "bundle_data", the key
                // that onCreate and both state overrides also use.
                intent.putExtra("bundle_data", bundle)
            }
        }
    }


    lateinit var binding: ActivityTutorialDetailBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: SectionPageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTutorialDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewPager = binding.viewPager

        val bundle = intent.getBundleExtra("bundle_data") ?: run {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            // The return stops onCreate after finish(), so nothing below runs without a mode.
            return
        }

        val mode = bundle.getSerializable("mode", DisplayMode::class.java)


        val selectedFile = getTutorialFileNameFor(mode)
        val sectionList = ArrayList<TutorialSection>()



        // The path joins the language and the file name: with language "en" and mode guide it
        // opens "tutorial_en/guide.json".
        val jsonString = BufferedReader(InputStreamReader(FODMAP.appComps.assets.open(
            "tutorial_${AppConfig.instance.language}/$selectedFile"
        )))
            .use { it.readText() }


        val json = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TutorialSection objects instead of plain maps.
        val listType = object: TypeToken<ArrayList<TutorialSection>>() {
        }.type
        var sections: ArrayList<TutorialSection> = json.fromJson(jsonString, listType)

        pagerAdapter = SectionPageAdapter(this, sections)
        viewPager.adapter = pagerAdapter

        val tabLayout = binding.tabLayout
        // The mediator adds one tab per adapter item, and the empty lambda gives those tabs no
        // text.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        }.attach()

        val pageNumber = bundle.getInt(KEY_PAGE_NUMBER, -1)


        // With 3 sections the indices are 0..2, so a page of 2 is shown, while 5 or the default -1
        // is ignored.
        if (pageNumber in sections.indices) {
            // Posting defers the jump until the pager has handled the adapter set above, and false
            // skips the scroll animation.
            viewPager.post {
                viewPager.setCurrentItem(pageNumber, false)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Retrieves the data back and sets it back into the activity
        savedInstanceState.getBundle("bundle_data")?.let { bundle ->
            intent.putExtra("bundle_data", bundle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the bundle data into the bundle
        intent.getBundleExtra("bundle_data")?.let { bundle ->
            outState.putBundle("bundle_data", bundle)
        }
    }

    fun closeBtnPressed(v: View){
        finish()
    }

    /**
     * The when is exhaustive, so each new DisplayMode constant needs its own file branch here.
     */
    fun getTutorialFileNameFor(mode: DisplayMode): String {
        return when (mode) {
            DisplayMode.overview -> "overview.json"
            DisplayMode.fodmapAndIBS -> "fodmapAndIBS.json"
            DisplayMode.aboutFodmap -> "aboutFodmap.json"
            DisplayMode.guide -> "guide.json"
            DisplayMode.filters -> "filters.json"
            DisplayMode.stepOne -> "stepOne.json"
            DisplayMode.stepTwo -> "stepTwo.json"
            DisplayMode.stepThree -> "stepThree.json"
            DisplayMode.stackCup -> "stackCup.json"
        }
    }
}
