/*
 * Represents one recipe row. Its numeric and text columns are filled by reflection from a database
 * cursor, and its ingredients, steps, hints and related recipes are loaded lazily through the
 * shared database helper, each list cached in a field on first use. Nutrition values are formatted
 * into a label-to-text map that follows the configured measurement system, and that map, together
 * with the lists, feeds a Mustache template to produce a printable HTML page. Other methods turn
 * the drawable named by the image column into a scaled JPEG data URI or a ringed circular
 * thumbnail, and toggle or query the recipe's bookmark in the user database, broadcasting a change
 * notice after each toggle.
 */
package com.renmetro.fodmap.Models;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.AssetLoaderHelper;
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class Recipe implements Serializable {
    /**
     * Meal-slot values of the type column; getTypeName uses them to index the recipePages string
     * array, so their order must match that array.
     */
    public static final int RECIPE_TYPE_BREAKFAST = 0;
    public static final int RECIPE_TYPE_LUNCH = 1;
    public static final int RECIPE_TYPE_DINNER = 2;
    public static final int RECIPE_TYPE_DESSERT = 3;
    public static final int RECIPE_TYPE_SNACKS = 4;
    public static final int NUMBER_OF_RECIPE_TYPES = 5;
    public static int SHOPPING_ITEM_TYPE = 2;
    private static final String RECIPE_TEMPLATE_NAME = "RecipeHTML/recipe.template.html";
    /**
     * Float so that the scale ratio in getBase64EncodedImage is computed in floating point rather
     * than truncated by integer division.
     */
    private static float MAX_BITMAP_SIZE = 1000;
    /**
     * Source kinds used by getHashKey; they share the values 0 and 1 with the meal-slot constants
     * but form a separate scale.
     */
    public final static int RECIPE_TYPE_STOCK_RECIPE = 0;
    public final static int RECIPE_TYPE_USER_RECIPE = 1;
    private static final int RELATED_RECIPES_MAX_LENGTH = 5;
    public static final ArrayList<Integer> RECIPE_TYPES = new ArrayList<>(Arrays.asList(RECIPE_TYPE_BREAKFAST, RECIPE_TYPE_LUNCH, RECIPE_TYPE_DINNER, RECIPE_TYPE_DESSERT, RECIPE_TYPE_SNACKS));
    /**
     * Grams-to-ounces multiplier applied to the four gram fields when a non-metric system is
     * chosen, e.g. 20 g becomes 0.71 oz.
     */
    private static double GRAMS_TO_OUNCES_CONVERSION_RATIO = 0.035274;
    private final String LOG_TAG = getClass().getName();
    private int id;
    private int type;
    private int kilojoules;
    private int calories;
    private int fat;
    private int fibre;
    private int carbohydrates;
    private int protein;
    private int serves;
    private String title;
    private String image;
    /**
     * Lazy caches filled on the first getter call; a null from the helper leaves the field null,
     * so the next call queries again.
     */
    private ArrayList<RecipeIngredient> ingredients;
    private ArrayList<RecipeStep> steps;
    private ArrayList<RecipeHint> hints;
    private ArrayList<Recipe> relatedRecipes;
    private LinkedHashMap<String, String> nutritionalInformation;
    /**
     * True only for placeholder instances built with the boolean constructor, whose other fields
     * keep their defaults.
     */
    private boolean otherRecipeSentinel = false;

    /**
     * Fixes the key order of getNutritionalInformation; the i-th entry is labelled by the i-th
     * string of the nutritionalInfo array, so both lists must stay aligned.
     */
    private static final ArrayList<String> nutritionalFieldOrdering = new ArrayList<>(Arrays.asList("kilojoules", "calories", "fat", "protein", "carbohydrates", "fibre"));
    /**
     * The fields stored in grams, and the only ones converted to ounces.
     */
    private static final ArrayList<String> nutritionalFieldsMetric = new ArrayList<>(Arrays.asList("fat", "protein", "carbohydrates", "fibre"));
    /**
     * Unit suffix per field, used for the metric format and always for kilojoules and calories.
     */
    private static final HashMap<String, String> measurementUnitsForField = new HashMap<String, String>() {{
        put("kilojoules", "kJ");
        put("calories", "cal");
        put("fat", "g");
        put("protein", "g");
        put("carbohydrates", "g");
        put("fibre", "g");
    }};

    /**
     * Copies each cursor column into the field of the same name. The column name is lower-cased,
     * PK maps to id, and the listed numeric columns are parsed as int while the rest are stored as
     * strings. Example: a TITLE column sets title, and SERVES "4" sets serves to 4. Columns with
     * no matching field, or whose value fails to parse, are skipped silently, leaving the field at
     * its default.
     */
    public Recipe(Cursor c) {
        String fields[] = c.getColumnNames();

        for (int i=0; i < fields.length; i++) {
            try {
                String fieldString = fields[i];
                String fieldValue = c.getString(i);

                if (fieldString.equals("PK")) {
                    fieldString = "id";
                }

                Field f = this.getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                // Compares the upper-case column names plus the renamed id. A new int column must
                // be added here, or reflection tries to store a String into an int field and the
                // column is dropped.
                if (fieldString.equals("id") || fieldString.equals("SERVES") || fieldString.equals("FAT") || fieldString.equals("TYPE") || fieldString.equals("CALORIES") || fieldString.equals("CARBOHYDRATES") || fieldString.equals("KILOJOULES") || fieldString.equals("PROTEIN") || fieldString.equals("FIBRE")) {
                    f.set(this, Integer.parseInt(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            }catch(Exception e) {
                //
                // Weren't able to find the field.  Continue.
                //
            }
        }
    }

    /**
     * Builds a placeholder recipe with no database data; id and all counts stay 0.
     */
    public Recipe(boolean otherRecipeSentinel) {
        this.otherRecipeSentinel = otherRecipeSentinel;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCalories() {
        return calories;
    }

    public int getCarbohydrates() {
        return carbohydrates;
    }

    public int getFat() {
        return fat;
    }

    public int getFibre() {
        return fibre;
    }

    public int getKilojoules() {
        return kilojoules;
    }

    public int getProtein() {
        return protein;
    }

    public String getImage() {
        return image;
    }

    public int getServes() {
        return serves;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Derived drawable name, e.g. image salad gives salad_thumb_small.
     */
    public String getImageThumbSmall() {
        return String.format("%s_thumb_small", this.getImage());
    }

    public String getImageThumb() {
        return String.format("%s_thumb", this.getImage());
    }

    public ArrayList<RecipeIngredient> getIngredients() {
        // Returns the cached list when present; otherwise asks the shared helper by id and keeps
        // the result.
        if (this.ingredients != null) return this.ingredients;

        this.ingredients = FODMAPDatabaseHelper.getSharedHelper().getRecipeIngredientsByRecipeId(this.id);
        return this.ingredients;
    }

    public ArrayList<RecipeStep> getSteps() {
        if (this.steps != null) return this.steps;

        this.steps = FODMAPDatabaseHelper.getSharedHelper().getRecipeStepsByRecipeId(this.id);
        return this.steps;
    }

    public ArrayList<RecipeHint> getHints() {
        if (this.hints != null) return this.hints;

        this.hints = FODMAPDatabaseHelper.getSharedHelper().getRecipeHintsByRecipeId(this.id);
        return this.hints;
    }

    public boolean isOtherRecipeSentinel() {
        return this.otherRecipeSentinel;
    }

    public void setOtherRecipeSentinel(boolean otherRecipeSentinel) {
        this.otherRecipeSentinel = otherRecipeSentinel;
    }

    /**
     * Looks up a drawable whose resource name equals the image column; getIdentifier returns 0
     * when no such drawable exists.
     */
    public int getImageResource(Context context) {
        Resources res = context.getResources();
        String imageString = this.getImage();
        int resourceIdentifier = res.getIdentifier(imageString, "drawable", context.getPackageName());

        return resourceIdentifier;
    }

    /**
     * Scales the recipe drawable so its longer side is exactly 1000 px, keeping the aspect ratio,
     * then encodes it as JPEG at quality 60 into a data URI for embedding in HTML. Example:
     * 2000x1500 becomes 1000x750, and 400x300 is enlarged to 1000x750.
     */
    public String getBase64EncodedImage(Context context) {
        int identifierForRecipeImage = this.getImageResource(context);
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), identifierForRecipeImage);

        int width = image.getWidth();
        int height = image.getHeight();

        // Square images take the else branch and become 1000x1000.
        if (width > height) {
            width = (int) MAX_BITMAP_SIZE;
            height = Math.round(image.getHeight() * (MAX_BITMAP_SIZE / image.getWidth()));
        } else {
            height = (int) MAX_BITMAP_SIZE;
            width = Math.round(image.getWidth() * (MAX_BITMAP_SIZE / image.getHeight()));
        }

        image = Bitmap.createScaledBitmap(image, width, height, true);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

        return String.format("data:image/jpeg;base64,%s", encodedImage);
    }

    public boolean isNutritionalDataAvailable () {
        // Needs every one of the six values to be non-zero; a single zero, such as a fat-free
        // recipe, reports no data.
        return ((this.fat != 0) && (this.fibre != 0) && (this.carbohydrates != 0) && (this.protein != 0) && (this.calories != 0) && (this.kilojoules != 0));
    }

    /**
     * Maps the type to its label in the recipePages array; a type at or past the array's length
     * yields null.
     */
    public String getTypeName () {
        String typeNames[] = FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages);

        if (this.getType() >= typeNames.length) return null;

        return typeNames[this.getType()];
    }

    /**
     * Builds, in nutritionalFieldOrdering order, a map from the localized label to display text,
     * reading each int field by reflection. Under a non-metric setting the gram fields become
     * ounces, e.g. fat 20 gives 0.71 oz, while kilojoules stay as, say, 850 kJ. The result is
     * cached, so the units chosen at the first successful call stick for this instance. A
     * reflection failure returns null and caches nothing.
     */
    public LinkedHashMap<String, String> getNutritionalInformation() {
        if (this.nutritionalInformation != null) return this.nutritionalInformation;

        LinkedHashMap<String, String> information = new LinkedHashMap<>();
        String nutritionalHumanReadableNames[] = FODMAP.getAppContext().getResources().getStringArray(R.array.nutritionalInfo);
        int i = 0;

        // We want to guarantee the keys we store in the LinkedHashMap are stored in the order defined in nutritionalFieldOrdering which is why we need to track the index
        // if we want to retrieve the human-readable name from nutritionalHumanReadableNames
        for (String fieldName : nutritionalFieldOrdering) {
            String fieldLabel = nutritionalHumanReadableNames[i];

            try {
                Field f = this.getClass().getDeclaredField(fieldName.toLowerCase(Locale.ENGLISH));
                int fieldValue = (int) f.get(this);
                int chosenMeasurementSystem = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

                // A setting of zero keeps metric; any other value converts the gram fields.
                if (chosenMeasurementSystem != 0 && nutritionalFieldsMetric.contains(fieldName)) {
                    float floatValueForField = fieldValue;
                    floatValueForField *= GRAMS_TO_OUNCES_CONVERSION_RATIO;
                    information.put(fieldLabel, String.format("%.2f oz", floatValueForField));
                } else {
                    information.put(fieldLabel, String.format("%d %s", fieldValue, measurementUnitsForField.get(fieldName)));
                }

                // Advances i only after a successful put, keeping the label index in step with the
                // field list.
                i++;
            } catch (Exception e) {
                //
                // Weren't able to read the field, so there is no information to return.
                //
                return null;
            }
        }

        this.nutritionalInformation = information;
        return this.nutritionalInformation;
    }

    public static ArrayList<String> getNutritionalFieldOrdering () {
        return nutritionalFieldOrdering;
    }

    /**
     * Joins the texts of the first non-empty list with ", ", checking ingredients, then steps,
     * then hints. Returns an empty string when all three lists are empty or null.
     */
    public String getSubtitleString () {
        ArrayList<RecipeIngredient> ingredients = this.getIngredients();
        String s = "";

        if (ingredients != null && ingredients.size() > 0) {
            ArrayList<String> ingredientStrings = new ArrayList<>();

            for (RecipeIngredient ingredient : ingredients) {
                ingredientStrings.add(ingredient.getText());
            }

            return StringUtils.join(ingredientStrings, ", ");
        } else {
            ArrayList<RecipeStep> steps = this.getSteps();

            if (steps != null && steps.size() > 0) {
                ArrayList<String> stepStrings = new ArrayList<>();

                for (RecipeStep step : steps) {
                    stepStrings.add(step.getText());
                }

                return StringUtils.join(stepStrings, ", ");
            } else {
                ArrayList<RecipeHint> hints = this.getHints();

                if (hints != null && hints.size() > 0) {
                    ArrayList<String> hintStrings = new ArrayList<>();

                    for (RecipeHint hint : hints) {
                        hintStrings.add(hint.getText());
                    }

                    return StringUtils.join(hintStrings, ", ");
                }
            }
        }

        return s;
    }

    /**
     * Deletes an existing bookmark, or adds one and shows a confirmation toast. In both cases it
     * then broadcasts starred-changed locally so that listeners can refresh.
     */
    public void toggleBookmark(Context context) {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        Bookmark bookmarkForRecipe = helper.getBookmarkForRecipe(this);

        if (bookmarkForRecipe != null) {
            helper.deleteBookmark(bookmarkForRecipe.getId());
        } else {
            helper.addBookmark(Bookmark.bookmarkForRecipe(this));
            Toast.makeText(context, R.string.recipeAddedToStarredConfirmation, Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent("starred-changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void toggleRecipeOnShoppingList (Context context) {

    }

    /**
     * Queries the user database on every call; nothing is cached.
     */
    public boolean isStarred () {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        return (helper.getBookmarkForRecipe(this) != null);
    }

    public boolean isRecipeOnShoppingList () {
        ShoppingItem.getAllShoppingItems();
        return false;
    }

    public static Recipe recipeForId(int recipeID) {
        return FODMAPDatabaseHelper.getSharedHelper().getRecipeById(recipeID);
    }

    /**
     * Centre-crops the small thumbnail to a square, masks it to a circle and draws rings around it
     * on a transparent canvas 30 px larger than the square. Example: a 120x80 thumbnail is cropped
     * from x=20 to an 80x80 square and drawn at offset 13 into a 110x110 output, with the circle
     * centred at 53,53 and a radius of 40.
     */
    public Bitmap getRoundCroppedSmallThumbBitmap (Context context) {
        int drawableResourceIdentifier = context.getResources().getIdentifier(this.getImageThumbSmall(), "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResourceIdentifier);
        Bitmap squareBitmap;

        if (bitmap.getWidth() >= bitmap.getHeight()){

            squareBitmap = Bitmap.createBitmap(
                    bitmap, bitmap.getWidth() /2 - bitmap.getHeight() /2, 0, bitmap.getHeight(), bitmap.getHeight()
            );

        } else {
            squareBitmap = Bitmap.createBitmap(
                    bitmap,0,bitmap.getHeight() /2 - bitmap.getWidth() /2, bitmap.getWidth(), bitmap.getWidth()
            );
        }

        // The 13 px margin on each side leaves room for the outer rings, which reach radius+10 and
        // are shifted 2 px down.
        Bitmap output = Bitmap.createBitmap(squareBitmap.getWidth() + 26 + 4, squareBitmap.getHeight() + 26 + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Clears the new bitmap to fully transparent so that only the drawn circle and rings are
        // visible.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        Rect rect = new Rect(0, 0, squareBitmap.getWidth(), squareBitmap.getHeight());
        Rect destRect = new Rect(13, 13, squareBitmap.getWidth() + 13, squareBitmap.getHeight() + 13);

        canvas.drawCircle(squareBitmap.getWidth() / 2 + 13, squareBitmap.getHeight() / 2 + 13, squareBitmap.getWidth() / 2, paint);
        // SRC_IN keeps the thumbnail's pixels only where the grey disc was just painted, which
        // produces the circular crop, so the disc must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(squareBitmap, rect, destRect, paint);

        // Clears the mode so the rings draw normally; the 12 px white stroke, centred on the edge,
        // also covers the crop's border.
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(12);
        canvas.drawCircle(squareBitmap.getWidth() / 2 + 13, squareBitmap.getHeight() / 2 + 13, squareBitmap.getWidth() / 2, paint);

        //
        // Outer highlight outline.
        //
        paint.setColor(context.getResources().getColor(R.color.diaryRecipeRowImageViewHighlightOutlineColor));
        // Drawn 2 px lower and wider than the next ring, so once the outline ring is painted over
        // it, this highlight shows mainly below.
        paint.setStrokeWidth(4);
        canvas.drawCircle(squareBitmap.getWidth() / 2 + 13, squareBitmap.getHeight() / 2 + 13 + 2, squareBitmap.getWidth() / 2 + 8, paint);

        paint.setColor(context.getResources().getColor(R.color.diaryRecipeRowImageViewOutlineColor));
        canvas.drawCircle(squareBitmap.getWidth() / 2 + 13, squareBitmap.getHeight() / 2 + 13, squareBitmap.getWidth() / 2 + 6, paint);

        return output;
    }

    /**
     * Renders the recipe into the HTML template with Mustache and returns the page as a string.
     * When the template asset cannot be loaded, it shows an alert and returns null.
     */
    public String generatePrintedRecipeString (Context context) {
        String contentsString = AssetLoaderHelper.getStringFromAssetWithName(context, RECIPE_TEMPLATE_NAME);

        if (contentsString == null) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.recipeTemplateNotFoundTitle)
                    .setMessage(R.string.recipeTemplateNotFoundMessage)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();

            return null;
        }

        // Section titles start empty and are set only when that section's data is added, so the
        // template receives an empty title for any section without data.
        HashMap<String, Object> renderingObject = new HashMap<String, Object>() {{
            put("recipeTitle", getTitle());
            put("recipeTimeslotName", getTypeName());
            put("nutritionTitle", "");
            put("hintsTitle", "");
            put("stepsTitle", "");
            put("ingredientsTitle", "");
        }};

        if (this.isNutritionalDataAvailable()) {
            // Packs the entries two per row, with i advancing twice per pass. Six entries give
            // three rows, and an odd last entry gets only the first pair of keys.
            ArrayList<HashMap<String, String>> nutritionItems = new ArrayList<>();
            LinkedHashMap<String, String> nutritionalInformation = this.getNutritionalInformation();
            ArrayList<String> nutritionalInformationKeys = new ArrayList<String>(nutritionalInformation.keySet());

            for (int i = 0; i < nutritionalInformationKeys.size(); i++) {
                HashMap<String, String> displayNutritionalInformationRow = new HashMap<>();
                String key = nutritionalInformationKeys.get(i);
                displayNutritionalInformationRow.put("firstNutritionKey", key);
                displayNutritionalInformationRow.put("firstNutritionValue", nutritionalInformation.get(key));
                i++;

                if (i < nutritionalInformationKeys.size()) {
                    String secondKey = nutritionalInformationKeys.get(i);
                    displayNutritionalInformationRow.put("secondNutritionKey", secondKey);
                    displayNutritionalInformationRow.put("secondNutritionValue", nutritionalInformation.get(secondKey));
                }

                nutritionItems.add(displayNutritionalInformationRow);
            }

            renderingObject.put("nutritionItems", nutritionItems);
            renderingObject.put("nutritionTitle", "Nutritional Information");
        }

        // Steps go to the template as RecipeStep objects, so the template reads their properties
        // directly.
        if (this.getSteps() != null) {
            ArrayList<RecipeStep> steps = this.getSteps();

            renderingObject.put("steps", steps);
            renderingObject.put("stepsTitle", "Steps");
        }

        if (this.getIngredients() != null) {
            ArrayList<RecipeIngredient> ingredients = this.getIngredients();
            ArrayList<HashMap<String, String>> outputIngredients = new ArrayList<>();
            HashMap<String, String> ingredientItem = null;
            int i = 0;

            // Pairs ingredients by even/odd index. Five ingredients give the rows (1,2) and (3,4),
            // plus a trailing row holding only the fifth, which is added after the loop.
            for (RecipeIngredient ingredient : ingredients) {
                if ((i % 2) == 0) {
                    ingredientItem = new HashMap<>();
                    ingredientItem.put("firstIngredient", ingredient.getText());
                } else {
                    ingredientItem.put("secondIngredient", ingredient.getText());
                    outputIngredients.add(ingredientItem);
                    ingredientItem = null;
                }

                i++;
            }

            if (ingredientItem != null) {
                outputIngredients.add(ingredientItem);
            }

            renderingObject.put("ingredients", outputIngredients);
            renderingObject.put("ingredientsTitle", "Ingredients");
        }

        if (this.getHints() != null) {
            ArrayList<RecipeHint> hints = this.getHints();
            ArrayList<HashMap<String, String>> outputHints = new ArrayList<>();

            // Wraps each hint in a map under the key hint for the template.
            for (RecipeHint hint : hints) {
                HashMap<String, String> hintHash = new HashMap<>();

                hintHash.put("hint", hint.getText());

                outputHints.add(hintHash);
            }

            renderingObject.put("hints", outputHints);
            renderingObject.put("hintsTitle", "Hints");
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(outputStream);
        // Compiles the template text under the name Report and renders the map into a byte buffer.
        MustacheFactory mf = new DefaultMustacheFactory();
        Mustache mustache = mf.compile(new StringReader(contentsString), "Report");

        mustache.execute(writer, renderingObject);

        // The writer buffers its output, so it must be flushed before the bytes are read, or the
        // end of the page may be missing.
        try {
            writer.flush();
        } catch (IOException e) {
            Log.e(LOG_TAG, String.format("Error rendering document: %s", e.getLocalizedMessage()));
        }

        String outputString = null;

        try {
            // Decodes the bytes as UTF-8; on failure the error is logged and null is returned.
            outputString = outputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, String.format("Error rendering document: %s", e.getLocalizedMessage()));
        }

        return outputString;
    }

    /**
     * Joins the id and the source kind, always the stock kind here, e.g. id 42 gives 42-0.
     */
    public String getHashKey() {
        return String.format("%d-%d", this.getId(), Recipe.RECIPE_TYPE_STOCK_RECIPE);
    }

    /**
     * Picks up to five random recipes of the same meal type, excluding this one, and sorts them by
     * title. The list is cached on the instance, so repeated calls return the same selection.
     */
    public ArrayList<Recipe> getRelatedRecipes() {
        if (this.relatedRecipes != null) return this.relatedRecipes;

        ArrayList<Recipe> allRecipesForTimeslot = FODMAPDatabaseHelper.getSharedHelper().getRecipesByType(this.getType());
        ArrayList<Recipe> randomRelatedRecipes;

        // Removal goes by id, since the database returns fresh instances for the same recipe.
        for (int i = allRecipesForTimeslot.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indices of unvisited items stable when one is removed.
            if (allRecipesForTimeslot.get(i).getId() == this.getId()) {
                allRecipesForTimeslot.remove(i);
            }
        }

        // A time-based seed gives a different selection for each new instance.
        long seed = System.nanoTime();
        Collections.shuffle(allRecipesForTimeslot, new Random(seed));

        // Copies the sub-list so the cache does not stay backed by the full list; eight candidates
        // give five, and three give three.
        randomRelatedRecipes = new ArrayList<>(allRecipesForTimeslot.subList(0, Math.min(RELATED_RECIPES_MAX_LENGTH, allRecipesForTimeslot.size())));

        Collections.sort(randomRelatedRecipes, new Comparator<Recipe>() {
            @Override
            public int compare(Recipe recipe, Recipe recipe2) {
                return recipe.getTitle().compareTo(recipe2.getTitle());
            }
        });

        this.relatedRecipes = randomRelatedRecipes;

        return this.relatedRecipes;
    }
}
