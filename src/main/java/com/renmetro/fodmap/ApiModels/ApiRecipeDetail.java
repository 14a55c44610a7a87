/*
 * Holds the full detail of one recipe as read from JSON by Gson, together with the actions the
 * recipe screens perform on it. Bookmark and shopping-list methods go through the shared
 * FODMAPUserDatabaseHelper, matching stored rows by recipe_id, and a bookmark change is announced
 * with a local "starred-changed" broadcast. generatePrintedRecipeString loads a per-language HTML
 * template from assets, gathers name, type, nutrition rows, paired ingredients, steps and hints
 * into a map, and renders it with Mustache. getNutritionalInformation builds its labelled map on
 * first use and keeps it in a field for later calls.
 */
package com.renmetro.fodmap.ApiModels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.widget.Toast;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.AssetLoaderHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.Bookmark;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ApiRecipeDetail implements Serializable {

    /** The template file to use for recipe details/printing. */
    private static final String RECIPE_TEMPLATE_NAME = "recipe.template.html";

    /** The directory where the recipe template files are. */
    private static final String RECIPE_TEMPLATE_DIRECTORY = "RecipeHTML/";

    /**
     * The type of shopping item/recipe. Used for keeping track of which shopping items are added from recipes
     * and which are added from food servings.
     */
    public static int SHOPPING_ITEM_TYPE = 2;

    /**
     * Only name carries an explicit JSON key; Gson matches the other fields on their Java names,
     * so renaming one changes which JSON key fills it.
     */
    @SerializedName("name")
    private String name;
    private String id;
    private String image;
    @SerializedName("nutritional_info")
    private ApiRecipeNutritionalInfo nutritionalInfo;
    /**
     * The numeric recipe_id, not the String id, is the key used for bookmarks, shopping items and
     * the ingredient lookup.
     */
    private int recipe_id;
    private List<ApiRecipeHintsStepsIngredients> hints;
    private List<ApiRecipeHintsStepsIngredients> ingredients;
    private String serves;
    private List<ApiRecipeHintsStepsIngredients> steps;
    private String thumb;
    private String type;
    /**
     * Cache filled by getNutritionalInformation on first call. Its strings are formatted once, so
     * later changes to nutritionalInfo or to the measurement setting do not show up in this map.
     */
    private LinkedHashMap<String, String> nutritionalInformation;
    private List<ApiRecipeSimple> related;

    /** Returns wether or not the nutritional information object contains useful data. */
    public boolean isNutritionalDataAvailable() {
        // go on the assumption that if any of the nutritional details are '0', then we don't have
        // any data for this block
        return this.getNutritionalInfo() != null &&
               this.getNutritionalInfo().getFat() != 0 &&
               this.getNutritionalInfo().getFibre() != 0 &&
               this.getNutritionalInfo().getCarbohydrates() != 0 &&
               this.getNutritionalInfo().getProtein() != 0 &&
               this.getNutritionalInfo().getCalories() != 0 &&
               this.getNutritionalInfo().getKilojoules() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    public String getName() {
        return FODMAP.decodeString(this.name);
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public String getImage() {
        // The stored relative path is appended to the configured host root. A null path is concatenated
        // as the text "null".
        return FODMAP.getApiBaseUrl() + image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        // Built the same way as getImage; this URL is stored as the picture of each shopping item
        // added from this recipe.
        return FODMAP.getApiBaseUrl() + thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ApiRecipeHintsStepsIngredients> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<ApiRecipeHintsStepsIngredients> ingredients) {
        this.ingredients = ingredients;
    }

    public List<ApiRecipeHintsStepsIngredients> getSteps() {
        return steps;
    }

    public void setSteps(List<ApiRecipeHintsStepsIngredients> steps) {
        this.steps = steps;
    }

    public List<ApiRecipeHintsStepsIngredients> getHints() {
        return hints;
    }

    public void setHints(List<ApiRecipeHintsStepsIngredients> hints) {
        this.hints = hints;
    }

    public ApiRecipeNutritionalInfo getNutritionalInfo() {
        return nutritionalInfo;
    }

    public void setNutritionalInfo(ApiRecipeNutritionalInfo nutritionalInfo) {
        this.nutritionalInfo = nutritionalInfo;
    }

    public boolean isStarred() {
        // A recipe counts as starred whenever a bookmark row exists for its recipe_id.
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        Bookmark b = helper.getBookmarkForApiRecipe(this.getRecipe_id());
        return b != null;
    }

    /** Attempts to add or remove this recipe from the starred collection, depending on current state. */
    public void toggleBookmark(Context context) {
        // An existing bookmark is deleted by its own id, otherwise a new recipe bookmark is added;
        // only the add path shows a toast. The broadcast below is sent in both cases, so a screen
        // listening for it can refresh its starred state.
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        Bookmark bookmark = helper.getBookmarkForApiRecipe(this.getRecipe_id());
        if (bookmark != null) {
            helper.deleteBookmark(bookmark.getId());
        } else {
            helper.addBookmark(Bookmark.bookmarkForRecipe(this.recipe_id));
            Toast.makeText(context, R.string.recipeAddedToStarredConfirmation, Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent("starred-changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Adds/removes this recipes ingridients to the shopping list. */
    public void toggleRecipeOnShoppingList(Context context) {

        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();

        // The branch depends on isRecipeOnShoppingList, so if even one item of this recipe is
        // already listed, the call removes every item of SHOPPING_ITEM_TYPE whose parent is
        // recipe_id instead of adding the rest.
        if (this.isRecipeOnShoppingList()) {
            // remove items
            ArrayList<ShoppingItem> items = ShoppingItem.getAllShoppingItems();
            ArrayList<ShoppingItem> itemsForRecipe = new ArrayList<>();

            for (ShoppingItem i : items) {
                if (i.getType() == SHOPPING_ITEM_TYPE && i.getParentIdentifier() == this.getRecipe_id()) {
                    itemsForRecipe.add(i);
                }
            }

            for (ShoppingItem i : itemsForRecipe) {
                helper.deleteShoppingItem(i.getId());
            }

        } else {
            // add items
            Time t = new Time();
            // All items added by one call share this single timestamp.
            t.setToNow();

            List<ApiRecipeHintsStepsIngredients> ingridients = this.getIngredients();
            // One shopping item per ingredient, carrying its number and text, recipe_id as parent,
            // the recipe name and the thumbnail URL. An empty ingredient list adds nothing, yet
            // the confirmation toast is still shown.
            for (ApiRecipeHintsStepsIngredients x : ingridients) {
                ShoppingItem item = new ShoppingItem(SHOPPING_ITEM_TYPE, t, x.getNumber(), this.getRecipe_id(),
                                                        this.getName(), x.getText(), this.getThumb(), false);
                helper.addShoppingItem(item);
            }

            Toast.makeText(context, R.string.recipeAddedToShoppingListConfirmation, Toast.LENGTH_SHORT).show();
        }
    }

    public LinkedHashMap<String, String> getNutritionalInformation() {
        LinkedHashMap<String, String> nutritionalInformation;

        // Returns the cached map when present. Otherwise the first six strings of
        // R.array.nutritionalInfo are paired with the kilojoule, calorie, fat, protein,
        // carbohydrate and fibre strings in that order, which LinkedHashMap keeps for rendering.
        // Building needs a non-null nutritionalInfo and at least six labels.
        if (this.nutritionalInformation != null) {
            nutritionalInformation = this.nutritionalInformation;
        } else {
            nutritionalInformation = new LinkedHashMap<>();
            String[] nutritionalHumanReadableNames = FODMAP.getAppContext().getResources().getStringArray(R.array.nutritionalInfo);

            nutritionalInformation.put(nutritionalHumanReadableNames[0], this.nutritionalInfo.getKilojoulesDisplayString());
            nutritionalInformation.put(nutritionalHumanReadableNames[1], this.nutritionalInfo.getCaloriesDisplayString());
            nutritionalInformation.put(nutritionalHumanReadableNames[2], this.nutritionalInfo.getFatDisplayString());
            nutritionalInformation.put(nutritionalHumanReadableNames[3], this.nutritionalInfo.getProteinDisplayString());
            nutritionalInformation.put(nutritionalHumanReadableNames[4], this.nutritionalInfo.getCarbohydratesDisplayString());
            nutritionalInformation.put(nutritionalHumanReadableNames[5], this.nutritionalInfo.getFibreDisplayString());

            this.nutritionalInformation = nutritionalInformation;
        }

        return nutritionalInformation;
    }

    public boolean isRecipeOnShoppingList() {
        ArrayList<ShoppingItem> items = ShoppingItem.getAllShoppingItems();

        boolean presentOnShoppingList = false;

        // Stops at the first stored item of this type whose parent is this recipe_id.
        for (ShoppingItem i : items) {
            if (i.getType() == SHOPPING_ITEM_TYPE && i.getParentIdentifier() == this.recipe_id) {
                presentOnShoppingList = true;
                break;
            }
        }

        return presentOnShoppingList;
    }

    /** Generates a printable HTML string from the recipe for use throughout the app. */
    public String generatePrintedRecipeString(Context context) {
        String contentsString = AssetLoaderHelper.getStringFromAssetWithName(context, RECIPE_TEMPLATE_DIRECTORY + FODMAP.getCurrentLanguage() + RECIPE_TEMPLATE_NAME);

        // A missing template shows an alert whose OK button only dismisses it, and the method
        // returns null, so callers must handle a null result.
        if (contentsString == null) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.recipeTemplateNotFoundTitle)
                    .setMessage(R.string.recipeTemplateNotFoundMessage)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .create()
                    .show();
            
            return null;
        }

        // populate the renderObject with content from them recipe
        HashMap<String, Object> renderingObject = new HashMap<String, Object>() {{
            // The double-brace block is an anonymous HashMap subclass, so getName and getType here
            // are this recipe's methods. The four section titles start empty and are replaced
            // below only when their section has data, so an absent section renders with an empty
            // title.
            put("recipeTitle", getName());
            put("recipeTimeslotName", getType());

            put("nutritionTitle", "");
            put("hintsTitle", "");
            put("stepsTitle", "");
            put("ingredientsTitle", "");
        }};

        // Is there any nutritional information for us to display?
        if (this.isNutritionalDataAvailable()) {
            // in order to better display the nutritional information in the UI, we will dynamically
            // prepare to display two sets of information on each row. This is because the incoming
            // nutritional information dictionary is not guaranteed to have a multiple of 2 entries
            // (with 6 entries in the dictionary earlier on, it is possible that should this increase
            // to 7, the UI would look a bit silly).
            ArrayList<HashMap<String, String>> nutritionItems = new ArrayList<>();

            LinkedHashMap<String, String> nutritionalInformation = this.getNutritionalInformation();
            ArrayList<String> nutritionalInformationKeys = new ArrayList<>(nutritionalInformation.keySet());

            // Each pass consumes two keys, one through the extra i++ in the body and one through
            // the loop header. Six entries give three full rows; seven would give a fourth row
            // holding only the first key and value.
            for (int i = 0; i < nutritionalInformationKeys.size(); i++) {
                HashMap<String, String> displayNutritionalInformationRow = new HashMap<>();
                String key = nutritionalInformationKeys.get(i);
                displayNutritionalInformationRow.put("firstNutritionKey", key);
                displayNutritionalInformationRow.put("firstNutritionValue", nutritionalInformation.get(key));

                i++;

                // if next nutritional information value(s) exist then add them to the row as well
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

        if (this.getSteps() != null) {

            List<ApiRecipeHintsStepsIngredients> steps = this.getSteps();
            // Steps go in as their own objects, unlike ingredients and hints, so the template
            // reads their properties directly.
            renderingObject.put("steps", steps);
            renderingObject.put("stepsTitle", "Steps");
        }

        if (this.getIngredients() != null) {
            // ingredients are paired up so that they are shown in two columns

            List<ApiRecipeHintsStepsIngredients> ingredients = this.getIngredients();
            ArrayList<HashMap<String, String>> outputIngredients = new ArrayList<>();
            HashMap<String, String> ingredientItem = null;

            int i = 0;
            for (ApiRecipeHintsStepsIngredients ingredient : ingredients) {
                // Even positions open a new row and odd positions complete it and add it to the
                // output. With five ingredients the rows are (0,1), (2,3) and a pending row for 4,
                // which the check after the loop adds on its own.
                if (i % 2 == 0) {
                    ingredientItem = new HashMap<String, String>();
                    ingredientItem.put("firstIngredient", ingredient.getText());
                } else {
                    ingredientItem.put("secondIngredient", ingredient.getText());
                    outputIngredients.add(ingredientItem);
                    ingredientItem = null;
                }

                i++;
            }

            // if there is an extra ingredient, throw it in as well
            if (ingredientItem != null) {
                outputIngredients.add(ingredientItem);
            }

            renderingObject.put("ingredients", outputIngredients);
            renderingObject.put("ingredientsTitle", "Ingredients");
        }

        if (this.getHints() != null) {
            List<ApiRecipeHintsStepsIngredients> hints = this.getHints();
            ArrayList<HashMap<String, String>> outputHints = new ArrayList<>();

            for (ApiRecipeHintsStepsIngredients i : hints) {
                HashMap<String, String> hintHash = new HashMap<>();
                // Each hint becomes a one-entry map under the key "hint".
                hintHash.put("hint", i.getText());
                outputHints.add(hintHash);
            }

            renderingObject.put("hints", outputHints);
            renderingObject.put("hintsTitle", "Hints");
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The writer encodes with the platform default charset and the buffer is decoded as UTF-8
        // below; on Android both are UTF-8. The template is compiled afresh on every call.
        Writer writer = new OutputStreamWriter(outputStream);
        MustacheFactory mf = new DefaultMustacheFactory();
        Mustache mustache = mf.compile(new StringReader(contentsString), "Report");
        mustache.execute(writer, renderingObject);

        try {
            // OutputStreamWriter holds encoded bytes in its own buffer, so flushing must come
            // before reading outputStream or the result can be empty or cut short.
            writer.flush();
        } catch (IOException e) {
        }

        String output = null;

        try {
            // Every Java platform supports UTF-8, so this catch is not expected to run; if it did,
            // null would be returned.
            output = outputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return output;
    }

    public List<ApiRecipeSimple> getRelated() {
        return related;
    }

    public void setRelated(List<ApiRecipeSimple> related) {
        this.related = related;
    }

    /** Adds or removes the ingridient to the shopping list. */
    public void toggleIngridientOnShoppingList(Context context, int ingridientNumber) {
        // ingridientNumber is an index into getIngredients, not the ingredient's own number, and
        // an index outside the list throws. A found item is deleted by its id; otherwise a new
        // item is added with Recipe.SHOPPING_ITEM_TYPE as its type.
        ShoppingItem theItem = this.isIngridientOnShoppingList(ingridientNumber);

        if (theItem != null) {
            // item on the shopping list, remove it.
            FODMAPUserDatabaseHelper.getSharedHelper().deleteShoppingItem(theItem.getId());
        } else {
            // add items
            Time t = new Time();
            t.setToNow();

            ShoppingItem item = new ShoppingItem(Recipe.SHOPPING_ITEM_TYPE, t, this.getIngredients().get(ingridientNumber).getNumber(), this.getRecipe_id(),
                    this.getName(), this.getIngredients().get(ingridientNumber).getText(), this.getThumb(), false);
            FODMAPUserDatabaseHelper.getSharedHelper().addShoppingItem(item);

            Toast.makeText(context, R.string.recipeIngredientAddedToShoppingListConfirmation, Toast.LENGTH_SHORT).show();
        }
    }

    /** Determines if the ingridient at the provided index is on the shopping list appropriately. */
    public ShoppingItem isIngridientOnShoppingList(int ingridientNumber) {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        // The lookup uses recipe_id and the number of the ingredient at that index; the caller
        // treats a null result as not listed.
        return helper.getShoppingItemForRecipeIngredient(recipe_id, this.getIngredients().get(ingridientNumber).getNumber());
    }
}
