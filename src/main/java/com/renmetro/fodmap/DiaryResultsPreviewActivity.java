package com.renmetro.fodmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.Helpers.AssetLoaderHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Helpers.PrintConnectivityHelper;
import com.renmetro.fodmap.Models.ArchivedRecipes;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.Models.UserRecipe;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript is enabled on both the visible and the hidden WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DiaryResultsPreviewActivity extends Activity
{
	/**
	 * This is the fully qualified class name, used as the log tag.
	 */
	private final String LOG_TAG = getClass().getName();
	
	// Information about how to render the document
	private static final int RENDER_MODE_MOBILE = 1;
	private static final int RENDER_MODE_PRINT_GENERATE_IMAGES = 2;
	private static final int RENDER_MODE_PRINT = 3;

	/**
	 * This map is static but is only filled in onCreate when connectivity is confirmed. Until
	 * then, get() returns null for every mode. Repeated puts on later launches write the same
	 * values.
	 */
	private static final SparseArray<String> RENDER_MODE_FILES;
	
	// The WebView used to display the document
	private WebView webView;
	
	private WebView hiddenWebView;
	
	// If rendering an archived challenge, store the date it started
	private Time archivedChallengeStartDate;
	
	// Store the generated images to insert when it comes time to render the document
	private HashMap<String, String> generatedImagesCache = new HashMap<String, String>();
	

	// Convenience definitions
	public static final String ARCHIVED_CHALLENGE_START_DATE = "archivedChallengeStartDate";
	public static final String RENDERED_DOCUMENT_TITLE = "renderedDocumentTitle";
	public static final String RENDERED_PRINT_PREVIEW_FILENAME = "printPreviewFilename";
	private static final String JS_INTERFACE = "resultsPreview";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_results_preview);
		setupActionBar();

		// When there is no connectivity, nothing below runs and webView stays null. The listener
		// ends the activity once the user dismisses the message.
		boolean connected = PrintConnectivityHelper.checkInternetConnectivity(this, new PrintConnectivityHelper.PrintConnectivityHelperListener()
		{
			@Override
			public void onUserDismissMessage()
			{
				finish();
			}
		});

		if(connected) {
			//Check whether this is an archived challenge or not
			if (getIntent().getExtras() != null && getIntent().getExtras().get(ARCHIVED_CHALLENGE_START_DATE) != null) {
				// The extra is expected to be a Long holding epoch milliseconds. A value of any
				// other type throws ClassCastException here.
				Long archivedTimeMillis = (Long) getIntent().getExtras().get(ARCHIVED_CHALLENGE_START_DATE);
				this.archivedChallengeStartDate = new Time();
				this.archivedChallengeStartDate.set(archivedTimeMillis);
			}

			// Set up the array of render mode files
			RENDER_MODE_FILES.put(RENDER_MODE_MOBILE, "DiaryHTML/_enindex.template.html");
			RENDER_MODE_FILES.put(RENDER_MODE_PRINT_GENERATE_IMAGES, "DiaryHTML/_enindex.template.print-generate-images.html");
			RENDER_MODE_FILES.put(RENDER_MODE_PRINT, "DiaryHTML/_enindex.template.print.html");

			// Set up the web view
			this.webView = (WebView) findViewById(R.id.diaryResultsPreviewWebView);
			this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			this.webView.getSettings().setJavaScriptEnabled(true);


			// check if recipes are already loaded from api
			if (DiaryDayActivity.recipiesFromAPI.size() == 0)
				loadRecipiesFromAPI();
			else
				setUpDisplayData();


			// Set a client to load the document
			this.webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
				}
			});

			// Log console messages
			this.webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
					return super.onConsoleMessage(consoleMessage);
				}
			});
		}
	}
	
	/**
	 * Receive callbacks from sub activities
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// If the print preview activity finished successfully, end this activity as well
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			// 1000 is the request code used in printDocument to start the print preview.
			finish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Render the diary results document with a given render mode
	 */
	private String renderResultsDocument(Time challengeStartDate, int renderMode)
	{
		// Read the mode file into a String template
		String fileNameForRenderMode = RENDER_MODE_FILES.get(renderMode);
		String contentsString = AssetLoaderHelper.getStringFromAssetWithName(this, fileNameForRenderMode);
		
		// Read the challenge start date constant if not specified
		Time challengeStartDateTime;
		// A null start date means the current challenge, whose start comes from AppConfig.
		if (challengeStartDate == null) {
			challengeStartDateTime = new Time();
			Date currentChallengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
			challengeStartDateTime.set(currentChallengeStartDate.getTime());
		}
		else {
			challengeStartDateTime = challengeStartDate;
		}
		
		// Read the symptom entries
		final ArrayList<SymptomEntry> entries = FODMAPUserDatabaseHelper.getSharedHelper().getAllSymptomEntriesForChallengeWithStartDate(challengeStartDateTime);
		
		// Create an error dialog if the file was not found
		if (contentsString == null || entries == null) {
			AlertDialog errorDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.diaryResultsTemplateNotFoundTitle)
				.setMessage(R.string.diaryResultsTemplateNotFoundMessage)
				.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Just finish the activity, there is nothing the user can do from here
						DiaryResultsPreviewActivity.this.finish();
					}
				})
				.create();
			errorDialog.show();
			return null;
		}
		
		// If there are two or less entries, warn the user that there is not much data
		if(entries.size() <= 2 && renderMode == RENDER_MODE_MOBILE) {
			AlertDialog tooFewResultsMessage = new AlertDialog.Builder(this)
				.setTitle(R.string.diaryTooFewResultsTitle)
				.setMessage(R.string.diaryTooFewResultsMessage)
				.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				})
				.create();
			tooFewResultsMessage.show();
		}

		String seriesData = SymptomEntry.createSeriesDataWithEntries(entries);

		HashMap<Date, HashMap<Integer, ArrayList<HashMap<String, Integer>>>> recipes;

		// Recipe details for each day of the challenge
		final ArrayList<HashMap<String, Object>> recipesDetail = new ArrayList<HashMap<String, Object>>();

		// If a challenge start date was specified, we're building results for an archived challenge and need to load the recipes too
		if (challengeStartDate == null) {
			// The current challenge's recipe choices are already keyed by Date and meal type.
			recipes = AppConfig.getSharedConfig().getChallengeRecipeChoices();
		}
		else {
			recipes = new HashMap();
			ArrayList<ArchivedRecipes> archivedRecipes = ArchivedRecipes.getArchivedRecipesWithChallengeStartDate(challengeStartDateTime);

			HashMap<Object, HashMap<String, ArrayList<HashMap<String, Integer>>>> challengeSelectedRecipesPreFormatting = new HashMap();

			for (ArchivedRecipes dayRecipes : archivedRecipes)
			{
				// Determine the date that this challenge day represents (the date for the start of the challenge plus the number of days in)
				DateTime challengeStartDateTimeJoda = new DateTime(challengeStartDateTime.toMillis(false));
				// The challenge day index is 1-based. Index 1 maps to the start date itself, and
				// index 3 maps to two days after it.
				Date recipesDate = challengeStartDateTimeJoda.plusDays(dayRecipes.getChallengeDayIndex() - 1).toDate();

				// Get the recipes for this day
				HashMap<String, ArrayList<HashMap<String, Integer>>> recipesForDay = dayRecipes.getRecipes();

				challengeSelectedRecipesPreFormatting.put(recipesDate, recipesForDay);
			}

			// Convert the above format into the correct types
			recipes = AppConfig.reinstateSerializedRecipesData(challengeSelectedRecipesPreFormatting);
		}

		// Build a sorted list of dates that have beed submitted
		ArrayList<Date> recipeKeys = new ArrayList<Date>(recipes.keySet());
		// Dates are sorted ascending so the "Day i" labels follow calendar order. The counter i
		// counts submitted dates, not days since the start. Recipes on challenge days 1 and 3 are
		// labelled Day 1 and Day 2, while the raw data below uses getChallengeDayIndex.
		Collections.sort(recipeKeys, new Comparator<Date>() {
			@Override
			public int compare(Date lhs, Date rhs) {
				return lhs.compareTo(rhs);
			}
		});
		// Day/month/two-digit-year, fixed to English so the output does not depend on the device
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);

		int i = 1;
		for (Date key : recipeKeys) {

			final String displayDate = formatter.format(key);

			HashMap<Integer, ArrayList<HashMap<String, Integer>>> dayRecipes = recipes.get(key);

			HashMap<String, Object> dayDetail = new HashMap<String, Object>();
			dayDetail.put("day", String.format("Day %d (%s)", i, displayDate));

			for (final Integer recipeType : ApiRecipeSimple.RECIPE_TYPES) {

				String mealName = RecipesFragment.RECIPE_REFERENCE_ARRAY.get(recipeType).toLowerCase(Locale.ENGLISH);
				//In the case of a recipe being added when no other recipe exists, display N/A for the other fields
				if (!dayRecipes.containsKey(recipeType) && dayRecipes.size() != 0) {

					dayDetail.put(mealName, new HashMap<String, String>() {{
						put("title", "N/A");

					}});


				} else {
					dayDetail.put(mealName, new ArrayList<HashMap<String, String>>());
					if (dayRecipes.containsKey(recipeType))
					for (HashMap<String, Integer> recipe : dayRecipes.get(recipeType)) {

						ArrayList<HashMap<String, String>> mealDisplayHashes = (ArrayList<HashMap<String, String>>) dayDetail.get(mealName);

						mealDisplayHashes.add(getDisplayHashForRecipe(recipe));

					}
				}
			}

			recipesDetail.add(dayDetail);
			i++;

		}

			
		// Create JSON for rendering raw data within the report
		ArrayList<HashMap<String, Object>> outputRawData = new ArrayList<HashMap<String, Object>>();
		for(SymptomEntry entry : entries)
		{
			final LinkedHashMap<String, Integer> values = entry.getQuestionValues();
			
			// Determine the date that this challenge day represents
			DateTime challengeStartDateTimeJoda = new DateTime(challengeStartDateTime.toMillis(false));
			challengeStartDateTimeJoda = challengeStartDateTimeJoda.plusDays(entry.getChallengeDayIndex() - 1);

			// Create title text
			final String displayDateString = String.format("Day %d (%s)", entry.getChallengeDayIndex(), formatter.format(challengeStartDateTimeJoda.toDate()));
			
			if (renderMode == RENDER_MODE_MOBILE) {
				// Build a list of symptom questions
				final ArrayList<HashMap<String, String>> symptoms = new ArrayList<HashMap<String, String>>();
				ArrayList<String> valueNames = new ArrayList<String>(values.keySet());
				for (final String key : valueNames) {
					HashMap<String, String> hashForsymptom = new HashMap<String, String>() {{
						put("symptom", SymptomEntry.HUMAN_READABLE_FIELDS.get(key));
						// For "symptomsControlled", 0 shows "No" and any other value shows "Yes".
						// Every other question shows its integer value, so 3 becomes "3". The key
						// and values are final because the anonymous HashMap initialiser captures
						// them.
						put("symptomValue", key.equals("symptomsControlled") ? values.get(key).equals(0) ? "No" : "Yes" : String.format("%d", values.get(key)));
					}};
					symptoms.add(hashForsymptom);
				}

				// Add it to a hash to be rendered by Mustache
				HashMap<String, Object> rawDataHash = new HashMap<String, Object>() {{
					put("date", displayDateString);
					put("symptoms", symptoms);
				}};
				outputRawData.add(rawDataHash);
				
			}
			else {

				// Build a list of symptom questions split into two columns
				final ArrayList<HashMap<String, String>> symptomsFirstCol = new ArrayList<HashMap<String, String>>();
				final ArrayList<HashMap<String, String>> symptomsSecondCol = new ArrayList<HashMap<String, String>>();
				ArrayList<String> valueNames = new ArrayList<String>(values.keySet());
				int j = 0;
				for(final String key : valueNames)
				{
					HashMap<String, String> hashForsymptom = new HashMap<String, String>(){{
						put("symptom", SymptomEntry.HUMAN_READABLE_FIELDS.get(key));
						put("symptomValue", key.equals("symptomsControlled") ? values.get(key).equals(0) ? "No" : "Yes" : String.format("%d",  values.get(key)));
					}};
					
					// Add entries to the columns based on the current counter
					if (j % 2 == 0) {
						symptomsFirstCol.add(hashForsymptom);
					}
					else {
						symptomsSecondCol.add(hashForsymptom);
					}
					j++;
				}
				
				// Add it to a hash to be rendered by Mustache
				HashMap<String, Object> rawDataHash = new HashMap<String, Object>() {{
					put("date", displayDateString);
					put("symptomsFirstCol", symptomsFirstCol);
					put("symptomsSecondCol", symptomsSecondCol);
				}};
				outputRawData.add(rawDataHash);
			}
		}
		
		// Create a data hash for the template renderer
		final HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("seriesJson", seriesData);
		data.put("recipes",recipesDetail);
		data.put("rawData", outputRawData);

		// Render the template with Mustache
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The writer uses the platform default charset, which is UTF-8 on Android, matching the
		// "UTF-8" decode below.
		Writer writer = new OutputStreamWriter(outputStream);
		MustacheFactory mf = new DefaultMustacheFactory();
        Mustache mustache = mf.compile(new StringReader(contentsString), "Report");
        mustache.execute(writer, data);
        try {
        	// Without this flush, bytes still buffered in the OutputStreamWriter would not reach
        	// outputStream before it is turned into a String.
        	writer.flush();
        } catch (IOException e) {
			Log.e(LOG_TAG, String.format("Error rendering document: %s", e.getLocalizedMessage()));
		}
        
        // Write the outputStream to a String
        String output = null;
        try {
			// If decoding fails, output stays null, image substitution is skipped and null is
			// returned.
			output = outputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, String.format("Error rendering document: %s", e.getLocalizedMessage()));
		}
        
        // Substitute in the cached images in print mode
        if (renderMode == RENDER_MODE_PRINT && output != null) {
        	for (String imageKey : generatedImagesCache.keySet()) {
        		String imageSourceString = generatedImagesCache.get(imageKey);
        		// Placeholders are only filled for keys already in generatedImagesCache. A
        		// placeholder whose image was never sent by the hidden page stays in the output as
        		// literal "%%name%%" text.
        		String templateReplacementString = "%%" + imageKey + "%%"; 
                output = output.replace(templateReplacementString, imageSourceString);
        	}
        }

		return output;
	}

	/**
	 * A "type" of 0 means a recipe from the API, found by id across all categories in
	 * recipiesFromAPI. Any other type is looked up as a user recipe in the local database. Returns
	 * null when no API recipe has that id.
	 */
	private HashMap<String, String> getDisplayHashForRecipe(HashMap<String, Integer> recipe)
	{

		// The id is compared as an int against the API recipe's id.
		if (recipe.get("type").equals(0)) {
			// Look the recipe up in the recipes loaded from the API
			for (String categroy : RecipesFragment.RECIPE_REFERENCE_ARRAY) {
				// recipiesFromAPI is keyed by the category's position in RECIPE_REFERENCE_ARRAY,
				// the same key loadRecipiesFromAPIDone stores under.
				ArrayList<ApiRecipeSimple> theListOfRecipe = DiaryDayActivity.recipiesFromAPI.get(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy));
				if (theListOfRecipe == null)
					continue;

				for (ApiRecipeSimple theReci : theListOfRecipe)
					if (theReci.getRecipe_id() == recipe.get("id").intValue())
						return new HashMap<String, String>() {{
							put("title", theReci.getName());
						}};
			}
			return null;
		} else {
			final UserRecipe userRecipe = FODMAPUserDatabaseHelper.getSharedHelper().getUserRecipe(recipe.get("id"));
			return new HashMap<String, String>() {{
				put("title", userRecipe.getTitle());
			}};
		}
	}
	
	/**
	 * Render the document to an HTML file and open a print preview 
	 */
	private void printDocument()
	{
		final String progressString = getResources().getString(R.string.diaryResultsGeneratingPrintPreviewProgressMessage);
		final ProgressDialog pd = ProgressDialog.show(this, progressString, null, true);
		pd.show();

		// Create a temporary filename for the file to be referenced by the print preview page
		final String filenameForTemporaryFile = String.format("%d", System.currentTimeMillis());

		// Render the HTML in the hidden WebView to generate the images
		String printImageGenerationHTML;
		if (this.archivedChallengeStartDate != null) {
			printImageGenerationHTML = renderResultsDocument(this.archivedChallengeStartDate, RENDER_MODE_PRINT_GENERATE_IMAGES);
		}
		else {
			printImageGenerationHTML = renderResultsDocument(null, RENDER_MODE_PRINT_GENERATE_IMAGES);
		}
		if (printImageGenerationHTML == null) {
			pd.dismiss();
			return;
		}

		// Create the hidden WebView
		hiddenWebView = new WebView(this);
		hiddenWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		hiddenWebView.getSettings().setJavaScriptEnabled(true);
		// The interface is only registered on the hidden view, before its page loads. That lets
		// the print-generate-images template push images back. The visible webView has no such
		// interface.
		hiddenWebView.addJavascriptInterface(new DiaryResultsPreviewActivityJavascriptInterface(), JS_INTERFACE);
		// The base URL lets relative references in the template resolve against the DiaryHTML
		// asset folder.
		hiddenWebView.loadDataWithBaseURL("file:///android_asset/DiaryHTML/", printImageGenerationHTML, "text/html", "utf-8", null);
		
		// Log console messages
		hiddenWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				return super.onConsoleMessage(consoleMessage);
			}
		});

		// Once the document has loaded, render a new one and display it in the print preview activity
		hiddenWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// this means the path is done loading, print the result
				String printHTML;
				if (DiaryResultsPreviewActivity.this.archivedChallengeStartDate != null) {
					// This is the second render of the print flow. The first render
					// (PRINT_GENERATE_IMAGES) ran in the hidden view to fill generatedImagesCache.
					// This PRINT render rereads the data and substitutes those images.
					printHTML = renderResultsDocument(DiaryResultsPreviewActivity.this.archivedChallengeStartDate, RENDER_MODE_PRINT);
				}
				else {
					printHTML = renderResultsDocument(null, RENDER_MODE_PRINT);
				}

				// Write a temporary HTML file to the cache directory for the print preview activity
				String canonicalFilePath;
				
				try {
					// The file goes in the app cache directory. Only its canonical path is passed
					// to the print preview activity.
					File tempOutputFile = File.createTempFile(filenameForTemporaryFile, ".html", getCacheDir());
					FileWriter fw = new FileWriter(tempOutputFile.getAbsoluteFile());
					BufferedWriter bw = new BufferedWriter(fw);
					try {
						bw.write(printHTML);
					} finally {
						bw.close();
					}
					canonicalFilePath = tempOutputFile.getCanonicalPath();

				} catch (IOException e) {
					// Display an error message and return if an exception was thrown
					e.printStackTrace();
					pd.dismiss();
					AlertDialog errorDialog = new AlertDialog.Builder(DiaryResultsPreviewActivity.this)
							.setTitle(R.string.diaryResultsPreviewImageGenerationErrorTitle)
							.setMessage(R.string.diaryResultsPreviewImageGenerationErrorMessage)
							.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									DiaryResultsPreviewActivity.this.finish();
								}
							})
							.create();
					errorDialog.show();
					// The print preview is not started when the file could not be written.
					return;
				}

				pd.dismiss();

				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);

				// Read the challenge start date constant if not specified
				Date challengeStartDate;
				if (DiaryResultsPreviewActivity.this.archivedChallengeStartDate != null) {
					// Archived challenges take their start date from the intent extra. Otherwise
					// it is the current challenge's start from AppConfig.
					challengeStartDate = new Date(DiaryResultsPreviewActivity.this.archivedChallengeStartDate.toMillis(false));
				}
				else {
					challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
				}
				
				// Create a document title for the print activity
				String titleForPrintedDocument = String.format("FODMAP Report for Trial started on %s", formatter.format(challengeStartDate));
				
				// Start the print preview intent
				Intent printIntent = new Intent(DiaryResultsPreviewActivity.this, DiaryResultsPrintPreviewActivity.class);
				printIntent.putExtra(RENDERED_PRINT_PREVIEW_FILENAME, canonicalFilePath);
				printIntent.putExtra(RENDERED_DOCUMENT_TITLE, titleForPrintedDocument);
				// Request code 1000 must match the check in onActivityResult, which finishes this
				// activity once the print preview returns RESULT_OK.
				startActivityForResult(printIntent, 1000);
			}
		});
	}
	
	/**
	 * Initialise the action bar
	 */
	private void setupActionBar() 
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.diary_results_preview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = true;
		
		// what item was selected
		switch (item.getItemId()) {

		// take the user home
		case android.R.id.home:
			finish();
			break;
		case R.id.action_trial_report_done:
			finish();
			break;
		case R.id.action_trial_report_print:
			printDocument();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}


	public void loadRecipiesFromAPI() {
		showProgreesBar();

		String urlToLoad = FODMAP.getURLForSection("RECIPE_LIST_URL");

		// Use the cached response if there is one, otherwise request it
		JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);
		// A cached response is used synchronously. Otherwise Volley fetches it asynchronously at
		// HIGH priority. Both paths end in loadRecipiesFromAPIDone, which renders through
		// hideProgressBar(true).
		if (res == null) {
			ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					loadRecipiesFromAPIDone(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.e("Error: ", error.getMessage());
					// The failure path shows an error dialog and never renders the document.
					loadRecipiesFromAPIFailed();
				}
			}) {

				@Override
				public Request.Priority getPriority() {
					return Request.Priority.HIGH;
				}
			};
			FODMAP.getInstance().addToRequestQueue(req);
		} else {
			loadRecipiesFromAPIDone(res);
		}

	}

	public void loadRecipiesFromAPIDone(JSONObject response) {
		Gson gson = new Gson();
		for (String categroy : RecipesFragment.RECIPE_REFERENCE_ARRAY) {

			try {
				// If a category is absent from the response, the JSONException is caught and only
				// that category is skipped. The load still counts as a success and goes on to
				// render.
				JSONArray subcategoriesData = (JSONArray) response.getJSONArray(categroy);

				ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>() {
				}.getType());
				for (ApiRecipeSimple ars : recipies) {
					// Each recipe is tagged with the category it was listed under.
					ars.setType(categroy);
				}

				// The key is the category's index in RECIPE_REFERENCE_ARRAY, which
				// getDisplayHashForRecipe relies on when looking recipes up.
				DiaryDayActivity.recipiesFromAPI.put(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy), recipies);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		hideProgressBar(true);

	}

	ProgressDialog progress;

	public void showProgreesBar() {
		progress = ProgressDialog.show(this, getResources().getString(R.string.generating_report),
				getResources().getString(R.string.generating_report_detail), true);

	}

	public void hideProgressBar(boolean isSuccess) {
		// Guarding with isShowing lets this run safely when the dialog was never shown or is
		// already dismissed.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}

		if (!isSuccess) {
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.download_error))
					.setMessage(getResources().getString(R.string.loading_recipe_error_detail)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}
		else{
			setUpDisplayData();
		}
	}

	public void loadRecipiesFromAPIFailed() {
		System.out.println("loadRecipiesFromAPIFailed");
		hideProgressBar(false);
	}

	public void setUpDisplayData() {
		System.out.println("setUpDisplayData Called");
		String resultHTML;

		if (archivedChallengeStartDate != null) {
			resultHTML = renderResultsDocument(archivedChallengeStartDate, RENDER_MODE_MOBILE);
		} else {
			resultHTML = renderResultsDocument(null, RENDER_MODE_MOBILE);
		}


		// Same asset base URL as the print render, so the template's relative references resolve.
		this.webView.loadDataWithBaseURL("file:///android_asset/DiaryHTML/", resultHTML, "text/html", "utf-8", null);

	}

		// JS interface to set image data
	final class DiaryResultsPreviewActivityJavascriptInterface {

		// Set the cached data for the provided imageName
		@JavascriptInterface
		public boolean setImageContent(String imageName, String imageContent) {
			// Trim off the first character of the requested image name and change the hyphens to underscores
			String processedImageName = imageName.substring(1).replace("-", "_");
			// The JavaScript in the image-generation page calls this through the "resultsPreview"
			// interface. Each image is stored under a key that renderResultsDocument later swaps
			// in for "%%key%%" in print mode. For example, a name such as "xpain-chart" becomes
			// "pain_chart" and fills "%%pain_chart%%".
			DiaryResultsPreviewActivity.this.generatedImagesCache.put(processedImageName, imageContent);
			return true;
		}
	}

	static {
		// Set up the array of render mode files

		RENDER_MODE_FILES = new SparseArray<String>();
	}
}
