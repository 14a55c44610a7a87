/*
 * Reads the localized about-section XML assets and turns them into a page list and lookup maps.
 * Each public method builds its asset path from "about", the current language from FODMAP and a
 * file name. It loads the text through AssetLoaderHelper, parses it with Jsoup's XML parser and
 * walks the matching elements. Nothing is cached, so every call re-reads and re-parses its asset.
 */
package com.renmetro.fodmap.Helpers;

import android.content.Context;

import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Models.AboutPage;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class AboutHelper {

    private static final String CONTENT_XML = "AboutContent.xml";
    private static final String PHOTO_CAPTIONS_XML = "AboutPhotoCaptions.xml";

    public static ArrayList<AboutPage> loadBookletContents(Context context) {
        ArrayList<AboutPage> pageList = new ArrayList<>();

        // The language value picks the asset folder. Each page element yields one AboutPage, and
        // pages are kept in document order.
        String contentsString = AssetLoaderHelper.getStringFromAssetWithName(context, "about" + FODMAP.getCurrentLanguage() + "/" + CONTENT_XML);
        Document doc = Jsoup.parse(contentsString, "", Parser.xmlParser());
        Elements pages = doc.select("page");
        for (Element pageElement : pages) {
            // select(...).text() gives an empty string when a child element is missing, and joins
            // the text of several matches with spaces.
            String title = pageElement.select("title").text();
            String subtitle = pageElement.select("subtitle").text();
            String file = pageElement.select("filename").text();

            AboutPage page = new AboutPage(title, subtitle, file);
            pageList.add(page);
        }
        return pageList;
    }

    /**
     * Takes filename as key, returns title as value
     */
    public static HashMap<String, String> getPageTitleLookup(Context context) {
        HashMap<String, String> lookupHash = new HashMap<>();

        String contentsString = AssetLoaderHelper.getStringFromAssetWithName(context, "about" + FODMAP.getCurrentLanguage() + "/" + CONTENT_XML);
        Document doc = Jsoup.parse(contentsString, "", Parser.xmlParser());
        Elements pages = doc.select("page");
        for (Element pageElement : pages) {
            String title = pageElement.select("title").text();
            String file = pageElement.select("filename").text();

            // If a filename appears on more than one page, the title of the last such page wins.
            lookupHash.put(file, title);

        }
        return lookupHash;
    }

    public static HashMap<String, String> getPhotoCaptionLookup(Context context) {
        HashMap<String, String> lookupHash = new HashMap<>();

        String contentsString = AssetLoaderHelper.getStringFromAssetWithName(context, "about" + FODMAP.getCurrentLanguage() + "/" + PHOTO_CAPTIONS_XML);
        Document doc = Jsoup.parse(contentsString, "", Parser.xmlParser());
        Elements captions = doc.select("caption");
        for (Element captionElement : captions) {
            String title = captionElement.select("filename").text();
            String file = captionElement.select("title").text();

            // The map is keyed by each caption's filename text, and the value is its title text. A
            // repeated filename keeps the last caption.
            lookupHash.put(title, file);

        }
        return lookupHash;
    }
}
