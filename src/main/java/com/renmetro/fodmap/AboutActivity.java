package com.renmetro.fodmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.SearchView;

import com.renmetro.fodmap.Fragments.AboutContentsFragment;
import com.renmetro.fodmap.Fragments.AboutSearchFragment;

/**
 * The open booklet: its contents list, and a search box whose query the booklet search results
 * follow. A page tapped in either list opens in AboutDetailActivity.
 */
public class AboutActivity extends FragmentActivity {

    private View contentsContainer;
    private View searchContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.aboutBookletTitle);

        contentsContainer = findViewById(R.id.aboutContentsFragmentContainer);
        searchContainer = findViewById(R.id.aboutSearchFragmentContainer);

        if (savedInstanceState == null) {
            // The contents list is a framework fragment, the search results a support one.
            getFragmentManager().beginTransaction()
                    .add(R.id.aboutContentsFragmentContainer, new AboutContentsFragment())
                    .commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.aboutSearchFragmentContainer, new AboutSearchFragment())
                    .commit();
        }

        SearchView searchView = (SearchView) findViewById(R.id.aboutSearchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showSearchQuery(newText);
                return true;
            }
        });
    }

    /**
     * An empty query shows the contents again; any other query goes to the search results.
     */
    private void showSearchQuery(String query) {
        boolean searching = query.length() > 0;
        contentsContainer.setVisibility(searching ? View.GONE : View.VISIBLE);
        searchContainer.setVisibility(searching ? View.VISIBLE : View.GONE);

        Intent intent = new Intent(AboutSearchFragment.SEARCH_QUERY_CHANGED);
        intent.putExtra(AboutSearchFragment.SEARCH_QUERY, query);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
