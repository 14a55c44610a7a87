/*
 * Shows one sticky-header list of food categories followed by countries, each fetched from its own
 * API list endpoint, or taken from a stored response when FODMAP has one, every time the fragment
 * resumes. Each loader parses its JSON with Gson, then rebuilds the combined list and adapter,
 * then starts background services that prefetch the per-item food lists not yet cached. Tapping a
 * row opens GuideCategoryFoodActivity for that category or country, asking for a result only when
 * the host is GuideSelectActivity. onCreateView must run before any loader finishes, because the
 * list and progress helpers use the views it looks up.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideCategoryAndCountryAdapter;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.ApiModels.ApiFoodCategory;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideCategoryFoodActivity;
import com.renmetro.fodmap.GuideSelectActivity;
import com.renmetro.fodmap.Helpers.BackgroundUpdateRecipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.VolleyExtension.ApiJsonArrayRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The Class GuideCategoryListFragment.
 */
public class GuideCategoryListFragment extends Fragment {
  // It refers to the key value to be passed to intent from this fragment to
  // GuideCategoryFoodActivity
  /** The Constant ACTIVE_CATEGORY. */
  public static final String ACTIVE_CATEGORY = "ACTIVE_CATEGORY";

  /** The api categories. */
  private ArrayList<ApiFoodCategory> apiCategories = new ArrayList<>();

  /** The list view. */
  private StickyListHeadersListView listView;

  /** The LOG s_ tag. */
  private final String LOG_TAG = this.getClass().getName();

  /** The api adapter. */
  private ArrayAdapter<ApiFoodCategory> apiAdapter;
  /**
   * Volley tag for category list requests, so onStop can cancel them by tag.
   */
  public static final String LOAD_CATEGORY = "loadCategory";
  /** The lin la header progress. */
  public LinearLayout linlaHeaderProgress;
  /**
   * Volley tag for country list requests.
   */
  public static final String LOAD_COUNTRY = "loadCountry";

  /**
   * Countries kept after the country filter in loadCountriesFromApiDone; shown after the
   * categories in the combined list.
   */
  private ArrayList<ApiCountry> listOfAvailableCountry = new ArrayList<>();

  /**
   * Adapter backing list holding ApiFoodCategory objects first and ApiCountry objects after them,
   * so the click handler tells rows apart with instanceof rather than by position.
   */
  private ArrayList<Object> categoryAndCountryList = new ArrayList<>();

  private boolean isCategoryLoaded = false;

  private boolean isCountryLoaded = false;

  /**
   * Replaced by a new adapter on every setUpListView call instead of being updated in place.
   */
  private GuideCategoryAndCountryAdapter theCombinedAdapter;

  /*
   * (non-Javadoc)
   * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  /**
   * Start loading information from api.
   */
  public void startLoadingInformationFromApi() {
     isCategoryLoaded = false;
     isCountryLoaded = false;
    // With a stored response a loader finishes synchronously, so setUpListView may already have
    // run once or twice before this method returns.
    loadCategoriesFromApi();
    loadCountriesFromApi();
    
    FODMAP.loadAllCategoriesList();
   
  }

