package com.renmetro.fodmap.Helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Models.BookletLine;
import com.renmetro.fodmap.Models.Bookmark;
import com.renmetro.fodmap.Models.CertifiedManufacturer;
import com.renmetro.fodmap.Models.Food;
import com.renmetro.fodmap.Models.FoodCategory;
import com.renmetro.fodmap.Models.FoodImage;
import com.renmetro.fodmap.Models.FoodSubCategory;
import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.RecipeHint;
import com.renmetro.fodmap.Models.RecipeIngredient;
import com.renmetro.fodmap.Models.RecipeStep;
import com.renmetro.fodmap.Models.Serve;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Gives read access to the bundled food, recipe and booklet database. On construction it copies
 * the database from assets into the app's database path when the file is missing or will not open.
 * Every query then goes through getReadableDatabase, and each method closes its cursors before
 * returning.
 */
public class FODMAPDatabaseHelper extends SQLiteOpenHelper {

    //Constants
    public static final String FOOD_TABLE_NAME = "FOOD";
    //Used to store a singleton reference
    private static FODMAPDatabaseHelper sharedHelper;
    //Stores the current context
    private Context context;
    //The path where the database will be copied to
    private String databasePath;
    //The name of the database
    private static String DB_NAME = "FODMAPAndroid.sqlite";
    //Log tag
    private static String LOG_TAG = FODMAPDatabaseHelper.class.getName();

    /**
     * Constructor
     * @param context - The application context
     */
    public FODMAPDatabaseHelper(Context context) {
        // Version 1 is what SQLiteOpenHelper compares with the file's stored version when it opens
        // the file. The schema itself comes from the copied asset, not from onCreate or onUpgrade.
        super(context, DB_NAME, null, 1);
        this.context = context;

        this.databasePath = context.getDatabasePath(DB_NAME).toString();

        // This runs before any getReadableDatabase call, so a missing or unopenable file is
        // replaced from assets before the helper first opens it.
        boolean databaseExistsAndIsValid = checkDatabase();

        if (!databaseExistsAndIsValid) {
            try {
                // An IOException from the copy is not rethrown, so construction always completes.
                createDatabase();
            } catch (IOException e) {
                //Do nothing
            }
        }
    }

    /**
     * Return an instance of the database helper
     * @return FODMAPDatabaseHelper - the shared helper instance
     */
    public static FODMAPDatabaseHelper getSharedHelper()
    {
        // The first call lazily builds one helper from the application context. That call may copy
        // the asset database, so it does file I/O; later calls return the same instance.
        if (FODMAPDatabaseHelper.sharedHelper != null)
        {
            //Instance exists, return
            return FODMAPDatabaseHelper.sharedHelper;
        }
        else {
            //Instance does not exist, create it
            FODMAPDatabaseHelper.sharedHelper = new FODMAPDatabaseHelper(FODMAP.getAppContext());
            return FODMAPDatabaseHelper.sharedHelper;
        }
    }

    /**
     * Create the database at the default database path
     * @throws IOException thrown if the database cannot be copied from assets into the databasePath
     */
    public void createDatabase() throws IOException {

        boolean databaseExists = checkDatabase();
        if (!databaseExists) {
            // Opening through the helper first makes SQLiteOpenHelper create the databases
            // directory and an empty file, so the FileOutputStream in copyDatabase has a directory
            // to write into. copyDatabase then closes and deletes that placeholder before copying
            // the asset over it.
            getReadableDatabase();
            //Attempt to overwrite database with backup
            copyDatabase();
        }
    }

    /**
     * Check to see if the database exists and is a valid version
     * @return boolean: True if the database exists, false if not
     */
    private boolean checkDatabase() {
        // This starts true and is cleared by any failed step: a missing file, a file that will not
        // open, or a failed version check. Since the version check always returns true, an
        // existing file that opens counts as valid.
        boolean passCheck = true;

        //First check to see if the database does not exist
        if (!this.doesDatabaseExist()) {
            System.out.println("Database DOES NOT EXISTS Check");
            passCheck = false;
        }
        else {
            System.out.println("Database EXISTS Check");
            SQLiteDatabase checkDatabase = null;
            try{
                // NO_LOCALIZED_COLLATORS skips the locale setup that reads and writes locale
                // metadata in the file. This keeps the read-only open from depending on the asset
                // containing that metadata.
                checkDatabase = SQLiteDatabase.openDatabase(this.databasePath, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
            catch(Exception e){
                //Database couldn't be opened
                passCheck = false;
            }
            if(checkDatabase != null){
                boolean databaseVersionValidForInstalledVersion = this.checkDatabaseVersionValidForInstalledAppVersion(checkDatabase);

                if (!databaseVersionValidForInstalledVersion) {
                    passCheck = false;
                }
                checkDatabase.close();
            }

        }
        return passCheck;
    }

    /**
     * Copies database from local assets-folder to the default database path
     * @throws IOException - thrown if the database cannot be copied
     */
    private void copyDatabase() throws IOException {

        // This releases the connection that getReadableDatabase opened in createDatabase. Without
        // it, the next getReadableDatabase would reuse the cached connection to the placeholder
        // instead of opening the copied file.
        close();
        // deleteDatabase also removes the placeholder's journal and related files. A failed delete
        // is only logged; the copy still proceeds, and FileOutputStream truncates the file it
        // opens.
        boolean success = this.context.deleteDatabase(DB_NAME);
        if (!success) {
            Log.e(LOG_TAG, "Database deletion unsuccessful");
        }

        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        OutputStream myOutput = null;
        try {
            // Open the empty db as the output stream
            myOutput = new FileOutputStream(this.databasePath);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the > 0 test stops there. Each pass writes only
            // the bytes actually read, so the final partial buffer is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Close the streams
            try {
                if (myOutput != null) {
                    myOutput.close();
                }
            } finally {
                myInput.close();
            }
        }
    }

    /**
     * Will perform a version check - against the app version and database version.
     * @param database - The database to run the check against
     * @return Boolean. True - The database is of the correct version. False - The database is not of the correct version and should be replaced
     */
    private boolean checkDatabaseVersionValidForInstalledAppVersion(SQLiteDatabase database) {
        //Assume its valid until first detected invalid
        return true;
    }

    @Override
  public synchronized void close() {
    // SQLiteOpenHelper.close is itself synchronized; this override only forwards to it and is what
    // copyDatabase calls.
    super.close();
  }

    /**
     * Left empty because the tables and data come from the asset copy. SQLiteOpenHelper still
     * calls this when it finds a file with no stored version, so any schema code placed here would
     * run against the copied data.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Creation handled elsewhere.
    }

    /**
     * Left empty because this helper never migrates a file; replacing the file happens in the
     * constructor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Not needed for this database.
    }

    /**
     * Loads the image asset lists and all foods from the database.
     * Returns early with an error log if the asset lists cannot be loaded.
     */
    public void checkFullSizeImagePresenceForFoodDatabase()
    {
        //Load image names from asset folder
        try {
            // If listing either asset folder throws, the method logs and returns before the food
            // query.
            new ArrayList<String>(Arrays.asList(FODMAP.getAppContext().getResources().getAssets().list("Images/Guide")));
            new ArrayList<String>(Arrays.asList(FODMAP.getAppContext().getResources().getAssets().list("Images/GuideThumbs")));
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, "ERROR: Unable to load asset list, cannot check for image presence.");
            return;
        }

        //Load all foods
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format("SELECT * from %s", FOOD_TABLE_NAME), null);
        ArrayList<Food> allFoods = new ArrayList<Food>();

        //If there are no foods, stop
        if (cursor.moveToFirst()) {
            do {
                Food food = new Food(cursor);
                allFoods.add(food);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Returns a food for the provided PK
     *
     * @param identifier - The PK of the food
     * @return Food - The corresponding food. Null if not found.
     */
    public Food getFoodForId(int identifier) {

        // identifier is an int, so %d can only insert digits into the SQL.
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format(Locale.ENGLISH, "SELECT * from %s WHERE PK = %d LIMIT 1", FOOD_TABLE_NAME, identifier), null);

        Food food = null;
        if (cursor.moveToFirst()) {
            food = new Food(cursor);
        }
        cursor.close();

        return food;
    }

    /**
     * Returns a food for the provided CODE
     *
     * @param code - The CODE of the food
     * @return Food - The corresponding food. Null if not found.
     */
    public Food getFoodForCode(String code) {

        // String.valueOf keeps the bind argument non-null; a null code becomes the text "null" and
        // is searched for literally.
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format("SELECT * from %s WHERE CODE = ? LIMIT 1", FOOD_TABLE_NAME), new String[]{String.valueOf(code)});

        Food food = null;
        if (cursor.moveToFirst()) {
            food = new Food(cursor);
        }
        cursor.close();

        return food;
    }

    /**
     * Returns the first food whose NAME contains foodName anywhere, or null. With no ORDER BY,
     * SQLite decides which of several matches comes back.
     */
    public Food getFoodForName(String foodName) {
        // Any % or _ inside foodName also acts as a LIKE wildcard. SQLite's LIKE ignores case only
        // for ASCII letters.
        String namePattern = "%"+foodName+"%";
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format("SELECT * from %s WHERE NAME LIKE ? LIMIT 1", FOOD_TABLE_NAME), new String[]{namePattern});

        Food food = null;
        if (cursor.moveToFirst()) {
            food = new Food(cursor);
        }
        cursor.close();

        return food;
    }

