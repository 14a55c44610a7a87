package com.renmetro.fodmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.Helpers.PrintConnectivityHelper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This Activity controls UI flow for the recipe print window
 */
public class RecipePrintActivity extends Activity {

    /**
     * A final reference to the System Tag This Class is being called by (used for logging)
     */
    private final String LOG_TAG = getClass().getName();
    /**
     * The request code to be used when the print alert is launched. Check the result to ensure that the print was
     * success
     */
    public static final int RECIPE_PRINT_REQUEST_CODE = 1001;
    /**
     * A Web View object used to render the HTML recipe
     */
    private WebView webView;
    /**
     * A Progress Dialog shown whilst the HTML file is rendered
     */
    private ProgressDialog theProgressDialog;
    /**
     * A final String used in the Intent Bundle which is used to pass a recipe object to this Activity
     */
    public static final String SELECTED_RECIPE = "selectedRecipe";
    /**
     * The internal recipe object representing the data shown in this Activity
     */
    public ApiRecipeDetail selectedRecipe;
    /**
     * A String containing the final HTML recipie data. We use this String to load our WebView
     */
    private String renderedHTML;



    /**
     * We override the onCreate Method to populate our View with the recipe data passed to the Activity through the
     * Intent Bundle, provided internet connectivity is present
     *
     * @param savedInstanceState A Bundle containing the state of the previous Activity so it can be recreated when
     *                           Android decides to destroy it due to device orientation change or memory pressure
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe_print);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The Intent must carry a Bundle holding SELECTED_RECIPE, because getExtras() is
        // dereferenced directly here.
        selectedRecipe = (ApiRecipeDetail) this.getIntent().getExtras().getSerializable(SELECTED_RECIPE);

        // When this returns false, nothing below runs and webView stays unset. The listener closes
        // this screen once the user dismisses the connectivity message.
        boolean connected = PrintConnectivityHelper.checkInternetConnectivity(
                RecipePrintActivity.this,
                new PrintConnectivityHelper.PrintConnectivityHelperListener() {
                    @Override
                    public void onUserDismissMessage() {
                        finish();
                    }
                });
        if (connected) {
            webView = (WebView) findViewById(R.id.recipePrintWebView);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setJavaScriptEnabled(true);
            // Overview mode together with a wide viewport lays the page out at its own viewport
            // width and zooms out so the whole page fits the screen.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            String progressString = getResources().getString(R.string.recipePrintGeneratingPrintedRecipe);
            // The dialog is final so the image and page callbacks below can dismiss it. The last
            // argument makes it indeterminate.
            final ProgressDialog pd = ProgressDialog.show(RecipePrintActivity.this, progressString, null, true);

            // Until the image callback below runs, this string still holds the "%%recipe_image%%"
            // token. printRecipe writes whatever this field holds at that moment.
            renderedHTML = selectedRecipe.generatePrintedRecipeString(RecipePrintActivity.this);

            System.out.println("BITMAP Started Loading");
            pd.setTitle("Loading");
            pd.setMessage(progressString);
            // Cancelable, so the user can leave the dialog if the image load is slow.
            pd.setCancelable(true);
            pd.show();

            ImageLoader imageLoader = FODMAP.getInstance().getImageLoader();
            // Volley's ImageLoader first calls onResponse immediately. If the image is not cached,
            // that first call has a null bitmap. The null check skips that call and waits for the
            // one that carries the loaded bitmap.
            imageLoader.get(selectedRecipe.getImage(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    if (response.getBitmap() != null) {
                        // The bitmap goes into the HTML as Base64 PNG text, so the page and the
                        // printed file hold the image without fetching it.
                        renderedHTML = renderedHTML.replace("%%recipe_image%%",
                                encodeTobase64(response.getBitmap()));
                        // This base URL lets relative references in the HTML resolve against the
                        // app's assets/RecipeHTML folder.
                        webView.loadDataWithBaseURL("file:///android_asset/RecipeHTML/", renderedHTML,
                                "text/html", "utf-8", null);

                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // The progress dialog stays up until the WebView reports that the
                                // page has finished loading.
                                pd.dismiss();
                            }
                        });
                        webView.setWebChromeClient(new WebChromeClient() {
                            public boolean onConsoleMessage(ConsoleMessage cm) {
                                return super.onConsoleMessage(cm);
                            }
                        });
                        System.out.println("BITMAP Started ERROR");
                        pd.dismiss();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    // On a load error the WebView is never filled, and renderedHTML keeps the
                    // image token.
                    System.out.println("BITMAP Started ERROR");
                    pd.dismiss();
                }
            });
        }
    }

    /**
     * Because we have called for the Print Dialog using startActivityForResult we have to override the usual
     * onActivityResult Activity method. We use it to close the current Activity
     *
     * @param  requestCode
     *            This is the request code which was used to trigger the print dialog and is used check that this is
     *            the result we expect
     * @param resultCode
     *            This Int tells us if print succeeded or failed
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful print closes this screen. A cancelled print, or any other request
        // code, leaves the preview open.
        if (requestCode == RECIPE_PRINT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *
     * Inflate the menu and add items to the Action Bar.
     *
     * @param menu
     *          This is the menu object we will use to construct the menu
     *
     * @return Returns "true" so Android shows the menu
     *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.recipe_print, menu);
		return true;
    }
    /**
     * This helper method is called whenever the user selects an Menu Item from the Action Bar. Home closes this
     * Activity and Print Recipe calls the printRecipe method. If the print succeeds we will get notified
     * in the onActivityResult
     *
     * @param item
     *            This is the menu object that was selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                eventConsumed = true;
                break;

            case R.id.action_recipe_print:
                this.printRecipe();
                eventConsumed = true;
                break;

            default:
                eventConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return eventConsumed;
    }

    /**
     * This method prints a recipe by handing a temporary HTML file to the print dialog
     */
    private void printRecipe() {

        // We will use it to show a Progress Bar whilst we generate the Printed Recipe
        // this is because it can take a long time
        String progressString = getResources().getString(R.string.recipeDetailPrintProgressMessage);
        final ProgressDialog pd = ProgressDialog.show(RecipePrintActivity.this, progressString, null, true);

        // Here we build ourselves a filename which will be used to generate a temporary file
        String canonicalFilePath = null;
        // The millisecond timestamp only makes the prefix readable. createTempFile adds its own
        // random digits and ".html", so two prints in the same millisecond still get distinct
        // files.
        String filenameForTemporaryFile = String.format("recipe-%d", System.currentTimeMillis());

        try {
            // Generate a temporary file with the printed recipe String. We save it to the applications cache
            File tempOutputFile = File.createTempFile(filenameForTemporaryFile, ".html", getCacheDir());
            FileWriter fw = new FileWriter(tempOutputFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(renderedHTML);
            // Closing the BufferedWriter flushes it and also closes the FileWriter underneath.
            bw.close();
            canonicalFilePath = tempOutputFile.getCanonicalPath();

        } catch (IOException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }

        pd.dismiss();

        // We launch the print view controller to complete the printing by passing it the URL and metadata of the
        // file we have just generated and waiting for the response here
        Intent printIntent = new Intent(this, PrintDialogActivity.class);
        printIntent.setDataAndType(Uri.fromFile(new File(canonicalFilePath)), "text/html");
        // This a non- localized string right now
        printIntent.putExtra("title", String.format(
                "%s recipe from The Monash University Low FODMAP Diet for Android", selectedRecipe.getName()));
        // The result comes back to onActivityResult tagged with RECIPE_PRINT_REQUEST_CODE.
        startActivityForResult(printIntent, RECIPE_PRINT_REQUEST_CODE);
    }


    /** Static Methods and helpers **/
    public static String encodeTobase64(Bitmap immagex)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
        return imageEncoded;
    }
}
