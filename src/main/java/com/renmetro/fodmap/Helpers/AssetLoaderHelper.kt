/*
 * Reads XML assets from a folder chosen by the current language and turns them into model lists
 * using Jsoup's XML parser. Paths are built from AppConfig.instance.language, so language "fr"
 * reads "about_fr/AboutContent.xml" for the booklet. The instance loaders read through
 * FODMAP.instance.assets, not the context they receive. A missing asset makes them throw
 * IOException, while the static text helper returns null instead.
 */
package com.renmetro.fodmap.Helpers

import android.content.Context
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.TutorialSection.ChallengeFoods
import com.renmetro.fodmap.TutorialSection.ChallengeServe
import com.renmetro.fodmap.TutorialSection.TutorialSection
import com.renmetro.fodmap.models.Page
import org.jsoup.Jsoup
import org.jsoup.parser.Parser
import java.io.IOException

/**
 * A helper Class will get contents from Assets
 */
class AssetLoaderHelper () {

    companion object {
        /** The whole asset as UTF-8 text, or null when there is no such asset. */
        @JvmStatic
        fun getStringFromAssetWithName(context: Context, name: String): String? =
            try {
                // use closes the reader even when readText throws.
                context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (e: IOException) {
                // Only IOException becomes null; any other exception still propagates to the
                // caller.
                null
            }
    }

    private val CONTENT_XML  = "AboutContent.xml"
    private val CHALLENGE_XML  = "challangeFoods.xml"

    //Load Booklets contents
    //param: context
    fun loadBookletContents(context: Context):ArrayList<Page>{

        val list = ArrayList<Page>()


        val path = "about_${AppConfig.instance.language}/$CONTENT_XML"
        // The context parameter is ignored; the application instance's assets are read instead.
        val asset = FODMAP.instance.assets.open(path).bufferedReader().use{it.readText()}
        // select matches page elements at any depth, in document order, so the pages list keeps
        // the file's order.
        val doc = Jsoup.parse(asset, "",Parser.xmlParser()).select("page")

        doc.forEach {
            // A missing child tag gives an empty string rather than an error, so Page can hold
            // blank fields.
            val title = it.select("title").text()
            val subtitle = it.select("subtitle").text()
            val filename = it.select("filename").text()

            list.add(Page(title,subtitle,filename))
        }

        return list

    }

    //Load Tutorial Contents
    //param: context
    fun loadTutorialContents(context: Context,tutorialName:String):ArrayList<TutorialSection>{

        val list = ArrayList<TutorialSection>()


        val path = "tutorial_${AppConfig.instance.language}/$tutorialName"
        println(path)
        val asset = FODMAP.instance.assets.open(path).bufferedReader().use{it.readText()}
        // Every item element becomes one TutorialSection, in file order.
        val doc = Jsoup.parse(asset, "",Parser.xmlParser()).select("item")

        doc.forEach {
            val title = it.select("title").text()
            val desc = it.select("desc").text()
            val img = it.select("img").text()

            list.add(TutorialSection(title,desc,img))
        }

        return list
    }

    fun loadChallangeContents():ArrayList<ArrayList<ChallengeFoods>>{

        val list = ArrayList<ArrayList<ChallengeFoods>>()

        val path = "tutorial_${AppConfig.instance.language}/$CHALLENGE_XML"
        val asset = FODMAP.instance.assets.open(path).bufferedReader().use{it.readText()}
        // Each array element becomes one inner list, so the result is grouped by array in file
        // order.
        val doc = Jsoup.parse(asset, "",Parser.xmlParser()).select("array")


        doc.forEach {array ->

            val foods =  array.select("food")
            val challengeCategory = ArrayList<ChallengeFoods>()

            foods.forEach {
                val title =it.select("title").text()
                println(title)
                // Only item elements under options are read as serving choices.
                val options = it.select("options").select("item")
                val challengeOptions = ArrayList<ChallengeServe>()

                options.forEach {
                    val measurmentType = it.select("measurementType").text()
                    val measurmentDisplayValue = it.select("measurmentDisplayValue").text()
                    // toDouble throws NumberFormatException on missing or non-numeric text, which
                    // aborts the whole load.
                    val measurementWeight = it.select("measurementWeight").text().toDouble()
                    // toBoolean gives true only for "true" in any case; missing or other text
                    // gives false.
                    val isGrams = it.select("isGrams").text().toBoolean()
                    val sensitiveType = it.select("sensitiveType").text().toInt()

                    challengeOptions.add(ChallengeServe(measurmentType, measurmentDisplayValue,measurementWeight,isGrams,sensitiveType))
                }

                challengeCategory.add(ChallengeFoods(title,challengeOptions))
            }

            // An array with no food elements still adds an empty inner list.
            list.add(challengeCategory)
        }

        return list

    }

}