    /**
     * Returns an array of FoodImage objects for the provided food PK
     *
     * @param identifier - The food PK
     * @return ArrayList<FoodImage> - The corresponding FoodImage objects
     */
    public ArrayList<FoodImage> getFoodImagesForFood(int identifier) {
        ArrayList<FoodImage> imagesForFood = new ArrayList<FoodImage>();

        // Image order follows the table, since there is no ORDER BY. An unknown food PK yields an
        // empty list.
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format(Locale.ENGLISH, "SELECT * from FOODIMAGE WHERE FOOD = %d", identifier), null);
        //If any matches exist, use them as FoodImage objects and return
        if (cursor.moveToFirst()) {
            do {
                FoodImage fi = new FoodImage(cursor);
                imagesForFood.add(fi);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return imagesForFood;
    }

    /**
     * Returns an array of FoodCategory objects for all the food categories, with their subcategories attached
     * Sorted alphabetically by name
     * @return ArrayList<FoodCategory> - All food categories
     */
    public ArrayList<FoodCategory> getFoodCategories() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * from FOODCATEGORY", new String[]{});
        ArrayList<FoodCategory> categories = new ArrayList<FoodCategory>();

        if (cursor.moveToFirst()) {
            do
            {
                FoodCategory category = new FoodCategory(cursor);
                categories.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();

        //Sort alphabetically
        Collections.sort(categories, new Comparator<FoodCategory>() {
            public int compare(FoodCategory lhs, FoodCategory rhs) {
                // String.compareTo is case-sensitive, so capitalised names sort before lower-case
                // ones; for example, "Zucchini" comes before "apple".
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        cursor = this.getReadableDatabase().rawQuery("SELECT * from FOODSUBCATEGORY", new String[]{});
        ArrayList<FoodSubCategory> subCategories = new ArrayList<FoodSubCategory>();
        if (cursor.moveToFirst()) {
            do
            {
                FoodSubCategory subCategory = new FoodSubCategory(cursor);
                subCategories.add(subCategory);
            } while (cursor.moveToNext());
        }

        // Each category scans the full subcategory list, so the cost is categories ×
        // subcategories. Subcategories keep their table order within a category.
        for (FoodCategory category : categories)
        {
            ArrayList<FoodSubCategory> subCategoriesForCategory = new ArrayList<FoodSubCategory>();
            for (FoodSubCategory subCategory : subCategories)
            {
                if (subCategory.getCategory() == category.getId())
                {
                    subCategoriesForCategory.add(subCategory);
                }
            }

            // A category without subcategories gets an empty list, never null.
            category.setSubcategories(subCategoriesForCategory);
        }
        cursor.close();


        return categories;
    }

    /**
     * Retrieves a TreeMap of Foods grouped by subcategory for a provided FoodCategory object.
     * This function considers every subcategory as given from the database
     * @param category - The top-level category
     * @return TreeMap<FoodSubCategory, ArrayList<Food>> - The food in this top-level category split by subcategory
     */
    public TreeMap<FoodSubCategory, ArrayList<Food>> getFoodWithSubCategoriesForCategory(FoodCategory category)
    {
        //Create our output hash map that will keep tabs on our sub-categories
        TreeMap<FoodSubCategory, ArrayList<Food>> outputHash = new TreeMap<FoodSubCategory, ArrayList<Food>>();

        //Fetch all sub-cateogories associated with given catgeory into an array list
        ArrayList<FoodSubCategory> subcategories = new ArrayList<FoodSubCategory>();
        // Subcategories are fetched by top-level CATEGORY. The TreeMap orders its keys by
        // FoodSubCategory's own comparison, so the NAME order here only fixes insertion order.
        // FoodSubCategory must be comparable, or put throws ClassCastException. Every subcategory
        // gets an entry, even one with no foods.
        Cursor subcategoryCursor = this.getReadableDatabase().rawQuery("SELECT * from FOODSUBCATEGORY WHERE CATEGORY = ? ORDER BY NAME ASC", new String[]{Integer.toString(category.getId())});

        if (subcategoryCursor.moveToFirst()) {
            do
            {
                FoodSubCategory subcategory = new FoodSubCategory(subcategoryCursor);
                subcategories.add(subcategory);
            } while (subcategoryCursor.moveToNext());
        }
        subcategoryCursor.close();

        //Now, iterate over each subcategory and fetch all the respective foods
        for (FoodSubCategory subcategory : subcategories)
        {
            ArrayList<Food> foodsForSubcategory = new ArrayList<Food>();
            // Certified foods come first, then foods are ordered by name; one query runs per
            // subcategory.
            Cursor foodCursor = this.getReadableDatabase().rawQuery("SELECT * from FOOD WHERE CATEGORY = ? ORDER BY CERTIFIED DESC, NAME ASC", new String[]{Integer.toString(subcategory.getId())});
            if (foodCursor.moveToFirst())
            {
                do
                {
                    Food food = new Food(foodCursor);
                    foodsForSubcategory.add(food);
                } while (foodCursor.moveToNext());
            }
            foodCursor.close();

            //Now, add the array of foods and the parent subcategory to the output hash
            outputHash.put(subcategory, foodsForSubcategory);
        }


        return outputHash;
    }

    /**
     * Retrieves a TreeMap of Foods grouped by subcategory for a provided FoodCategory object.
     * Only returns categories which have matching foods, and filters foods which aren't within allowed thresholds.
     * @param category - The top-level category
     * @return TreeMap<FoodSubCategory, ArrayList<Food>> - The food in this top-level category split by subcategory
     */
    public TreeMap<FoodSubCategory, ArrayList<Food>> getFoodWithSubCategoriesForCategoryWithFilters(FoodCategory category)
    {
        //Create our output hash map that will keep tabs on our sub-categories
        TreeMap<FoodSubCategory, ArrayList<Food>> filteredFoodForCategory = new TreeMap<FoodSubCategory, ArrayList<Food>>();

        // Returning early keeps an empty predicate out of the query below, where WHERE () would be
        // a syntax error. The result is then an empty map, not every food in the category.
        String predicateString = _createPredicateString();
        if (predicateString == null || predicateString.length() == 0)
        {
            //No filters are active.
            return filteredFoodForCategory;
        }
        // A food is returned when at least one of its serves satisfies the filter predicate. The
        // category test sits in HAVING, after GROUP BY F.PK, and checks FS.CATEGORY, the top-level
        // category of the food's subcategory. Foods without any SERVE row never appear because of
        // the inner join.
        String queryBodyString = "SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.NAME, F.CODE, FS.CATEGORY AS SUPERCATEGORY, FS.NAME AS CATEGORYNAME, F.CATEGORY, S.TITLE, S.FRUCTOSE, S.LACTOSE, S.POLYOLS, S.OLIGOS from FOOD as F JOIN FOODSUBCATEGORY AS FS ON F.CATEGORY = FS.PK JOIN SERVE AS S ON F.PK = S.FOOD WHERE (%s) GROUP BY F.PK HAVING FS.CATEGORY = %d ORDER BY FS.NAME ASC, F.NAME ASC";
        String formattedQueryString = String.format(Locale.ENGLISH, queryBodyString, _createPredicateString(), category.getId());

        Cursor foodCursor = this.getReadableDatabase().rawQuery(formattedQueryString, new String[]{});

        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                // Keys come from food.getCategory(), so only subcategories with at least one
                // matching food get an entry. The TreeMap orders those keys by FoodSubCategory's
                // own comparison, not by the ORDER BY.
                FoodSubCategory subCategoryForFood = food.getCategory();

                if (!filteredFoodForCategory.containsKey(subCategoryForFood))
                {
                    filteredFoodForCategory.put(subCategoryForFood, new ArrayList<Food>());
                }

                filteredFoodForCategory.get(subCategoryForFood).add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return filteredFoodForCategory;
    }

    /**
     * Fetches the food for a certain certified manfufacturer.
     *
     * @param theManufacturer -The CertifiedManufacturer to match.
     *
     * @return ArrayList<Food> The food for the certified manufacturer or an empty array.
     */

    public ArrayList<Food> getFoodForCertifiedManufacturer(CertifiedManufacturer theManufacturer) {
        ArrayList<Food> foodForCertifiedManufacturer = new ArrayList<Food>();
        //All foods of the certified manufacturer
        String queryForFood = String.format(Locale.ENGLISH, "Select * from FOOD where CERTIFIEDMANUFACTURER = %d", theManufacturer.getId());
        // The manufacturer id is an int inserted with %d, and foods come back in table order.
        Cursor foodCursor = this.getReadableDatabase().rawQuery(queryForFood, new String[]{});

        if (foodCursor.moveToFirst()) {
            do {
                Food food = new Food(foodCursor);
                foodForCertifiedManufacturer.add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();
        return foodForCertifiedManufacturer;
    }

    /**
     * Fetches certified foods for a certain country.
     *
     * @param countryName -The country to match.
     *
     * @return ArrayList<Food> with certifed foods for the country or an empty array.
     */
    public ArrayList<Food> getFoodForCertifiedByCountry(String countryName) {
        ArrayList<Food> foodForCertifiedByCountry = new ArrayList<Food>();
        //All matching certified manufacturers by country.
        String queryForCountry = "Select * from CERTIFIEDMANUFACTURER where COUNTRY = ?";
        // COUNTRY must match exactly, and a null countryName is bound as the text "null".
        Cursor certifiedManufacturerCursor = this.getReadableDatabase().rawQuery(queryForCountry, new String[]{String.valueOf(countryName)});

        if (certifiedManufacturerCursor.moveToFirst()) {
            do {
                CertifiedManufacturer currentCm = new CertifiedManufacturer(certifiedManufacturerCursor);
                //All matching certified foods.
                String queryForFood = String.format(Locale.ENGLISH, "Select * from FOOD where CERTIFIEDMANUFACTURER = %d", currentCm.getId());
                // One food query runs per manufacturer, opened while the manufacturer cursor is
                // still open. Results are appended in manufacturer row order.
                Cursor foodCursor = this.getReadableDatabase().rawQuery(queryForFood, new String[]{});
                if (foodCursor.moveToFirst()) {
                    do {
                        Food food = new Food(foodCursor);
                        foodForCertifiedByCountry.add(food);
                    } while (foodCursor.moveToNext());
                }
                foodCursor.close();

            } while (certifiedManufacturerCursor.moveToNext());
        }
        certifiedManufacturerCursor.close();
        return foodForCertifiedByCountry;
    }

    /**
     * Retrieves an ArrayList of food instances for the given category
     * This ArrayList is a flat array, not broken down by subcategory. Ordered by subcategory name, then food name.
     * @param subCategory - The subCategory to fetch food for
     * @return ArrayList<Food> - A flat Array of all food for this subCategory.
     */
    public ArrayList<Food> getFlatFoodForSubCategory(FoodSubCategory subCategory)
    {
        ArrayList<Food> foodForSubCategory = new ArrayList<Food>();

        // The inner join on SERVE leaves out foods with no serve rows, and GROUP BY F.PK reduces a
        // food with several serves to one row. The subcategory test sits in HAVING, on FS.PK.
        String queryBodyString = "SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.NAME, F.CODE, FS.CATEGORY AS SUPERCATEGORY, FS.NAME AS CATEGORYNAME, F.CATEGORY, S.TITLE, S.FRUCTOSE, S.LACTOSE, S.POLYOLS, S.OLIGOS from FOOD as F JOIN FOODSUBCATEGORY AS FS ON F.CATEGORY = FS.PK JOIN SERVE AS S ON F.PK = S.FOOD GROUP BY F.PK HAVING FS.PK = %d ORDER BY FS.NAME ASC, F.NAME ASC";
        String formattedQueryString = String.format(Locale.ENGLISH, queryBodyString, subCategory.getId());

        Cursor foodCursor = this.getReadableDatabase().rawQuery(formattedQueryString, new String[]{});
        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                foodForSubCategory.add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return foodForSubCategory;
    }

    /**
     * Retrieves an ArrayList of food instances for the given category which match the active filters
     * This ArrayList is a flat array, not broken down by subcategory. Ordered by food name.
     * @param subCategory - The subCategory to fetch food for
     * @return ArrayList<Food> - A flat Array of all filtered food for this subCategory. Empty if no filters are active.
     */
    public ArrayList<Food> getFlatFoodForSubCategoryWithFilters(FoodSubCategory subCategory)
    {
        ArrayList<Food> flatFilteredFoodForSubCategory = new ArrayList<Food>();

        String predicateString = _createPredicateString();
        if (predicateString == null || predicateString.length() == 0)
        {
            //No filters active
            return flatFilteredFoodForSubCategory;
        }

        // The filter rules match the category version, but HAVING restricts rows to foods whose
        // own CATEGORY is this subcategory. The column list has no SUPERCATEGORY or CATEGORYNAME.
        String queryBodyString = "SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.NAME, F.CATEGORY, F.CODE, S.TITLE, S.FRUCTOSE, S.LACTOSE, S.POLYOLS, S.OLIGOS from FOOD as F JOIN FOODSUBCATEGORY AS FS ON F.CATEGORY = FS.PK JOIN SERVE AS S ON F.PK = S.FOOD WHERE (%s) GROUP BY F.PK HAVING F.CATEGORY = %d ORDER BY F.NAME ASC";
        String formattedQueryString = String.format(Locale.ENGLISH, queryBodyString, _createPredicateString(), subCategory.getId());

        Cursor foodCursor = this.getReadableDatabase().rawQuery(formattedQueryString, new String[]{});

        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                flatFilteredFoodForSubCategory.add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return flatFilteredFoodForSubCategory;
    }

    /**
     * Retrieves all serves for a provided Food instance
     *
     * @param food - The food to fetch serves for
     * @return ArrayList<Serve> - All the date for all serves of this food
     */
    public ArrayList<Serve> getServesForFood(Food food) {
        ArrayList<Serve> serves = new ArrayList<Serve>();
        // Serves are ordered by PK so that repeated loads list them the same way.
        Cursor servesCursor = this.getReadableDatabase().rawQuery("SELECT * from SERVE WHERE FOOD = ? ORDER BY PK ASC", new String[]{Integer.toString(food.getId())});

        if (servesCursor.moveToFirst()) {
            do {
                Serve serve = new Serve(servesCursor);
                serves.add(serve);
            } while (servesCursor.moveToNext());
        }
        servesCursor.close();

        return serves;
    }

    /**
     * Fetches and returns the FoodCategory instance for a provided FoodCategory identifier (NOT the PK of the enclosing food)
     * @param identifier - The FoodCategory identifier
     * @return FoodCategory - Null if not found. Otherwise, the found category
     */
    public FoodCategory getFoodCategoryForIdentifier(int identifier) {

        Cursor categoryCursor = this.getReadableDatabase().rawQuery("SELECT * from FOODCATEGORY WHERE PK = ? ORDER BY PK ASC", new String[]{Integer.toString(identifier)});

        FoodCategory category = null;
        if (categoryCursor.moveToFirst()) {
            category = new FoodCategory(categoryCursor);
        }
        categoryCursor.close();

        return category;
    }

    /**
     * Fetches and returns the FoodSubCategory instance for a provided FoodCategory identifier (NOT the PK of the enclosing food)
     * @param identifier - The FoodSubCategory identifier
     * @return FoodCategory - Null if not found. Otherwise, the found category
     */
    public FoodSubCategory getFoodSubCategoryForIdentifier(int identifier) {

        // A missing identifier yields null, and the cursor is closed on both paths.
        Cursor subcategoryCursor = this.getReadableDatabase().rawQuery("SELECT * from FOODSUBCATEGORY WHERE PK = ? ORDER BY PK ASC", new String[]{Integer.toString(identifier)});
        FoodSubCategory category;
        if (subcategoryCursor.moveToFirst()) {
            category = new FoodSubCategory(subcategoryCursor);
            subcategoryCursor.close();
        } else {
            subcategoryCursor.close();
            //couldn't be a found
            category = null;
        }

        return category;
    }

    /**
     * Queries the database for all foods which contain the provided string, grouped by food category.
     * If categoryFilter is not nil, will filter search results by the provided FoodCategory object.
     * This function will return a maximum of 30 results.
     * @param categoryFilter - If not null, all searches will be limited to only fetch foods which are children of this category. Else, search all.
     * @param query - The searchable search bar query
     * @return TreeMap<FoodSubCategory, ArrayList<Food>> - The matching foods grouped by subcategory
     */
    public TreeMap<FoodSubCategory, ArrayList<Food>> searchForFoodWithQueryAndCategoryFilter(String query, FoodCategory categoryFilter)
    {
        //Create our output hash map that will keep tabs on our sub-categories
        TreeMap<FoodSubCategory, ArrayList<Food>> searchResultsWithSubCategories = new TreeMap<FoodSubCategory, ArrayList<Food>>();

        // An empty query gives %% and matches every non-null name. Any % or _ typed by the user
        // also acts as a wildcard.
        String likePattern = "%"+query+"%";
        Cursor foodCursor;
        if (categoryFilter != null)
        {
            // categoryFilter matches C.CATEGORY, the top-level category, not a subcategory. LIMIT
            // 30 applies before grouping, so at most 30 foods in total are spread across the
            // groups, cut after sorting by subcategory name and then food name.
            foodCursor = this.getReadableDatabase().rawQuery("SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.CATEGORY, F.NAME, F.CODE, C.NAME AS CATEGORYNAME from FOOD AS F JOIN FOODSUBCATEGORY AS C ON F.CATEGORY = C.PK WHERE F.NAME LIKE ? AND C.CATEGORY = ? ORDER BY CATEGORYNAME ASC, F.NAME ASC LIMIT 30", new String[]{likePattern, Integer.toString(categoryFilter.getId())});
        }
        else{
            foodCursor = this.getReadableDatabase().rawQuery("SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.CATEGORY, F.NAME, F.CODE, C.NAME AS CATEGORYNAME from FOOD AS F JOIN FOODSUBCATEGORY AS C ON F.CATEGORY = C.PK WHERE F.NAME LIKE ? ORDER BY CATEGORYNAME ASC, F.NAME ASC LIMIT 30", new String[]{likePattern});
        }

        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                FoodSubCategory subCategoryForFood = food.getCategory();

                if (!searchResultsWithSubCategories.containsKey(subCategoryForFood))
                {
                    searchResultsWithSubCategories.put(subCategoryForFood, new ArrayList<Food>());
                }

                searchResultsWithSubCategories.get(subCategoryForFood).add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return searchResultsWithSubCategories;
    }

    /**
     * Queries the database for all certified foods which contain the provided string, grouped by food category.
     * This function will return a maximum of 30 results.
     * @param query - The searchable search bar query
     * @return TreeMap<FoodSubCategory, ArrayList<Food>> - The matching foods grouped by subcategory
     */
    public TreeMap<FoodSubCategory, ArrayList<Food>> searchForFoodWithQueryAndCertified(String query)
    {
        //Create our output hash map that will keep tabs on our sub-categories
        TreeMap<FoodSubCategory, ArrayList<Food>> searchResultsWithSubCategories = new TreeMap<FoodSubCategory, ArrayList<Food>>();

        String likePattern = "%"+query+"%";
        Cursor foodCursor;

        // Only foods with CERTIFIED exactly 1 match, and the 30-row cap applies across all groups
        // together.
        foodCursor = this.getReadableDatabase().rawQuery("SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.CATEGORY, F.NAME, F.CODE, C.NAME AS CATEGORYNAME from FOOD AS F JOIN FOODSUBCATEGORY AS C ON F.CATEGORY = C.PK WHERE F.NAME LIKE ? AND F.CERTIFIED=1 ORDER BY CATEGORYNAME ASC, F.NAME ASC LIMIT 30", new String[]{likePattern});


        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                FoodSubCategory subCategoryForFood = food.getCategory();

                if (!searchResultsWithSubCategories.containsKey(subCategoryForFood))
                {
                    searchResultsWithSubCategories.put(subCategoryForFood, new ArrayList<Food>());
                }

                searchResultsWithSubCategories.get(subCategoryForFood).add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return searchResultsWithSubCategories;
    }

    /**
     * Runs a query for all foods which are possible serves under the filters and contain the provided search query text
     * @param searchQuery - The string undrneath the search bar
     * @return ArrayList<Food> - All the serves which possibly match this text
     */
    public ArrayList<Food> filteredFoodsForQuery(String searchQuery)
    {
        ArrayList<Food> filteredFoodsForQuery = new ArrayList<Food>();

        String predicateString = _createPredicateString();
        // An empty predicate would leave WHERE () in the SQL, which SQLite rejects.
        // _createPredicateString returns an empty string rather than null, so the length check is
        // enough here.
        if (predicateString.length() == 0)
        {
            //No filters are active
            return filteredFoodsForQuery;
        }

        // The predicate is wrapped in parentheses because it is an OR chain; without them the AND
        // on F.NAME would bind only to its last clause. The inner join on SERVE drops foods with
        // no serve rows. GROUP BY F.PK collapses a food with several matching serves into one row,
        // whose serve columns come from an arbitrary one of those serves.
        String queryBodyString = "SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.NAME, FS.CATEGORY AS SUPERCATEGORY, FS.NAME AS CATEGORYNAME, F.CATEGORY, S.TITLE, S.FRUCTOSE, S.LACTOSE, S.POLYOLS, S.OLIGOS from FOOD as F JOIN FOODSUBCATEGORY AS FS ON F.CATEGORY = FS.PK JOIN SERVE AS S ON F.PK = S.FOOD WHERE (%s) AND F.NAME LIKE ? GROUP BY F.PK ORDER BY FS.NAME ASC, F.NAME ASC";
        String likePattern = "%"+searchQuery+"%";
        String formattedQueryBodyString = String.format(queryBodyString, predicateString);

        Cursor foodCursor = this.getReadableDatabase().rawQuery(formattedQueryBodyString, new String[]{likePattern});

        if (foodCursor.moveToFirst())
        {
            do
            {
                Food food = new Food(foodCursor);
                filteredFoodsForQuery.add(food);
            } while (foodCursor.moveToNext());
        }
        foodCursor.close();

        return filteredFoodsForQuery;
    }

    /**
     * Returns the CertifiedManufacturer object for the provided food.
     *
     * @param f - The food to obtain the CM object for
     * @return CertifiedManufacturer - the object if found.
     * Otherwise null.
     */
    public CertifiedManufacturer getCertifiedManufacturerForFood(Food f) {

        Cursor categoryCursor = this.getReadableDatabase().rawQuery("SELECT * from CERTIFIEDMANUFACTURER WHERE PK = ?", new String[]{Integer.toString(f.getCertifiedManufacturer())});

        CertifiedManufacturer theManufacturer = null;

        if (categoryCursor.moveToFirst()) {
            theManufacturer = new CertifiedManufacturer(categoryCursor);
        }
        categoryCursor.close();

        return theManufacturer;
    }

    /**
     * Retrieves a TreeMap of all certified manufacturer Foods grouped by subcategory
     * This function considers every subcategory as given from the database
     * @return TreeMap<FoodSubCategory, ArrayList<Food>> - The food split by subcategory
     */
    public TreeMap<FoodSubCategory, ArrayList<Food>> getAllCertifiedManufacturerFoods()
    {
        //Create our output hash map that will keep tabs on our sub-categories
        TreeMap<FoodSubCategory, ArrayList<Food>> outputHash = new TreeMap<FoodSubCategory, ArrayList<Food>>();

        //Fetch all sub-cateogories into an array list
        ArrayList<FoodSubCategory> subcategories = new ArrayList<FoodSubCategory>();
        Cursor subcategoryCursor = this.getReadableDatabase().rawQuery("SELECT * from FOODSUBCATEGORY ORDER BY NAME ASC", new String[]{});

        if (subcategoryCursor.moveToFirst()) {
            do {
                FoodSubCategory subcategory = new FoodSubCategory(subcategoryCursor);
                subcategories.add(subcategory);
            } while (subcategoryCursor.moveToNext());
        }
        subcategoryCursor.close();

        //Now, iterate over each subcategory and fetch all the respective foods
        for (FoodSubCategory subcategory : subcategories)
        {
            ArrayList<Food> foodsForSubcategory = new ArrayList<Food>();
            //Get all the certified foods for this subcategory.
            Cursor foodCursor = this.getReadableDatabase().rawQuery("SELECT * from FOOD WHERE CATEGORY = ? AND FOOD.CERTIFIED=1 ORDER BY NAME ASC", new String[]{Integer.toString(subcategory.getId())});
            System.out.println("SELECT * from FOOD WHERE CATEGORY = "+subcategory.getId()+" AND FOOD.CERTIFIED=1 ORDER BY NAME ASC");
            if (foodCursor.moveToFirst())
            {
                do
                {
                    Food food = new Food(foodCursor);
                    foodsForSubcategory.add(food);
                } while (foodCursor.moveToNext());
            }
            foodCursor.close();

            //Now, add the array of foods and the parent subcategory to the output hash
            outputHash.put(subcategory, foodsForSubcategory);
        }
        return outputHash;
    }

    /**
     * Checks if the provided Food does or does not reside under the active filters
     * @param food - The foods to check
     * @return boolean - True if the food is under the active filters. False if not, or if no filters are active
     */
    public boolean foodIsFiltered(Food food)
    {
        // The global switch is checked before the stored filter values, so inactive filters never
        // reach the query even when values are set.
        if (!AppConfig.getSharedConfig().getFiltersActive()) return false;

        String predicateString = _createPredicateString();
        if (predicateString == null || predicateString.length() == 0)
        {
            //No filters are active
            return false;
        }

        String queryBodyString = "SELECT F.PK, F.CERTIFIED, F.CERTIFIEDMANUFACTURER, F.OVERALL, F.NAME, FS.CATEGORY AS SUPERCATEGORY, FS.NAME AS CATEGORYNAME, F.CATEGORY, S.TITLE, S.FRUCTOSE, S.LACTOSE, S.POLYOLS, S.OLIGOS from FOOD as F JOIN FOODSUBCATEGORY AS FS ON F.CATEGORY = FS.PK JOIN SERVE AS S ON F.PK = S.FOOD WHERE (%s) GROUP BY F.PK HAVING F.PK = %d ORDER BY FS.NAME ASC, F.NAME ASC";
        String formattedQueryBodyString = String.format(Locale.ENGLISH, queryBodyString, _createPredicateString(), food.getId());

        Cursor foodCursor = this.getReadableDatabase().rawQuery(formattedQueryBodyString, new String[]{});

        boolean foodProvidedCanShowUnderCurrentFilters;

        // Any row means at least one serve of this food satisfies the predicate; the rows
        // themselves are not read.
        foodProvidedCanShowUnderCurrentFilters = (foodCursor.getCount() > 0);

        foodCursor.close();

        return foodProvidedCanShowUnderCurrentFilters;
    }

    /**
     * Retrieves all starred food, broken down by Food Category. Grouping by Recipe Type is up to the view controller.
     * @param category - The food category to fetch for
     * @return ArrayList<Food> - The starred pieces of food. Please note, this is NOT within a specific time slot. Grouping by time-slot is the responsibility of the view controller.
    */
    public ArrayList<Food> getFlatStarredFoodsForCategory(FoodCategory category)
    {
        ArrayList<Bookmark> allBookmarks = new ArrayList<Bookmark>();
        // Bookmarks come from the separate user database. Bookmarks whose food is null are skipped
        // below, the result keeps bookmark order, and a food is added once for each bookmark that
        // points to it.
        Cursor bookmarkCursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllBookmarksWithType(Bookmark.BOOKMARK_TYPE_FOOD);

        if (bookmarkCursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark(bookmarkCursor);
                allBookmarks.add(bookmark);
            } while (bookmarkCursor.moveToNext());
        }

        ArrayList<Food> starredFoodForCategory = new ArrayList<Food>();

        for (Bookmark bookmark : allBookmarks)
        {
            Food food = bookmark.getFood();
            // food.getCategory().getCategory() is the top-level category id of the food's
            // subcategory, compared here with the category passed in.
            if (food != null && category.getId() == food.getCategory().getCategory())
            {
                starredFoodForCategory.add(food);
            }
        }

        bookmarkCursor.close();

        return starredFoodForCategory;
    }

    /**
     * Fetches and returns all starred recipes, sene to the viewController as a linked hashmap of time-slots to sorted ArrayList<Recipe> objects.
     * @return LinkedHashMap<String, ArrayList<Recipe>> hash of time slots to recipes
     */
    public LinkedHashMap<String, ArrayList<Recipe>> getStarredFoodsGroupedByTimeslot()
    {
        ArrayList<Bookmark> flatBookmarks = new ArrayList<Bookmark>();
        // LinkedHashMap keeps type groups in the order each type name first appears among the
        // bookmarks. Recipes inside a group keep bookmark order.
        LinkedHashMap<String, ArrayList<Recipe> > starredRecipes = new LinkedHashMap<String, ArrayList<Recipe>>();
        Cursor bookmarksCursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllBookmarksWithType(Bookmark.BOOKMARK_TYPE_RECIPE);

        if (bookmarksCursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark(bookmarksCursor);
                flatBookmarks.add(bookmark);
            } while (bookmarksCursor.moveToNext());
        }
        bookmarksCursor.close();


        if (flatBookmarks.size() > 0)
        {
            //Group by time-slot
            for (Bookmark bookmark : flatBookmarks)
            {
                Recipe recipeForBookmark = bookmark.getRecipe();
                if (!starredRecipes.containsKey(recipeForBookmark.getTypeName()))
                {
                    starredRecipes.put(recipeForBookmark.getTypeName(), new ArrayList<Recipe>());
                }

                ArrayList<Recipe> recipesForKey = starredRecipes.get(recipeForBookmark.getTypeName());
                recipesForKey.add(recipeForBookmark);
            }
        }

        return starredRecipes;
    }

    /**
     * Retrieves all food with personal notes for the given category. Grouping by Recipe Type is up to the view controller.
     * @param category - The category to fetch personal notes for
     * @return ArrayList<Food> - The personal noted pieces of food. Please note, this is NOT within a specific time slot. Grouping by time-slot is the responsibility of the view controller.
     */
    public ArrayList<Food> getFlatFoodsWithPersonalNoteForCategory(FoodCategory category) {
        ArrayList<PersonalNote> allPersonalNotes= new ArrayList<PersonalNote>();
        // Notes come from the user database. A food is added once per note, so a food with two
        // notes appears twice.
        Cursor personalNoteCursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllPersonalNotes();

        if (personalNoteCursor.moveToFirst()) {
            do {
                PersonalNote note = new PersonalNote(personalNoteCursor);
                allPersonalNotes.add(note);
            } while (personalNoteCursor.moveToNext());
        }

        ArrayList<Food> foodForCategoryWithPersonalNote = new ArrayList<Food>();

        for (PersonalNote note : allPersonalNotes) {
            Food food = note.getFood();
            if (food != null && category.getId() == food.getCategory().getCategory()) {
                foodForCategoryWithPersonalNote.add(food);
            }
        }
        personalNoteCursor.close();

        return foodForCategoryWithPersonalNote;
    }


    /**
     * Private. Creates and populates the SQL clause which will fetch all serves that fall within the filter range.
     * Returns a substrng which can be used in the predicate body, and outlines which serves are viable given the selected filters.
     * @return String - The where clause string to fetch all serves which are within the filter range
    */
    private String _createPredicateString()
    {
        // The filters are read on every call, so each query reflects the configuration at the
        // moment it is built.
        HashMap<String, Integer> filters = AppConfig.getSharedConfig().getActiveFilters();
        ArrayList<String> filterStrings;

        filterStrings = new ArrayList<String>();

        for (Map.Entry<String, Integer> entry : filters.entrySet())
        {
            int filterSetting;
            filterSetting = entry.getValue();
            // Stored filter values are shifted up by one before mapping, so stored 1 becomes
            // setting 2 and stored 2 becomes setting 3. Any other stored value, such as 0, yields
            // no clause and leaves that nutrient out of the predicate.
            filterSetting += 1; //Shift the stored filter value up by one
            String filterPredicateString = null;

            // Setting 2 keeps serves whose value for that nutrient is above 2, and setting 3 keeps
            // those above 1, so the higher setting matches more serves. Example: {fructose=1,
            // lactose=2, polyols=0} gives S.FRUCTOSE > 2 and S.LACTOSE > 1, with no polyols
            // clause.
            if (filterSetting == 2)
            {
                filterPredicateString = String.format("S.%s > 2", entry.getKey().toUpperCase(Locale.ENGLISH), filterSetting);
            }
            else if (filterSetting == 3)
            {
                filterPredicateString = String.format("S.%s > 1", entry.getKey().toUpperCase(Locale.ENGLISH), filterSetting);
            }

            if (filterPredicateString != null)
            {
                filterStrings.add(filterPredicateString);
            }
        }

        // Clauses are joined with OR, so a serve matches when it exceeds any one active filter.
        // HashMap iteration decides the clause order, which does not change the result. With no
        // clauses the result is an empty string, never null, and callers treat that as no active
        // filters.
        String filterPredicatesString = TextUtils.join(" OR ", filterStrings);
        return filterPredicatesString;
    }

    /**
     * Returns all the recipes for a provided type
     *
     * @return ArrayList<Recipe> - All recipes which have a possible type == provided type.
     */
    public ArrayList<Recipe> getRecipesByType(int type)
    {
        Cursor cursor;
        ArrayList<Recipe> recipes;
        // TYPE must match exactly, and results are sorted by title.
        cursor = this.getReadableDatabase().rawQuery("SELECT * from RECIPE WHERE TYPE = ? ORDER BY TITLE ASC", new String[] {Integer.toString(type)});

        //Add all identifiers to an ArrayList
        recipes = new ArrayList<Recipe>();
        if(cursor.moveToFirst())
        {
            do{
                Recipe recipe = new Recipe(cursor);
                recipes.add(recipe);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return recipes;
    }

    /**
     * Returns all the recipes in the database; sorted unintentionally.
     *
     * @return ArrayList<Recipe> - All recipes stored in the database.
     */
    public ArrayList<Recipe> getRecipes(){
        Cursor cursor;
        ArrayList<Recipe> recipes;
        // There is no ORDER BY, so the order is whatever SQLite returns.
        cursor = this.getReadableDatabase().rawQuery("SELECT * from RECIPE", null);
        recipes = new ArrayList<Recipe>();
        if(cursor.moveToFirst())
        {
            do{
                Recipe recipe = new Recipe(cursor);
                recipes.add(recipe);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return recipes;
    }

    /**
    * Returns all the recipes in the database, sorted by type, then title.
    *
    * @return ArrayList<Recipe> - All recipes stored in the database, sorted by type, then title.
    */
    public ArrayList<Recipe> getSortedRecipes(){
        Cursor cursor;
        ArrayList<Recipe> recipes;
        // Ordered by TYPE, then by TITLE within each type.
        cursor = this.getReadableDatabase().rawQuery("SELECT * from RECIPE ORDER BY TYPE ASC, TITLE ASC", null);
        recipes = new ArrayList<Recipe>();
        if(cursor.moveToFirst())
        {
            do{
                Recipe recipe = new Recipe(cursor);
                recipes.add(recipe);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return recipes;
    }


    /**
     * Returns a recipe for the provided PK
     *
     * @param id - The PK of the recipe
     * @return Recipe - The corresponding recipe. Null if not found.
     */
    public Recipe getRecipeById(int id){
        Cursor cursor;
        Recipe recipe = null;

        cursor = this.getReadableDatabase().rawQuery("SELECT * FROM RECIPE WHERE PK = ?", new String[]{Integer.toString(id)});
        if(cursor.moveToFirst()){
            recipe = new Recipe(cursor);
        }
        cursor.close();

        return recipe;
    }

    /**
     * Returns an array of RecipeStep objects for the provided recipe PK
     *
     * @param id - The recipe ID
     * @return ArrayList<RecipeStep> - The corresponding RecipeStep objects
     */
     public ArrayList<RecipeStep> getRecipeStepsByRecipeId(int id){

         ArrayList<RecipeStep> recipeSteps;
         // Steps are sorted by NUMBER; the hint and ingredient queries below use the same
         // ordering.
         Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM RECIPESTEP WHERE RECIPEIDENTIFIER = ? ORDER BY NUMBER ASC", new String[]{Integer.toString(id)});

         recipeSteps = new ArrayList<RecipeStep>();
         if(cursor.moveToFirst()){
             do{
                 RecipeStep step = new RecipeStep(cursor);
                 recipeSteps.add(step);
             }while(cursor.moveToNext());
         }
         cursor.close();

        return  recipeSteps;
    }

    /**
     * Returns an array of RecipeHint objects for the provided recipe PK
     *
     * @param id - The recipe ID
     * @return ArrayList<RecipeHint> - The corresponding RecipeHint objects
     */
    public ArrayList<RecipeHint> getRecipeHintsByRecipeId(int id){

        ArrayList<RecipeHint> recipeHints;
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM RECIPEHINT WHERE RECIPEIDENTIFIER = ? ORDER BY NUMBER ASC", new String[]{Integer.toString(id)});

        recipeHints = new ArrayList<RecipeHint>();
        if(cursor.moveToFirst()){
            do{
                RecipeHint hint = new RecipeHint(cursor);
                recipeHints.add(hint);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return  recipeHints;
    }

    /**
     * Returns an array of RecipeIngredient objects for the provided recipe PK
     *
     * @param id - The recipe ID
     * @return ArrayList<RecipeIngredient> - The corresponding RecipeIngredient objects
     */
    public ArrayList<RecipeIngredient> getRecipeIngredientsByRecipeId(int id){

        ArrayList<RecipeIngredient> recipeIngredients;
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM RECIPEINGREDIENT WHERE RECIPEIDENTIFIER = ? ORDER BY NUMBER ASC", new String[]{Integer.toString(id)});

        recipeIngredients = new ArrayList<RecipeIngredient>();
        if(cursor.moveToFirst()){
            do{
                RecipeIngredient ingredient = new RecipeIngredient(cursor);
                recipeIngredients.add(ingredient);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return  recipeIngredients;
    }

    public ArrayList<RecipeIngredient> getRecipeIngredients(){
        ArrayList<RecipeIngredient> recipeIngredients;
        // Returns every recipe's ingredients, ordered by PK.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM RECIPEINGREDIENT ORDER BY PK ASC", null);
        recipeIngredients = new ArrayList<RecipeIngredient>();
        if(cursor.moveToFirst()){
            do{
                RecipeIngredient ingredient = new RecipeIngredient(cursor);
                recipeIngredients.add(ingredient);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return  recipeIngredients;
    }

    public RecipeIngredient getRecipeIngredientWithId(int id){
        RecipeIngredient ingredient = null;
        // id is an int, so %d only inserts digits, and LIMIT 1 keeps a single row.
        Cursor cursor = this.getReadableDatabase().rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM RECIPEINGREDIENT WHERE PK = %d LIMIT 1", id), null);
        if (cursor.moveToFirst())
        {
            ingredient = new RecipeIngredient(cursor);
        }
        cursor.close();
        return ingredient;

    }

    public Recipe getRecipeWithName(String recipeName)
    {
        Recipe recipe = null;
        // TITLE must match exactly under SQLite's default case-sensitive comparison; with
        // duplicate titles, the first row returned wins.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * from RECIPE WHERE TITLE = ?", new String[]{String.valueOf(recipeName)});
        if (cursor.moveToFirst())
        {
            //Found recipe!
            recipe = new Recipe(cursor);
        }
        cursor.close();

        return recipe;
    }

    /**
     * Will return an array of BookletLine objects matching the contained search query.
     * Sorted by filename.
     * @param searchQuery - The query to search for inside the booklet lines
     * @param filteredFilename - the filename to contain the search query (block non-contained filenames)
     * @return The matching booklet lines
     */
    public ArrayList<BookletLine> getBookletLinesWithSearchQuery(String searchQuery, String filteredFilename)
    {
        Cursor cursor;
        ArrayList<BookletLine> results;

        // Wildcards in the search text are not escaped, so % and _ match any text.
        String likePattern = "%"+searchQuery+"%";

        //Perform a constrained search where we filter down to just a certain file
        if (filteredFilename != null)
        {
            // Results are capped at 100 lines. Within one filename, SQLite decides the line order.
            cursor = this.getReadableDatabase().rawQuery("SELECT * from BOOKLETLINE WHERE CONTENT LIKE ? AND FILENAME = ? ORDER BY FILENAME ASC LIMIT 100", new String[] {likePattern, filteredFilename});
        }
        else {
            //Otherwise, perform a search across all files
            cursor = this.getReadableDatabase().rawQuery("SELECT * from BOOKLETLINE WHERE CONTENT LIKE ? ORDER BY FILENAME ASC LIMIT 100", new String[] {likePattern});
        }

        results = new ArrayList<BookletLine>();
        if (cursor.moveToFirst())
        {
            do
            {
                BookletLine line = new BookletLine(cursor);
                results.add(line);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    /**
     * Fetches and returns the BookletLine object for the provided identifier. Will return null if no object exists.
     * @param identifier - The Booklet Line identifier (PK of the Booklet Line).
     * @return BookletLine - The corresponding booklet line
     */
    public BookletLine getBookletLineForIdentifier(int identifier)
    {
        Cursor cursor;
        BookletLine line;
        cursor = this.getReadableDatabase().rawQuery("SELECT * FROM BOOKLETLINE WHERE PK = ? LIMIT 1", new String[] {String.format(Locale.ENGLISH, "%d", identifier)});

        if (cursor.moveToFirst())
        {
            line = new BookletLine(cursor);
        }
        else
        {
            line = null;
        }
        cursor.close();

        return line;
    }

    /**
     * Check to see if the database exists
     */
    public boolean doesDatabaseExist(){
        // This checks existence only; an empty or corrupt file still counts, which is why
        // checkDatabase also tries to open it.
        File dbFile = this.context.getDatabasePath(this.databasePath);
        return dbFile.exists();
    }

}
