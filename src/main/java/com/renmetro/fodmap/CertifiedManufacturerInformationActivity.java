/*
 * Shows the certified manufacturer of a food passed in the launching intent under "selected_food":
 * its name, type, logo, category, country flags, stockist and buy-online links, address, phone,
 * website and a map. onCreate reads the food, then inititalizeView fills each section, hiding
 * sections whose backing string is empty. The map section appears only with an active network, the
 * map fragment in the layout and Google Play services. The map is then filled later, in
 * onMapReady, by geocoding the display address. showStockists, visitWebsite and buyFromURl each
 * open a WebViewActivity with one of the manufacturer's URLs.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.CommonInterface.WebViewActivity;

import java.io.IOException;
import java.util.List;

/**
 * Every section and click handler reads the manufacturer through theApiFood, so it must be set
 * before inititalizeView runs.
 */
public class CertifiedManufacturerInformationActivity extends Activity {

    /**
     * The APIFood Certified Manufacturer
     */
    private ApiFood theApiFood;

    /**
     * The progress bar
     */
    private ProgressDialog theProgressDialog;

    /**
     * The GoogleMap object.
     */
    private GoogleMap theMap;

    /**
     * Table row for buy online
     */
    private LinearLayout buyOnlineLinearLayout;

    /**
     * Table row for stockists
     */
    private LinearLayout sockistLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_manufacturer_information);

        // The food arrives as a Serializable extra and is read first, because inititalizeView and
        // setTitle both dereference it.
        Bundle b = this.getIntent().getExtras();
        theApiFood = (ApiFood) b.getSerializable("selected_food");

        inititalizeView();

        // The action bar title is the manufacturer name, and the up arrow enabled here is handled
        // in onOptionsItemSelected.
        setTitle(theApiFood.getCertifiedManufacturer().getName());
        getActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Fills the view with the certified manufacturer's details, its location map, countries and links.
     */
    public void inititalizeView() {

        //Initialize displat of map; the fragment hands the map over through getMapAsync below
        final MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        FrameLayout mapSection = (FrameLayout) findViewById(R.id.mapSection);

        // An empty address leaves nothing to geocode, so the map section is hidden without
        // checking the network.
        if (theApiFood.getCertifiedManufacturer().getAddress().equals("")) {
            mapSection.setVisibility(View.GONE);
        } else {
            // The map is shown only with an active connection, the map fragment and
            // available Play services. Every other case hides the section.
            if (isNetworkAvailable()) {
                // Check that the layout holds the map fragment.
                if (mapFragment != null && GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {

                    // getMapAsync hands over the map later through the callback, so theMap is
                    // assigned only inside onMapReady and stays null until then.
                    mapSection.setVisibility(View.VISIBLE);
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            theMap = googleMap;

                    // Compose the address and try to put the map in the correct place
                    Geocoder coder = new Geocoder(CertifiedManufacturerInformationActivity.this);
                    List<Address> address;
                    // Coordinates start at 0,0; if the lookup throws or finds no match they keep
                    // that value and the camera and marker use that point.
                    double lat = 0;
                    double lng = 0;

                    try {
                        // Asks the geocoder for at most one match for the display address, and
                        // only that first result's latitude and longitude are used.
                        address = coder.getFromLocationName(theApiFood.getCertifiedManufacturer().getDisplayAddress(), 1);
                        if (address.size() > 0) {
                            lat = address.get(0).getLatitude();
                            lng = address.get(0).getLongitude();

                            System.out.println("Lat is " + lat + " And Long is " + lng);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    LatLng selectedLatLng = new LatLng(lat, lng);
                    // The camera first jumps to the point without animation, then animates to zoom
                    // level 15 around it.
                    CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                    theMap.moveCamera(center);
                    theMap.animateCamera(zoom);
                    // The marker shows the manufacturer name and display address, and
                    // showInfoWindow opens its popup at once so the text is visible without a tap.
                    theMap.addMarker(new MarkerOptions()
                            .position(selectedLatLng)
                            .title(theApiFood.getCertifiedManufacturer().getName())
                            .snippet(theApiFood.getCertifiedManufacturer().getDisplayAddress())
                    ).showInfoWindow();
                        }
                    });
                } else {
                    mapSection.setVisibility(View.GONE);
                }
            } else {
                mapSection.setVisibility(View.GONE);
            }
        }


        TextView titleTxtView = (TextView) this.findViewById(R.id.manufacturerTitleTextView);
        titleTxtView.setText(theApiFood.getCertifiedManufacturer().getName());

        TextView typeTxtView = (TextView) this.findViewById(R.id.manufacturerTypeTextView);
        typeTxtView.setText(theApiFood.getCertifiedManufacturer().getManufacturer_type());

        // The thumbnail loads through the app's shared image loader, while a tap opens
        // LargeImageDisplayActivity with the separate URL from getImage.
        NetworkImageView logoImageView = (NetworkImageView) findViewById(R.id.manufacturerLogoImageView);
        logoImageView.setImageUrl(theApiFood.getCertifiedManufacturer().getThumb(), FODMAP.getInstance().getImageLoader());
        logoImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = LargeImageDisplayActivity.Companion.newIntent(CertifiedManufacturerInformationActivity.this, theApiFood.getCertifiedManufacturer().getImage());
                startActivity(i);
            }
        });

        TextView detailTxtView = (TextView) this.findViewById(R.id.manufacturerTypeTextView);
        detailTxtView.setText(theApiFood.getCertifiedManufacturer().getManufacturer_type());

        TextView categoryTxtView = (TextView) this.findViewById(R.id.guideCategoryLabelTextView);
        categoryTxtView.setText(theApiFood.getApiFoodSubCategory().getName());

        LinearLayout categoryButton = (LinearLayout) this.findViewById(R.id.guideDetailCategoryLabel);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap opens the category food list only when the food has a category; both the
                // subcategory and the category travel as extras.
                if (theApiFood.getApiFoodCategory() != null) {
                    Intent i = new Intent(CertifiedManufacturerInformationActivity.this, GuideCategoryFoodActivity.class);
                    i.putExtra("activeSubcategory", theApiFood.getApiFoodSubCategory());
                    i.putExtra("ACTIVE_CATEGORY", theApiFood.getApiFoodCategory());
                    startActivity(i);
                }
            }
        });

        LinearLayout countryLinearLayout = (LinearLayout) this.findViewById(R.id.guideDetailCountryLabel);
        //Clear ll
        countryLinearLayout.removeAllViews();

        FODMAP.getInstance();
        // One flag view is added for each country code that getOrderedFilteredCOuntries returns
        // for the manufacturer's associated countries, in that order.
        for (String countryCode : FODMAP.getOrderedFilteredCOuntries(theApiFood.getCertifiedManufacturer().getAssociatedCountries())) {

            // Converts 20dp to pixels for the current screen density; on a density of 2.0, for
            // example, each flag's minimum size is 40 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            NetworkImageView nv = new NetworkImageView(this);
            nv.setMinimumHeight(size);
            nv.setMinimumWidth(size);
            nv.setPadding(0, 0, 10, 0);
            countryLinearLayout.addView(nv);

            String urlToLoad = FODMAP.getFlagUrl() + countryCode;
            // A bundled drawable named after the lower-cased code is preferred; getIdentifier
            // returns 0 when none exists, and only then is the image fetched from the flag URL
            // with the code appended.
            int id = getResources().getIdentifier(countryCode.toLowerCase(), "drawable", getPackageName());
            if (id > 0) {
                nv.setDefaultImageResId(id);
            } else {
                nv.setImageUrl(urlToLoad, FODMAP.getInstance().getImageLoader());
            }
        }

        // The click listener sits on the whole flag row, so tapping any flag opens the same flags
        // screen.
        countryLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(CertifiedManufacturerInformationActivity.this, AboutFlagsActivity.class);
                startActivity(i);
            }
        });

        sockistLinearLayout = (LinearLayout) this.findViewById(R.id.certifiedManufacturerInformationStockistsLinearLayout);

        // The stockists row is shown only when its URL is non-empty; the comment, buy-online and
        // address rows below follow the same rule.
        if (theApiFood.getCertifiedManufacturer().getAll_stockists_url().isEmpty()) {
            sockistLinearLayout.setVisibility(View.GONE);
        } else {
            sockistLinearLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout stockistsComments = (LinearLayout) this.findViewById(R.id.certifiedManufacturerInformationStockistsCommentLinearLayout);

        if (theApiFood.getCertifiedManufacturer().getStockists_comment().equals("")) {
            stockistsComments.setVisibility(View.GONE);
        } else {
            stockistsComments.setVisibility(View.VISIBLE);

            TextView stockistsCommentsTextField = (TextView) this.findViewById(R.id.certifiedStockistsCommentTextView);
            stockistsCommentsTextField.setText(theApiFood.getCertifiedManufacturer().getStockists_comment());
        }

        buyOnlineLinearLayout = (LinearLayout) this.findViewById(R.id.certifiedManufacturerInformationBuyFromOnlineLinearLayout);

        if (theApiFood.getCertifiedManufacturer().getBuy_online_url().isEmpty()) {
            buyOnlineLinearLayout.setVisibility(View.GONE);
        } else {
            buyOnlineLinearLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout addressLinearLayout = (LinearLayout) this.findViewById(R.id.certifiedAddressLinearLayout);

        // Uses the same empty-address test as the map section, so the address row shows whenever
        // the map could, even if the map was hidden for network or Play services reasons.
        if (theApiFood.getCertifiedManufacturer().getAddress().equals("")) {
            addressLinearLayout.setVisibility(View.GONE);
        } else {
            addressLinearLayout.setVisibility(View.VISIBLE);

            TextView addressTextView = (TextView) this.findViewById(R.id.certifiedManufacturerAddressTextField);
            addressTextView.setText(theApiFood.getCertifiedManufacturer().getDisplayAddress());
        }

        // Phone and website get no emptiness check and are set as given.
        TextView phoneTextView = (TextView) this.findViewById(R.id.certifiedManufacturerPhoneTextField);
        phoneTextView.setText(theApiFood.getCertifiedManufacturer().getPhone());

        TextView webTextView = (TextView) this.findViewById(R.id.certifiedManufacturerWebsiteTextField);
        webTextView.setText(theApiFood.getCertifiedManufacturer().getWebsite());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_certified_manufacturer_information, menu);
        return true;
    }

    /**
     * Handle actions on the menu
     *
     * @param item the item on the action bar that has been selected
     * @return status of if the processed event could be handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow finishes this screen and returns to whichever activity started it.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Used to display the stockists webpage in the appropiate view
     */
    public void showStockists(View v) {

        // The URL goes into a bundle keyed by WebViewActivity's simple class name, and that bundle
        // travels under "bundle_data"; visitWebsite and buyFromURl build the same structure with
        // another URL.
        Intent i = new Intent(this, WebViewActivity.class);
        Bundle page = new Bundle();
        page.putString(WebViewActivity.class.getSimpleName(), theApiFood.getCertifiedManufacturer().getAll_stockists_url());
        i.putExtra("bundle_data", page);
        startActivity(i);

    }

    /**
     * Used to navigate to the website in the appropiate view
     */
    public void visitWebsite(View v) {

        Intent i = new Intent(this, WebViewActivity.class);
        Bundle page = new Bundle();
        page.putString(WebViewActivity.class.getSimpleName(), theApiFood.getCertifiedManufacturer().getWebsite());
        i.putExtra("bundle_data", page);
        startActivity(i);

    }


    /**
     * Used to navigate to the website for buying online in the appropiate view
     */
    public void buyFromURl(View v) {

        Intent i = new Intent(this, WebViewActivity.class);
        Bundle page = new Bundle();
        page.putString(WebViewActivity.class.getSimpleName(), theApiFood.getCertifiedManufacturer().getBuy_online_url());
        i.putExtra("bundle_data", page);
        startActivity(i);

    }

    /**
     * True only when an active network exists and is connected; getActiveNetworkInfo returns null
     * when there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
