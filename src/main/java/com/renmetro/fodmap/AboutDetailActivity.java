package com.renmetro.fodmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.renmetro.fodmap.Fragments.AboutPageFragment;
import com.renmetro.fodmap.Fragments.AboutSearchFragment;
import com.renmetro.fodmap.Helpers.AboutHelper;
import com.renmetro.fodmap.Helpers.AssetLoaderHelper;
import com.renmetro.fodmap.Models.AboutPage;

/**
 * Shows one booklet page, named by the extra "aboutDetailSelectedPageFilename". Opened from a
 * search result, it highlights the search query on the page once the page has loaded.
 */
public class AboutDetailActivity extends FragmentActivity {

    public static final String SELECTED_PAGE_FILENAME = "aboutDetailSelectedPageFilename";

    private AboutPageFragment pageFragment;
    private String searchQuery;

    private BroadcastReceiver pageLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (searchQuery != null && searchQuery.length() > 0) {
                // Highlight once: the page is not reloaded afterwards.
                String query = searchQuery;
                searchQuery = null;
                pageFragment.highlightAllOccurencesOfString(query);
                pageFragment.scrollToHighlighted();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_detail);

        String filename = getIntent().getStringExtra(SELECTED_PAGE_FILENAME);
        searchQuery = getIntent().getStringExtra(AboutSearchFragment.SELECTED_SEARCH_QUERY);

        AboutPage page = findPage(filename);
        if (page.getTitle().length() > 0) {
            setTitle(page.getTitle());
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(pageLoadedReceiver, new IntentFilter("about-page-loaded"));

        pageFragment = (AboutPageFragment) getSupportFragmentManager().findFragmentById(R.id.aboutDetailFragmentContainer);
        if (pageFragment == null) {
            pageFragment = AboutPageFragment.newInstance(page);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.aboutDetailFragmentContainer, pageFragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pageLoadedReceiver);
        super.onDestroy();
    }

    /**
     * The booklet's contents name their pages without ".html", other callers with it. The page
     * keeps the name of the file that exists in the booklet folder, and the title the contents
     * give it (none for a page the contents don't list, such as the guide's who-malabsorbs-them.html).
     */
    private AboutPage findPage(String filename) {
        String folder = "about" + FODMAP.getCurrentLanguage() + "/";
        String baseName = filename.endsWith(".html") ? filename.substring(0, filename.length() - 5) : filename;
        String file = filename;
        if (AssetLoaderHelper.getStringFromAssetWithName(this, folder + file) == null) {
            file = baseName + ".html";
        }

        for (AboutPage page : AboutHelper.loadBookletContents(this)) {
            if (page.getFilename().equals(filename) || page.getFilename().equals(baseName)) {
                return new AboutPage(page.getTitle(), page.getSubtitle(), file);
            }
        }
        return new AboutPage("", "", file);
    }
}