  public void loadCountriesFromApi() {
    String urlToLoad = FODMAP.getURLForSection("COUNTRY_LIST_URL");
    JSONArray res = FODMAP.getResponseArrayForURL(urlToLoad);
    if (res == null) {
      // No stored response, so fetch over the network; the callbacks run later and may arrive
      // after the fragment is detached.
      ApiJsonArrayRequest req =
        new ApiJsonArrayRequest(FODMAP.getURLForSection("COUNTRY_LIST_URL"),
          new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
              loadCountriesFromApiDone(response.toString());
            }
          }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
              System.out.println(error.toString());
              loadCountriesFromApiFailed();
            }
          }) {

          @Override
          protected Response<JSONArray> parseNetworkResponse(
            NetworkResponse response) {
            return super.parseNetworkResponse(response);
          }


          // HIGH priority lets Volley take this request before normal-priority ones already
          // queued.
          @Override
          public Priority getPriority() {
            return Priority.HIGH;
          }

        };
      FODMAP.getInstance().addToRequestQueue(req, LOAD_COUNTRY);
    } else {
      // The stored array goes through the same parsing path as a network reply.
      loadCountriesFromApiDone(res.toString());
    }
  }

  public void loadCountriesFromApiDone(String responseData) {
    Gson gson = new Gson();
    ArrayList<ApiCountry> countryListFromJSON =
      gson.fromJson(responseData,
        new TypeToken<ArrayList<ApiCountry>>() {}.getType());
    // "ALL" keeps every country from the response; otherwise only countries whose code is among
    // the active filters remain, e.g. ten countries and two filter codes leave at most the two
    // matching ones.
    if(FODMAP.getCountrySelected().equals("ALL")){
      // Takes the parsed list itself, whereas the filter branch clears and refills the existing
      // list.
      listOfAvailableCountry = countryListFromJSON;
    }else{
      listOfAvailableCountry.clear();
      for (ApiCountry theCurrentCountry : countryListFromJSON) {
        if(AppConfig.getSharedConfig().getCountryActiveFilters().contains(theCurrentCountry.getCode())){
          listOfAvailableCountry.add(theCurrentCountry);
        }
      }
    }
    isCountryLoaded = true;
    // Each loader redraws on its own, so if categories arrive first the list briefly shows
    // categories only and is rebuilt when countries arrive.
    setUpListView();
    preLoadCountries();
  }

  public void loadCountriesFromApiFailed() {
    // Only logs; no dialog is shown and the list keeps whatever countries it already had.
    System.out.println("Load countries failed");
  }
  
  public void setUpListView() {
    // Skips all work when a late callback arrives after the fragment has left its activity, since
    // the adapter and Intents need a live activity.
    if(isItSafeToDisplay()){   
    System.out.println("SETUPLISTVIEW CALLED");
    // Categories are added before countries, e.g. 5 categories and 3 countries give positions 0–4
    // for categories and 5–7 for countries.
    categoryAndCountryList.clear();
    categoryAndCountryList.addAll(apiCategories);
    categoryAndCountryList.addAll(listOfAvailableCountry);
    theCombinedAdapter =
      new GuideCategoryAndCountryAdapter(GuideCategoryListFragment.this
        .getActivity(), categoryAndCountryList);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
        Intent i;
        Object theSelectdObject = categoryAndCountryList.get(position);
        if (theSelectdObject instanceof ApiFoodCategory) {
          // If it is a API category
          ApiFoodCategory apiSelectedCategory =
            (ApiFoodCategory) theSelectdObject;
          // When offline, a category opens only if its food list is cached; the cache key is the
          // API base URL plus the category's relative food list path.
          if (!FODMAP.isNetworkAvailable() &&
            !FODMAP.getInstance().isURLRequestCached(
              FODMAP.getApiBaseUrl() + apiSelectedCategory.getFoodListApiURL())) {
            Toast toast =
              Toast
                .makeText(
                  GuideCategoryListFragment.this.getActivity()
                    .getApplicationContext(),
                  R.string.youAreOfflineAndThisInformationIsNotAvailableInOfflineMode,
                  Toast.LENGTH_SHORT);
            toast.show();
          } else {
            i =
              new Intent(GuideCategoryListFragment.this.getActivity(),
                GuideCategoryFoodActivity.class);
            i.putExtra(ACTIVE_CATEGORY, apiSelectedCategory);
            // Check if the host activity is GuideSelectActivity
            Activity hostActivity = getActivity();
            if (hostActivity instanceof GuideSelectActivity) {
              // If this is being displayed from GuideSelectActivity. Then we
              // enable the application to pass back information.
              // If not then a normal activity is being called.
              i.putExtra("guideCurrentlySelectingFood",
                true);

              // The extra tells the food activity it is picking a food for the guide, and request
              // code 150 marks that result.
              startActivityForResult(i,
                150);
            } else {
              startActivity(i);
            }
          }
        } else {
          // If it is a country to be opened
          ApiCountry apiSelectedCountry = (ApiCountry) theSelectdObject;
          // Country list URLs are used as the cache key directly, without the API base URL prefix
          // used for categories.
          if (!FODMAP.isNetworkAvailable() &&
            !FODMAP.getInstance().isURLRequestCached(
              apiSelectedCountry.getListUrl())) {
            Toast toast =
              Toast
                .makeText(
                  GuideCategoryListFragment.this.getActivity()
                    .getApplicationContext(),
                  getString(R.string.youAreOfflineAndThisInformationIsNotAvailableInOfflineMode),
                  Toast.LENGTH_SHORT);
            toast.show();
          } else {
            i =
              new Intent(GuideCategoryListFragment.this.getActivity(),
                GuideCategoryFoodActivity.class);
            i.putExtra("activeCountry", apiSelectedCountry);
            // Check if the host activity is GuideSelectActivity
            Activity hostActivity = getActivity();
            if (hostActivity instanceof GuideSelectActivity) {
              // If this is being displayed from GuideSelectActivity. Then we
              // enable the application to pass back information.
              // If not then a normal activity is being called.
              i.putExtra("guideCurrentlySelectingFood",
                true);

              startActivityForResult(i,
                150);
            } else {
              startActivity(i);
            }
          }
        }
      }
    });
    // Setting a fresh adapter already redraws the list; the notify that follows makes no further
    // change to the data.
    listView.setAdapter(theCombinedAdapter);
    theCombinedAdapter.notifyDataSetChanged();
  }
  }


  public void loadCategoriesFromApi() {
    System.out.println("loadCategoriesFromApi CALLED");
    String urlToLoad = FODMAP.getURLForSection("CATEGORY_LIST_URL");
    JSONArray res = FODMAP.getResponseArrayForURL(urlToLoad);
    // Same flow as loadCountriesFromApi: a network request only when FODMAP has no stored array
    // for the URL.
    if (res == null) {
      ApiJsonArrayRequest req =
        new ApiJsonArrayRequest(urlToLoad,
          new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
              loadCategoriesFromApiDone(response.toString());
            }
          }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
              System.out.println(error.toString());
              loadCategoriesFromApiFailed();
            }
          }) {

          @Override
          protected Response<JSONArray> parseNetworkResponse(
            NetworkResponse response) {
            // Logs the response headers, including X-Android-Response-Source, to show where the
            // category response came from before normal parsing.
            System.out.println("======= RESPONSE FOR CATEGORIES LIST =======");
            System.out.println(response.headers);
            System.out.println("Android-Response is " +
              response.headers.get("X-Android-Response-Source"));
            return super.parseNetworkResponse(response);
          }


          @Override
          public Priority getPriority() {
            return Priority.HIGH;
          }

        };
      // The tag matches the one onStop cancels, so a category request still queued when the
      // fragment stops is dropped.
      FODMAP.getInstance().addToRequestQueue(req, LOAD_CATEGORY);
    } else {
      // Data was cached. Use it directly.
      loadCategoriesFromApiDone(res.toString());
    }
  }

  public void loadCategoriesFromApiDone(String responseData) {
    Gson gson = new Gson();
    // Replaces the list object wholesale, so the later preload loop iterates over this new list.
    apiCategories =
      gson.fromJson(responseData,
        new TypeToken<ArrayList<ApiFoodCategory>>() {}.getType());
    isCategoryLoaded = true;
    setUpListView();
    // Prefetching starts after the list is drawn so it does not delay showing the categories.
    preLoadSubCategories();

  }
  
  public void loadCategoriesFromApiFailed(){
    System.out.println("loadCategoriesFromApiFailed");
    // Passing false hides the spinner and shows the download error dialog.
    hideProgressBar(false);
  }

  public void showProgreesBar() {

    linlaHeaderProgress.setVisibility(View.VISIBLE);
  }

  public void hideProgressBar(boolean isSuccess) {
    // Uses the view found in onCreateView, so calling this before the view exists would fail.
    linlaHeaderProgress.setVisibility(View.GONE);

    if (!isSuccess) {
      // The OK button's handler is empty, so the dialog is only dismissed and no retry starts.
      new AlertDialog.Builder(this.getActivity())
        .setTitle(getResources().getString(R.string.download_error))
        .setMessage(
          getResources().getString(R.string.loading_sub_category))
        .setPositiveButton(getResources().getString(R.string.ok),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
          }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /*
   * (non-Javadoc)
   * @see
   * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
   * android.view.ViewGroup, android.os.Bundle)
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View v =
      inflater.inflate(R.layout.guide_category_list_fragment, container, false);
    listView = (StickyListHeadersListView) v.findViewById(R.id.guideCategoryListView);
    linlaHeaderProgress = (LinearLayout) v.findViewById(R.id.linlaHeaderProgress);
    return v;
  }

  /*
   * (non-Javadoc)
   * @see android.support.v4.app.Fragment#onStop()
   */
  @Override
  public void onStop() {
    super.onStop();
    // Cancel requests
    FODMAP.getInstance().cancelPendingRequests(LOAD_CATEGORY);
  }

  /*
   * (non-Javadoc)
   * @see android.support.v4.app.Fragment#onResume()
   */
  @Override
  public void onResume() {
    super.onResume();

    // Reloading here refreshes both lists each time the fragment returns to the foreground,
    // picking up country filter changes made elsewhere.
    startLoadingInformationFromApi();
  }

  /**
   * Pre load sub categories.
   */
  public void preLoadSubCategories() {

    // Prefetching needs a network and a live activity to start services from; otherwise nothing is
    // queued.
    if (FODMAP.isNetworkAvailable() && isItSafeToDisplay()) {
      ApiFoodCategory apiSelectedCategory;
      for (Iterator<ApiFoodCategory> iterator_category =
        apiCategories.iterator(); iterator_category.hasNext();) {
        apiSelectedCategory = iterator_category.next();

        // With offline mode on, a cached category is only logged and skipped.
        if (AppConfig.getSharedConfig().isOfflineModeEnabled() &&
          FODMAP.getInstance().isURLRequestCached(
            FODMAP.getApiBaseUrl() + apiSelectedCategory.getFoodListApiURL())) {
          System.out.println("Offline is enabled and cache is available for URL :" + FODMAP.getApiBaseUrl()
            + apiSelectedCategory.getFoodListApiURL());
          continue;
        }
        // Any category whose food list URL is not yet cached gets one BackgroundUpdateRecipe
        // service start, e.g. four categories with one cached start three services.
        if (!FODMAP.getInstance().isURLRequestCached(
          FODMAP.getApiBaseUrl() + apiSelectedCategory.getFoodListApiURL())) {
          Intent msgIntent =
            new Intent(GuideCategoryListFragment.this.getActivity(),
              BackgroundUpdateRecipe.class);
          // The service receives the full absolute URL, built from the base URL plus the relative
          // path, the same key used for the cache check.
          msgIntent.putExtra("urlParam", FODMAP.getApiBaseUrl() +
            apiSelectedCategory.getFoodListApiURL());
          getActivity().startService(msgIntent);
        }
      }
    }
  }
  
  public void preLoadCountries(){
    
    // Same prefetch rules as preLoadSubCategories, applied to each filtered country's absolute
    // list URL.
    if (FODMAP.isNetworkAvailable() && isItSafeToDisplay()) {
      for(ApiCountry theCountry : listOfAvailableCountry){
        if (AppConfig.getSharedConfig().isOfflineModeEnabled() &&
          FODMAP.getInstance().isURLRequestCached(
           theCountry.getListUrl())) {
          System.out.println("Offline is enabled and cache is available for URL :"+theCountry.getListUrl());
          continue;
        }
        // Cached country URLs start no service whether or not offline mode is on.
        if (!FODMAP.getInstance().isURLRequestCached(
          theCountry.getListUrl())) {
          Intent msgIntent =
            new Intent(GuideCategoryListFragment.this.getActivity(),
              BackgroundUpdateRecipe.class);
          msgIntent.putExtra("urlParam", theCountry.getListUrl());
          getActivity().startService(msgIntent);
        }
      };
    }
  }
 

  /**
   * True only while the fragment is attached and has a host activity; every redraw and prefetch
   * checks this first.
   */
  public boolean isItSafeToDisplay() {
    return ((this.isAdded()) && (getActivity() != null));
  }
}
