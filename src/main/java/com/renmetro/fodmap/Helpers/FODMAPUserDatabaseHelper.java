/*
 * Keeps the user's own data in one SQLite file through Android's SQLiteOpenHelper: symptom diary
 * entries, archived recipe snapshots, bookmarks, personal notes on foods, shopping list items and
 * user-written recipes. The shared instance from getSharedHelper opens the writable database in
 * its constructor, and every read or write afterwards goes through that one held handle. Creating
 * and upgrading the schema happens inside that first getWritableDatabase call. onUpgrade records
 * the versions in instance fields, so the constructor can then run data migrations that fill in
 * food codes; flags in AppConfig keep a finished migration from running again. Reads return model
 * objects built from cursors, or raw cursors the caller must close, and writes return row ids or
 * affected-row counts.
 */
package com.renmetro.fodmap.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;
import android.util.Log;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Models.ArchivedRecipes;
import com.renmetro.fodmap.Models.Bookmark;
import com.renmetro.fodmap.Models.Food;
import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.Models.UserRecipe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * The framework calls onCreate when no database file exists and onUpgrade when the stored version
 * is below DATABASE_VERSION, and both happen during the first getWritableDatabase call.
 */
public class FODMAPUserDatabaseHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = FODMAPUserDatabaseHelper.class.getName();

    /**
     * onUpgrade only handles moves from version 1 or 2 to 3, so raising this number needs a
     * matching branch there, or the new schema changes will never be applied.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "FODMAPUserDatabase.sqlite";

    /**
     * Lazily created single instance, guarded by the synchronized getSharedHelper.
     */
    private static FODMAPUserDatabaseHelper mInstance = null;

    /**
     * Writable handle opened once in the constructor and reused by every method here, so no method
     * opens its own connection.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * Both stay 0 unless onUpgrade ran during the constructor's getWritableDatabase call, and the
     * constructor reads them right afterwards to decide whether the data migrations are needed.
     */
    public int oldVersion = 0;
    public int newVersion = 0;

    //Table "SymptomEntry"
    public static final String SYMPTOMENTRY_TABLE_NAME = "SymptomEntry";
    /**
     * Every symptom column is INTEGER; the two date columns hold epoch milliseconds from
     * Time.toMillis(false), and the challenge start date groups entries into one challenge.
     */
    public static final String SYMPTOMENTRY_COLUMN_ID = "_id";
    public static final String SYMPTOMENTRY_COLUMN_ABDOMINAL_BLOATING = "abdominalBloating";
    public static final String SYMPTOMENTRY_COLUMN_ABDOMINAL_PAIN = "abdominalPain";
    public static final String SYMPTOMENTRY_COLUMN_ABDOMINAL_SYMPTOMS = "abdominalSymptoms";
    public static final String SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX = "challengeDayIndex";
    public static final String SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE = "challengeStartDate";
    public static final String SYMPTOMENTRY_COLUMN_DATE = "date";
    public static final String SYMPTOMENTRY_COLUMN_NAUSEA = "nausea";
    public static final String SYMPTOMENTRY_COLUMN_SYMPTOMS_CONTROLLED = "symptomsControlled";
    public static final String SYMPTOMENTRY_COLUMN_TIREDNESS_LETHARGY = "tirednessLethargy";
    public static final String SYMPTOMENTRY_COLUMN_WIND = "wind";

    /**
     * Every column is NOT NULL, so each SymptomEntry getter used by addSymptomEntry must yield a
     * value, or the insert fails.
     */
    private static final String SYMPTOMENTRY_CREATE_STATEMENT = "CREATE TABLE "+SYMPTOMENTRY_TABLE_NAME
            +"("
            +SYMPTOMENTRY_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +SYMPTOMENTRY_COLUMN_ABDOMINAL_BLOATING+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_ABDOMINAL_PAIN+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_ABDOMINAL_SYMPTOMS+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_DATE+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_NAUSEA+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_SYMPTOMS_CONTROLLED+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_TIREDNESS_LETHARGY+" INTEGER NOT NULL, "
            +SYMPTOMENTRY_COLUMN_WIND+" INTEGER NOT NULL"
            +");";


    //Table "ArchivedRecipes"
    public static final String ARCHIVEDRECIPES_TABLE_NAME = "ArchivedRecipes";
    /**
     * One row per archived day of a challenge, keyed in practice by the start-date millis plus the
     * day index.
     */
    public static final String ARCHIVEDRECIPES_COLUMN_ID = "_id";
    public static final String ARCHIVEDRECIPES_COLUMN_CHALLENGE_DAY_INDEX = "challengeDayIndex";
    public static final String ARCHIVEDRECIPES_COLUMN_CHALLENGE_START_DATE = "challengeStartDate";
    /**
     * Holds the whole day's recipe set as one text value produced by
     * ArchivedRecipes.getRecipesString.
     */
    public static final String ARCHIVEDRECIPES_RECIPES = "recipes";

    private static final String ARCHIVEDRECIPES_CREATE_STATEMENT = "CREATE TABLE "+ARCHIVEDRECIPES_TABLE_NAME
            +"("
            +ARCHIVEDRECIPES_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +ARCHIVEDRECIPES_COLUMN_CHALLENGE_DAY_INDEX+" INTEGER NOT NULL, "
            +ARCHIVEDRECIPES_COLUMN_CHALLENGE_START_DATE+" INTEGER NOT NULL, "
            +ARCHIVEDRECIPES_RECIPES+" TEXT NOT NULL"
            +");";


    //Table "Bookmark"
    public static final String BOOKMARK_TABLE_NAME = "Bookmark";
    /**
     * The type column separates food bookmarks from recipe bookmarks (Bookmark.BOOKMARK_TYPE_FOOD
     * and BOOKMARK_TYPE_RECIPE). Recipe lookups match on identifier, while food lookups match on
     * code.
     */
    public static final String BOOKMARK_COLUMN_ID = "_id";
    public static final String BOOKMARK_COLUMN_TYPE = "type";
    public static final String BOOKMARK_COLUMN_DATE = "date";
    public static final String BOOKMARK_ITEM_IDENTIFIER = "identifier";
    public static final String BOOKMARK_COLUMN_CODE = "code";

    /**
     * Layout of the Bookmark table before the code column existed; the version 1 to 2 ALTER below
     * adds that column to tables created this way.
     */
    private static final String OLD_BOOKMARK_CREATE_STATEMENT = "CREATE TABLE "+BOOKMARK_TABLE_NAME
            +"("
            +BOOKMARK_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +BOOKMARK_COLUMN_TYPE+" INTEGER NOT NULL, "
            +BOOKMARK_ITEM_IDENTIFIER+" INTEGER NOT NULL, "
            +BOOKMARK_COLUMN_DATE+" INTEGER NOT NULL"
            +");";

    /**
     * code is nullable, so rows written before codes existed can stay in the table until
     * upgradeExistingBookmarksAndPersonalNotes fills them in.
     */
    private static final String BOOKMARK_CREATE_STATEMENT = "CREATE TABLE "+BOOKMARK_TABLE_NAME
            +"("
            +BOOKMARK_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +BOOKMARK_COLUMN_TYPE+" INTEGER NOT NULL, "
            +BOOKMARK_ITEM_IDENTIFIER+" INTEGER NOT NULL, "
            +BOOKMARK_COLUMN_DATE+" INTEGER NOT NULL, "
            +BOOKMARK_COLUMN_CODE+" TEXT"
            +");";

    /**
     * Existing rows get NULL in the new column, and the code migration uses that NULL to pick
     * which bookmarks still need a code.
     */
    private static final String BOOKMARK_VERSION_1_TO_2_UPGRADE_MIGRATION = "ALTER TABLE "+BOOKMARK_TABLE_NAME+" ADD "+BOOKMARK_COLUMN_CODE+" TEXT;";

    //Table "PersonalNote"
    public static final String PERSONALNOTE_TABLE_NAME = "PersonalNote";
    public static final String PERSONALNOTE_COLUMN_ID = "_id";
    public static final String PERSONALNOTE_COLUMN_IDENTIFIER = "identifier";
    public static final String PERSONALNOTE_COLUMN_NOTE = "note";
    public static final String PERSONALNOTE_COLUMN_CODE = "code";

    /**
     * Fresh installs create code as NOT NULL, while upgraded databases get it through the nullable
     * ALTER below, so only upgraded databases can hold notes without a code.
     */
    private static final String PERSONALNOTE_CREATE_STATEMENT = "CREATE TABLE "+PERSONALNOTE_TABLE_NAME
            +"("
            +PERSONALNOTE_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +PERSONALNOTE_COLUMN_IDENTIFIER+" INTEGER NOT NULL, "
            +PERSONALNOTE_COLUMN_NOTE+" TEXT NOT NULL, "
            +PERSONALNOTE_COLUMN_CODE+" TEXT NOT NULL"
            +");";

    /**
     * Adds code as plain nullable TEXT; old notes start with NULL there until the migration
     * resolves them.
     */
    private static final String PERSONAL_NOTE_VERSION_1_TO_2_UPGRADE_MIGRATION = "ALTER TABLE "+PERSONALNOTE_TABLE_NAME+" ADD "+PERSONALNOTE_COLUMN_CODE+" TEXT;";

    //Table "ShoppingItem"
    public static final String SHOPPINGITEM_COLUMN_IMAGE_URL = "imageUrl";
    public static final String SHOPPINGITEM_COLUMN_ITEM_INFO = "itemInfo";
    public static final String SHOPPINGITEM_COLUMN_PARENT_INFO = "parentInfo";
    public static final String SHOPPINGITEM_TABLE_NAME = "ShoppingItem";
    public static final String SHOPPINGITEM_COLUMN_ID = "_id";
    public static final String SHOPPINGITEM_COLUMN_TYPE = "type";
    public static final String SHOPPINGITEM_COLUMN_DATE = "date";
    public static final String SHOPPINGITEM_COLUMN_FOOD = "food";
    public static final String SHOPPINGITEM_COLUMN_IDENTIFIER = "identifier";
    public static final String SHOPPINGITEM_COLUMN_NAME = "name";
    public static final String SHOPPINGITEM_COLUMN_DONE = "done";
    public static final String SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER = "parentIdentifier";

    /**
     * Dropping the table during the upgrade discards every stored shopping item; the table is then
     * rebuilt empty with the current layout.
     */
    private static final String SHOPPING_ITEM_VERSION_2_TO_3_UPGRADE_MIGRATION_DROP = "DROP TABLE "+SHOPPINGITEM_TABLE_NAME+";";

    /**
     * AUTOINCREMENT keeps SQLite from reusing the id of a deleted shopping item, so an id held by
     * the UI cannot later point at a different item.
     */
    private static final String SHOPPINGITEM_CREATE_STATEMENT = "CREATE TABLE "+SHOPPINGITEM_TABLE_NAME
            +"("
            +SHOPPINGITEM_COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE NOT NULL, "
            +SHOPPINGITEM_COLUMN_TYPE+" INTEGER NOT NULL, "
            + SHOPPINGITEM_COLUMN_DATE+" INTEGER NOT NULL, "
            + SHOPPINGITEM_COLUMN_IDENTIFIER+" INTEGER NOT NULL,"
            + SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER+" INTEGER NULL,"
            + SHOPPINGITEM_COLUMN_PARENT_INFO +" TEXT NULL, "
            + SHOPPINGITEM_COLUMN_ITEM_INFO +" TEXT NULL, "
            + SHOPPINGITEM_COLUMN_IMAGE_URL +" TEXT NULL, "
            + SHOPPINGITEM_COLUMN_DONE+" INTEGER NOT NULL"
            +");";

    /**
     * Recipes the user writes; the _id is assigned by SQLite on insert, and updates change only
     * title and description.
     */
    public static final String USERRECIPES_TABLE_NAME = "UserRecipes";
    public static final String USERRECIPES_COLUMN_TYPE = "type";
    public static final String USERRECIPES_COLUMN_RECIPE_DESCRIPTION = "recipeDescription";
    public static final String USERRECIPES_COLUMN_TITLE = "title";
    public static final String USERRECIPES_COLUMN_ID = "_id";
    private static final String USERRECIPES_CREATE_STATEMENT = "CREATE TABLE "+USERRECIPES_TABLE_NAME
            +"("
            +USERRECIPES_COLUMN_ID+" INTEGER PRIMARY KEY UNIQUE NOT NULL, "
            +USERRECIPES_COLUMN_RECIPE_DESCRIPTION+" TEXT NOT NULL, "
            +USERRECIPES_COLUMN_TITLE+" TEXT NOT NULL, "
            +USERRECIPES_COLUMN_TYPE+" INTEGER NOT NULL"
            +");";

    /**
     * Created on first call with the application context from FODMAP.getAppContext and returned
     * unchanged afterwards; synchronized so two threads cannot each build a helper and open the
     * database twice.
     */
    public static synchronized FODMAPUserDatabaseHelper getSharedHelper() {

        if(mInstance != null) return mInstance;
        mInstance = new FODMAPUserDatabaseHelper(FODMAP.getAppContext());

        return mInstance;
    }

    public FODMAPUserDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        // Opening here forces onCreate or onUpgrade to run now, before the version check below,
        // because that check reads the fields onUpgrade sets.
        mDatabase = getWritableDatabase();

        // oldVersion and newVersion are only set when getWritableDatabase() triggered onUpgrade
        if (oldVersion == 1 && newVersion >= 2) {
            // The bookmark and note migration needs the code columns that onUpgrade has just
            // added, and it looks up foods through FODMAPDatabaseHelper.
            if (!AppConfig.getSharedConfig().isDatabaseCodeUpgradeCompleted()) {
                upgradeExistingBookmarksAndPersonalNotes(mDatabase, this);
            }

            // Runs after the code migration; each step checks its own AppConfig flag, so one can
            // finish while the other is still pending.
            if (!AppConfig.getSharedConfig().isDatabaseUserRecipeShoppingItemsUpgraded()) {
                upgradeExistingRecipeShoppingItems(mDatabase, this);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("+++++++ USER DATABASE CREATE NEW CALLED +++++++");

        db.execSQL(BOOKMARK_CREATE_STATEMENT);
        db.execSQL(PERSONALNOTE_CREATE_STATEMENT);
        db.execSQL(SHOPPINGITEM_CREATE_STATEMENT);
        db.execSQL(SYMPTOMENTRY_CREATE_STATEMENT);
        db.execSQL(ARCHIVEDRECIPES_CREATE_STATEMENT);
        db.execSQL(USERRECIPES_CREATE_STATEMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("+++++++ USER DATABASE UPGRADE +++++++");
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;

        // From version 1, the two code columns are added first and then the shopping table is
        // dropped and recreated in the version 3 layout.
        if (oldVersion == 1 && newVersion == 3) {
            db.execSQL(PERSONAL_NOTE_VERSION_1_TO_2_UPGRADE_MIGRATION);
            db.execSQL(BOOKMARK_VERSION_1_TO_2_UPGRADE_MIGRATION);
            db.execSQL(SHOPPING_ITEM_VERSION_2_TO_3_UPGRADE_MIGRATION_DROP);
            db.execSQL(SHOPPINGITEM_CREATE_STATEMENT);
        }

        // From version 2 the code columns already exist, so only the shopping table is rebuilt,
        // losing its rows.
        if (oldVersion == 2 && newVersion == 3) {
            db.execSQL(SHOPPING_ITEM_VERSION_2_TO_3_UPGRADE_MIGRATION_DROP);
            db.execSQL(SHOPPINGITEM_CREATE_STATEMENT);
        }
    }

    // Fills in the food code of bookmarks and personal notes stored before codes existed,
    // resolving merged foods by name through the bundled migration list.
    public static void upgradeExistingBookmarksAndPersonalNotes(SQLiteDatabase db, FODMAPUserDatabaseHelper helperInstance) {
        // The asset is XML made of dict elements, each holding alternating key and string elements
        // that describe one item whose identifier must be resolved by name.
        String migrationXMLString = AssetLoaderHelper.getStringFromAssetWithName(FODMAP.getAppContext(), "1_2_redundant_legumes_pulses_nuts_migration.xml");
        ArrayList<Integer> redundantItemIdentifiers = new ArrayList<Integer>();
        HashMap<Integer, HashMap<String, Object>> redundantItemHashLookup = new HashMap<Integer, HashMap<String, Object>>();

        // The XML parser keeps the dict, key and string tags as written instead of fixing them up
        // as HTML.
        Document doc = Jsoup.parse(migrationXMLString, "", Parser.xmlParser());
        Elements dicts = doc.select("dict");

        // The i-th key is paired with the i-th string element of the same dict; for example, keys
        // identifier and name with strings "42" and "Beans" give {identifier: 42, name: "Beans"},
        // and 42 joins redundantItemIdentifiers.
        for(Element dictElement: dicts) {
            Elements keyElements = dictElement.select("key");
            Elements valueElements = dictElement.select("string");
            HashMap<String, Object> redundantItemHash = new HashMap<String, Object>();

            int i = 0;
            for(Element keyElement: keyElements) {
                String keyString = keyElement.text();
                if(keyString.equals(BOOKMARK_ITEM_IDENTIFIER)) {
                    // Parsed to Integer so that contains and get below match the Integer
                    // identifiers read from bookmarks and notes; a non-numeric value throws
                    // NumberFormatException and aborts the migration before its flag is set.
                    Integer identifierInt = Integer.parseInt(valueElements.get(i).text());
                    redundantItemHash.put(keyElement.text(), identifierInt);
                    redundantItemIdentifiers.add(identifierInt);
                }
                else {
                    redundantItemHash.put(keyElement.text(), valueElements.get(i).text());
                }
                i++;
            }

            // The lookup is keyed by the same Integer, so each identifier maps back to its dict
            // and the dict's name value.
            redundantItemHashLookup.put((Integer)redundantItemHash.get(FODMAPUserDatabaseHelper.BOOKMARK_ITEM_IDENTIFIER), redundantItemHash);
        }

        ArrayList<Bookmark> allBookmarks = new ArrayList<Bookmark>();
        // Only food bookmarks need a code; recipe bookmarks are left as they are.
        Cursor cursor = db.rawQuery("SELECT * FROM " + FODMAPUserDatabaseHelper.BOOKMARK_TABLE_NAME + " where " + FODMAPUserDatabaseHelper.BOOKMARK_COLUMN_TYPE + " = " + Bookmark.BOOKMARK_TYPE_FOOD + " ORDER BY " + FODMAPUserDatabaseHelper.BOOKMARK_COLUMN_DATE + " ASC", null);
        // All rows are read into a list and the cursor is closed before any update, so no row is
        // rewritten while the cursor is still walking the table.
        if(cursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark(cursor);
                allBookmarks.add(bookmark);
            }while(cursor.moveToNext());
        }
        cursor.close();
        if(allBookmarks.size() > 0) {
            for(Bookmark bookmark: allBookmarks) {
                // Rows that already have a code are skipped, which makes running the pass again
                // harmless for bookmarks already converted.
                if(bookmark.getCode() != null) continue;

                Integer bookmarkIdentifierInteger = bookmark.getIdentifier();

                Food foodForBookmark;

                // Identifiers listed in the asset are resolved by the name stored with them; all
                // others go straight to the food database by their numeric identifier.
                if(redundantItemIdentifiers.contains(bookmarkIdentifierInteger)) {
                    HashMap<String, Object> redundantItemHash = redundantItemHashLookup.get(bookmarkIdentifierInteger);
                    String redundantItemName = (String) redundantItemHash.get("name");

                    foodForBookmark = FODMAPDatabaseHelper.getSharedHelper().getFoodForName(redundantItemName);
                }
                else {
                    foodForBookmark = FODMAPDatabaseHelper.getSharedHelper().getFoodForId(bookmark.getIdentifier());
                }

                // With no matching food the row keeps a NULL code and the loop moves on; the flag
                // is still set at the end, so such rows are not retried on later launches.
                if(foodForBookmark == null) {
                    Log.e(LOG_TAG, "Unable to locate food corresponding to note, upgrade for note halted");
                    continue;
                }

                bookmark.setCode(foodForBookmark.getCode());
                // updateBookmark rewrites type, identifier and date as well, using the values just
                // read from this same row, so only the code actually changes.
                helperInstance.updateBookmark(bookmark);
            }
        }


        ArrayList<PersonalNote> allPersonalNotes = new ArrayList<PersonalNote>();
        // Personal notes have no type column, so every note is loaded and the same resolution
        // rules are applied as for bookmarks.
        Cursor personalNoteCursor = db.rawQuery("SELECT * FROM "+FODMAPUserDatabaseHelper.PERSONALNOTE_TABLE_NAME+" ORDER BY "+PERSONALNOTE_COLUMN_ID+" ASC",null);
        if(personalNoteCursor.moveToFirst()) {
            do {
                PersonalNote note = new PersonalNote(personalNoteCursor);
                allPersonalNotes.add(note);
            }while(personalNoteCursor.moveToNext());
        }
        personalNoteCursor.close();
        if(allPersonalNotes.size() > 0) {
            for (PersonalNote note: allPersonalNotes) {
                // Notes that already have a code, including all notes written by a fresh install,
                // are skipped.
                if(note.getCode() != null) continue;

                Integer noteIdentifierInteger = note.getIdentifier();

                Food foodForNote;

                if(redundantItemIdentifiers.contains(noteIdentifierInteger)) {
                    HashMap<String, Object> redundantItemHash = redundantItemHashLookup.get(noteIdentifierInteger);
                    String redundantItemName = (String) redundantItemHash.get("name");

                    foodForNote = FODMAPDatabaseHelper.getSharedHelper().getFoodForName(redundantItemName);
                }
                else {
                    foodForNote = FODMAPDatabaseHelper.getSharedHelper().getFoodForId(note.getIdentifier());
                }

                if(foodForNote == null) {
                    Log.e(LOG_TAG, "Unable to locate food corresponding to note, upgrade for note halted");
                    continue;
                }

                note.setCode(foodForNote.getCode());
                // updatePersonalNote writes code and note only, and note is the text just read, so
                // the stored note stays the same.
                helperInstance.updatePersonalNote(note);
            }
        }

        // Set only when both passes finish; if an exception escapes earlier, the flag stays false
        // and the constructor runs the migration again on the next start.
        AppConfig.getSharedConfig().setDatabaseCodeUpgradeCompleted(true);
    }

    /**
     * Only marks this step as done and changes no rows; on the 1 to 3 path, onUpgrade has already
     * recreated the shopping table empty.
     */
    public static void upgradeExistingRecipeShoppingItems(SQLiteDatabase db, FODMAPUserDatabaseHelper helperInstance) {
        AppConfig.getSharedConfig().setDatabaseUserRecipeShoppingItemsUpgraded(true);
    }

    /**
     * Matches the start date by exact millisecond value, so the caller's Time must give the same
     * toMillis(false) result that was stored. Results come ordered by day index, and the list is
     * empty when nothing matches or a SQLException occurs.
     */
    public ArrayList<ArchivedRecipes> getArchivedRecipesWithChallengeStartDate(Time challengeStartDate) {
        ArrayList<ArchivedRecipes> recipes = new ArrayList<ArchivedRecipes>();
        try {
            // Locale.ENGLISH keeps %d as ASCII digits on every device locale, which SQLite needs
            // to read the number.
            String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d ORDER BY %s ASC", ARCHIVEDRECIPES_TABLE_NAME, ARCHIVEDRECIPES_COLUMN_CHALLENGE_START_DATE, challengeStartDate.toMillis(false), ARCHIVEDRECIPES_COLUMN_CHALLENGE_DAY_INDEX);
            Cursor cursor = mDatabase.rawQuery(query, null);
            if(cursor.moveToFirst()) {
                do {
                    ArchivedRecipes entry = new ArchivedRecipes(cursor);
                    recipes.add(entry);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access symptom entries from database.");
        }

        return recipes;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example when a NOT NULL
     * column gets null.
     */
    public long addArchivedRecipe(ArchivedRecipes archivedRecipe) {
        ContentValues values = new ContentValues();

        values.put(ARCHIVEDRECIPES_RECIPES, archivedRecipe.getRecipesString());
        values.put(ARCHIVEDRECIPES_COLUMN_CHALLENGE_DAY_INDEX, archivedRecipe.getChallengeDayIndex());
        values.put(ARCHIVEDRECIPES_COLUMN_CHALLENGE_START_DATE, archivedRecipe.getChallengeStartDate().toMillis(false));

        return mDatabase.insert(ARCHIVEDRECIPES_TABLE_NAME, null, values);
    }

    /**
     * _id is INTEGER PRIMARY KEY, so SQLite assigns it; the returned id is what updateSymptomEntry
     * and deleteSymptomEntry later need, and -1 means the insert failed.
     */
    public long addSymptomEntry(SymptomEntry symptomEntry) {
        ContentValues values = new ContentValues();
        long id = -1;
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_BLOATING, symptomEntry.getAbdominalBloating());
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_PAIN, symptomEntry.getAbdominalPain());
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_SYMPTOMS, symptomEntry.getAbdominalSymptoms());
        values.put(SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX, symptomEntry.getChallengeDayIndex());
        values.put(SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE, symptomEntry.getChallengeStartDate().toMillis(false));
        values.put(SYMPTOMENTRY_COLUMN_DATE, symptomEntry.getDate().toMillis(false));
        values.put(SYMPTOMENTRY_COLUMN_NAUSEA, symptomEntry.getNausea());
        values.put(SYMPTOMENTRY_COLUMN_SYMPTOMS_CONTROLLED, symptomEntry.getSymptomsControlled());
        values.put(SYMPTOMENTRY_COLUMN_TIREDNESS_LETHARGY, symptomEntry.getTirednessLethargy());
        values.put(SYMPTOMENTRY_COLUMN_WIND, symptomEntry.getWind());

        id = mDatabase.insert(SYMPTOMENTRY_TABLE_NAME, null, values);

        return id;
    }

    /**
     * Rewrites every symptom column of the row whose _id equals the entry's id and returns the
     * number of rows changed, which is 0 when that id is not stored.
     */
    public long updateSymptomEntry(SymptomEntry symptomEntry) {
        ContentValues values = new ContentValues();
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_BLOATING, symptomEntry.getAbdominalBloating());
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_PAIN, symptomEntry.getAbdominalPain());
        values.put(SYMPTOMENTRY_COLUMN_ABDOMINAL_SYMPTOMS, symptomEntry.getAbdominalSymptoms());
        values.put(SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX, symptomEntry.getChallengeDayIndex());
        values.put(SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE, symptomEntry.getChallengeStartDate().toMillis(false));
        values.put(SYMPTOMENTRY_COLUMN_DATE, symptomEntry.getDate().toMillis(false));
        values.put(SYMPTOMENTRY_COLUMN_NAUSEA, symptomEntry.getNausea());
        values.put(SYMPTOMENTRY_COLUMN_SYMPTOMS_CONTROLLED, symptomEntry.getSymptomsControlled());
        values.put(SYMPTOMENTRY_COLUMN_TIREDNESS_LETHARGY, symptomEntry.getTirednessLethargy());
        values.put(SYMPTOMENTRY_COLUMN_WIND, symptomEntry.getWind());

        return mDatabase.update(SYMPTOMENTRY_TABLE_NAME, values, String.format(Locale.ENGLISH, "%s = %d", SYMPTOMENTRY_COLUMN_ID, symptomEntry.getId()), null);
    }

    /**
     * Returns the first entry for the given day of the given challenge, or null when none exists
     * or the query fails.
     */
    public SymptomEntry getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(int dayIndex, Time challengeStartDate) {
        Cursor cursor = null;

        try {
            String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d AND %s = %d", SYMPTOMENTRY_TABLE_NAME, SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX, dayIndex, SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE, challengeStartDate.toMillis(false));
            cursor = mDatabase.rawQuery(query, null);
        } catch(SQLException e) {
            Log.e(LOG_TAG, "Unable to retrieve symptom entry for specified day.");
        }

        SymptomEntry entry = null;
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                entry = new SymptomEntry(cursor);
            }
            cursor.close();
        }

        return entry;
    }

    /**
     * The caller must close the returned cursor; it is null if the query raised a SQLException,
     * and rows are ordered by challenge and then by day.
     */
    public Cursor getAllSymptomEntries() {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM "+SYMPTOMENTRY_TABLE_NAME+" ORDER BY "+SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE+" ASC, "+SYMPTOMENTRY_COLUMN_CHALLENGE_DAY_INDEX+" ASC",null);
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access symptom entries from database.");
        }

        return cursor;
    }

    /**
     * Unlike the other list getters, this returns null instead of an empty list after a
     * SQLException, so callers must tell "no entries" (empty list) apart from "failed" (null).
     */
    public ArrayList<SymptomEntry> getAllSymptomEntriesForChallengeWithStartDate(Time challengeStartDate) {
        ArrayList<SymptomEntry> entries = new ArrayList<SymptomEntry>();
        try {
            String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d", SYMPTOMENTRY_TABLE_NAME, SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE, challengeStartDate.toMillis(false));
            Cursor cursor = mDatabase.rawQuery(query, null);
            if(cursor.moveToFirst()) {
                do {
                    SymptomEntry entry = new SymptomEntry(cursor);
                    entries.add(entry);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access symptom entries from database.");
            entries = null;
        }

        return entries;
    }

    /**
     * True when any stored entry belongs to a challenge other than the current one in AppConfig;
     * with no current challenge, any entry counts. For example, with current start 1000 and rows
     * at 1000 and 500, the LIMIT 1 query finds the 500 row and the result is true.
     */
    public boolean archivedSymptomEntriesExist() {
        boolean exists = false;

        Cursor cursor = null;
        if(AppConfig.getSharedConfig().getChallengeStartDate() != null) {
            Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
            Time challengeStartDateTime = new Time();
            // Converting through Time gives the same toMillis(false) value that was used when the
            // entries were stored, so the != comparison lines up.
            challengeStartDateTime.set((challengeStartDate.getTime()));

            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s != %d LIMIT 1", SYMPTOMENTRY_TABLE_NAME, SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE, challengeStartDateTime.toMillis(false));
                cursor = mDatabase.rawQuery(query, null);
            } catch(SQLException e) {
                Log.e("FODMAPUserDatabaseHelper", "Error attempting to access symptom entries from database.");

                // A failed query reports false, the same answer as "no archived entries".
                return exists;
            }
        }
        else {
            // This cursor may be null after an error; the null check below treats that as "no
            // entries".
            cursor = getAllSymptomEntries();
        }

        SymptomEntry entry = null;
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                // The row is turned into an entry only to test that one exists; its fields are not
                // used.
                entry = new SymptomEntry(cursor);
            }
            cursor.close();
        }

        if(entry != null) {
            exists = true;
        }

        return exists;
    }

    /**
     * Removes every entry of one challenge; the millis are bound as a string argument and SQLite
     * compares them with the integer column.
     */
    public void deleteAllSymptomEntriesForChallengeWithStartDate(Time challengeStartDate) {
        long millisForChallengeStartDate = challengeStartDate.toMillis(false);

        mDatabase.delete(SYMPTOMENTRY_TABLE_NAME, SYMPTOMENTRY_COLUMN_CHALLENGE_START_DATE+" = ?", new String[]{String.valueOf(millisForChallengeStartDate)});
    }

    public void deleteSymptomEntry(long id) {
        mDatabase.delete(SYMPTOMENTRY_TABLE_NAME, SYMPTOMENTRY_COLUMN_ID+" = ?", new String[]{String.valueOf(id)});
    }

    /**
     * code is put only when present, so a bookmark without one is stored with NULL there; returns
     * the new id or -1.
     */
    public long addBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        long id = -1;

        values.put(BOOKMARK_COLUMN_TYPE, bookmark.getType());
        values.put(BOOKMARK_ITEM_IDENTIFIER, bookmark.getIdentifier());

        if(bookmark.getCode() != null) {
            values.put(BOOKMARK_COLUMN_CODE, bookmark.getCode());
        }


        values.put(BOOKMARK_COLUMN_DATE, bookmark.getDate().toMillis(false));

        id = mDatabase.insert(BOOKMARK_TABLE_NAME, null, values);

        return id;
    }

    /**
     * A null code is left out of the values, so the update keeps whatever code is already stored
     * instead of clearing it. The return value is the number of rows changed.
     */
    public long updateBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put(BOOKMARK_COLUMN_TYPE, bookmark.getType());
        values.put(BOOKMARK_ITEM_IDENTIFIER, bookmark.getIdentifier());

        if(bookmark.getCode() != null) {
            values.put(BOOKMARK_COLUMN_CODE, bookmark.getCode());
        }

        values.put(BOOKMARK_COLUMN_DATE, bookmark.getDate().toMillis(false));


        return mDatabase.update(BOOKMARK_TABLE_NAME, values, String.format(Locale.ENGLISH, "%s = %d", BOOKMARK_COLUMN_ID, bookmark.getId()), null);
    }

    /**
     * Raw cursor ordered by creation date for the caller to read and close; null if the query
     * fails.
     */
    public Cursor getAllBookmarksWithType(int type) {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM " + BOOKMARK_TABLE_NAME + " where " + BOOKMARK_COLUMN_TYPE + " = " + type + " ORDER BY " + BOOKMARK_COLUMN_DATE + " ASC", null);
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access bookmarks from database.");
        }

        return cursor;
    }

    /**
     * Any exception is caught after the rows read so far have been added, so the list returned may
     * be shorter than the table.
     */
    public ArrayList<Bookmark> getAllBookmarkObjectsWithType(int type) {
        ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();

        try {
            Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + BOOKMARK_TABLE_NAME + " where " + BOOKMARK_COLUMN_TYPE + " = " + type + " ORDER BY " + BOOKMARK_COLUMN_DATE + " ASC", null);
            if(cursor.moveToFirst()) {
                do {
                    Bookmark entry = new Bookmark(cursor);
                    bookmarks.add(entry);
                }while(cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access bookmarks from database.");
        }

        return bookmarks;
    }

    /**
     * Returns how many rows were removed, which is 0 when no bookmark has that id.
     */
    public int deleteBookmark(long id) {
        int result = 0;
        result = mDatabase.delete(BOOKMARK_TABLE_NAME, BOOKMARK_COLUMN_ID+" = ?", new String[]{String.valueOf(id)});

        return result;
    }

    /**
     * Food bookmarks are found by food code, not by identifier, which is why the migration fills
     * in codes for older bookmarks. The result is null for a null food, no match or a failed
     * query.
     */
    public Bookmark getBookmarkForFood(Food food) {
        Bookmark bookmark = null;
        Cursor cursor = null;

        if(food == null) {
            Log.e(LOG_TAG, "Must provide food item on which to base query");
        }
        else {
            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = ? AND %s = %d", BOOKMARK_TABLE_NAME, BOOKMARK_COLUMN_CODE, BOOKMARK_COLUMN_TYPE, Bookmark.BOOKMARK_TYPE_FOOD);
                cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(food.getCode())});
            } catch(SQLException e) {
                Log.e(LOG_TAG, "Unable to retrieve bookmark for specified food");
            }

            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    bookmark = new Bookmark(cursor);
                }
                cursor.close();
            }
        }

        return bookmark;
    }

    /**
     * Same lookup as the Food overload, for foods from the API model; both match on the code
     * column, so either kind of food finds the same bookmark.
     */
    public Bookmark getBookmarkForFood(ApiFood food) {
        Bookmark bookmark = null;
        Cursor cursor = null;

        if(food == null) {
            Log.e(LOG_TAG, "Must provide food item on which to base query");
        }
        else {
            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = ? AND %s = %d", BOOKMARK_TABLE_NAME, BOOKMARK_COLUMN_CODE, BOOKMARK_COLUMN_TYPE, Bookmark.BOOKMARK_TYPE_FOOD);
                cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(food.getCode())});
            } catch(SQLException e) {
                Log.e(LOG_TAG, "Unable to retrieve bookmark for specified food");
            }

            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    bookmark = new Bookmark(cursor);
                }
                cursor.close();
            }
        }

        return bookmark;
    }

    /**
     * Recipe bookmarks are matched by numeric identifier equal to the recipe id, together with the
     * recipe type.
     */
    public Bookmark getBookmarkForRecipe(Recipe recipe) {
        Bookmark bookmark = null;
        Cursor cursor = null;

        if(recipe == null) {
            Log.e(LOG_TAG, "Must provide recipe item on which to base query");
        }
        else {
            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d AND %s = %d", BOOKMARK_TABLE_NAME, BOOKMARK_ITEM_IDENTIFIER, recipe.getId(), BOOKMARK_COLUMN_TYPE, Bookmark.BOOKMARK_TYPE_RECIPE);
                cursor = mDatabase.rawQuery(query, null);
            } catch(SQLException e) {
                Log.e(LOG_TAG, "Unable to retrieve bookmark for specified recipe");
            }

            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    bookmark = new Bookmark(cursor);
                }
                cursor.close();
            }
        }

        return bookmark;
    }

    /**
     * Runs the same query as getBookmarkForRecipe with a bare id, so it matches by id and type
     * alone.
     */
    public Bookmark getBookmarkForApiRecipe(int recipeId) {
        Bookmark bookmark = null;
        Cursor cursor = null;

        try {
            String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d AND %s = %d", BOOKMARK_TABLE_NAME, BOOKMARK_ITEM_IDENTIFIER, recipeId, BOOKMARK_COLUMN_TYPE, Bookmark.BOOKMARK_TYPE_RECIPE);
            cursor = mDatabase.rawQuery(query, null);
        } catch(SQLException e) {
            Log.e(LOG_TAG, "Unable to retrieve bookmark for specified recipe");
        }

        if(cursor != null) {
            if(cursor.moveToFirst()) {
                bookmark = new Bookmark(cursor);
            }
            cursor.close();
        }


        return bookmark;
    }

    /**
     * Writes identifier, code and note; in a freshly created table code and note are NOT NULL, so
     * null values make insert return -1.
     */
    public long addPersonalNote(PersonalNote note) {
        ContentValues values = new ContentValues();
        long id = -1;
        values.put(PERSONALNOTE_COLUMN_IDENTIFIER, note.getIdentifier());
        values.put(PERSONALNOTE_COLUMN_CODE, note.getCode());
        values.put(PERSONALNOTE_COLUMN_NOTE, note.getNote());

        id = mDatabase.insert(PERSONALNOTE_TABLE_NAME, null, values);

        return id;
    }

    /**
     * Changes only code and note; the identifier stored at insert time is kept.
     */
    public long updatePersonalNote(PersonalNote note) {
        ContentValues values = new ContentValues();
        values.put(PERSONALNOTE_COLUMN_CODE, note.getCode());
        values.put(PERSONALNOTE_COLUMN_NOTE, note.getNote());

        return mDatabase.update(PERSONALNOTE_TABLE_NAME, values, String.format(Locale.ENGLISH, "%s = %d", PERSONALNOTE_COLUMN_ID, note.getId()), null);
    }

    /**
     * Cursor ordered by id, for the caller to close; null if the query fails.
     */
    public Cursor getAllPersonalNotes() {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM "+PERSONALNOTE_TABLE_NAME+" ORDER BY "+PERSONALNOTE_COLUMN_ID+" ASC",null);
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access bookmarks from database.");
        }

        return cursor;
    }

    public PersonalNote getPersonalNote(long id) {
        PersonalNote note = null;
        // The column order fixes the positions read below: 0 is the id, 1 the identifier, 2 the
        // note and 3 the code.
        String[] columns = new String[] {"_id", "identifier", "note", "code"};
        String whereClause = "_id = ?";
        String[] whereParams = new String[] { String.valueOf(id) };
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(PERSONALNOTE_TABLE_NAME, columns, whereClause, whereParams, null, null, null, null);
        } catch (SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to get PersonalNote with id" + id);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                note = new PersonalNote(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3));
            }
            cursor.close();
        }

        return note;
    }

    /**
     * Notes are matched by food code alone, and the first matching row is returned; null for a
     * null food, no match or a failed query.
     */
    public PersonalNote getPersonalNoteForFood(Food food) {
        PersonalNote note = null;
        Cursor cursor = null;

        if(food == null) {
            Log.e(LOG_TAG, "Must provide food item on which to base query");
        }
        else {
            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = ?", PERSONALNOTE_TABLE_NAME, PERSONALNOTE_COLUMN_CODE);
                cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(food.getCode())});
            } catch(SQLException e) {
                Log.e(LOG_TAG, "Unable to retrieve personal note for specified food");
            }

            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    note = new PersonalNote(cursor);
                }
                cursor.close();
            }
        }

        return note;
    }

    /**
     * Same lookup as the Food overload, for API foods, returning the first note with that code.
     */
    public PersonalNote getPersonalNoteForFood(ApiFood food) {
        PersonalNote note = null;
        Cursor cursor = null;

        if(food == null) {
            Log.e(LOG_TAG, "Must provide food item on which to base query");
        }
        else {
            try {
                String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = ?", PERSONALNOTE_TABLE_NAME, PERSONALNOTE_COLUMN_CODE);
                cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(food.getCode())});
            } catch(SQLException e) {
                Log.e(LOG_TAG, "Unable to retrieve personal note for specified food");
            }

            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    note = new PersonalNote(cursor);
                }
                cursor.close();
            }
        }

        return note;
    }


    public void deletePersonalNote(long id) {
        mDatabase.delete(PERSONALNOTE_TABLE_NAME, PERSONALNOTE_COLUMN_ID+" = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes every shopping column, including the nullable parent and info fields; the done value
     * is stored in the INTEGER done column. Returns the new id or -1.
     */
    public long addShoppingItem(ShoppingItem item) {
        ContentValues values = new ContentValues();
        long id = -1;

        values.put(SHOPPINGITEM_COLUMN_TYPE, item.getType());
        values.put(SHOPPINGITEM_COLUMN_DATE, item.getDate().toMillis(false));
        values.put(SHOPPINGITEM_COLUMN_IDENTIFIER, item.getIdentifier());
        values.put(SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER, item.getParentIdentifier());
        values.put(SHOPPINGITEM_COLUMN_DONE, item.isDone());
        values.put(SHOPPINGITEM_COLUMN_PARENT_INFO, item.getParentInfo());
        values.put(SHOPPINGITEM_COLUMN_ITEM_INFO, item.getItemInfo());
        values.put(SHOPPINGITEM_COLUMN_IMAGE_URL, item.getImageUrl());

        System.out.println(values);
        id = mDatabase.insert(SHOPPINGITEM_TABLE_NAME, null, values);

        return id;
    }

    /**
     * Unordered cursor over every shopping item; the caller closes it, and it is null on failure.
     */
    public Cursor getAllShoppingItems() {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM "+SHOPPINGITEM_TABLE_NAME,null);
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access shopping items from database.");
        }

        return cursor;
    }

    /**
     * Type 1 marks a guide food entry, so the same identifier under another type is not matched;
     * returns the first hit or null.
     */
    public ShoppingItem getShoppingItemForGuideFoodWithIdentifier(long foodIdentifier) {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM "+SHOPPINGITEM_TABLE_NAME+" WHERE "+SHOPPINGITEM_COLUMN_IDENTIFIER+" = "+foodIdentifier+" AND "+SHOPPINGITEM_COLUMN_TYPE+" = 1",null);
        } catch(SQLException e) {
            Log.e("FODMAPUserDatabaseHelper", "Error attempting to access shopping items from database.");
        }

        ShoppingItem item = null;
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                item = new ShoppingItem(cursor);
            }
            cursor.close();
        }

        return item;
    }

    /**
     * All three conditions are needed because ingredient numbers repeat across recipes; for
     * example, ingredient 2 of recipe 7 and ingredient 2 of recipe 9 are separate rows, told apart
     * by parentIdentifier.
     */
    public ShoppingItem getShoppingItemForRecipeIngredient(int recipeId, int ingridientNumber) {
        Cursor cursor = null;

        try {
            cursor = mDatabase.rawQuery("SELECT * FROM "+SHOPPINGITEM_TABLE_NAME+" WHERE "+SHOPPINGITEM_COLUMN_IDENTIFIER+" = "+ingridientNumber+" AND "+SHOPPINGITEM_COLUMN_TYPE+" = "+ApiRecipeDetail.SHOPPING_ITEM_TYPE+" AND "+SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER+" = "+recipeId,null);
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error attempting to access shopping items");
        }

        ShoppingItem item = null;
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                item = new ShoppingItem(cursor);
            }
            cursor.close();
        }

        return item;
    }


    public void deleteShoppingItem(long id) {
        mDatabase.delete(SHOPPINGITEM_TABLE_NAME, SHOPPINGITEM_COLUMN_ID+" = ?", new String[]{String.valueOf(id)});
    }

    /**
     * done is an INTEGER column, so the flag is written as 1 or 0, and no other column is touched.
     */
    public void setShoppingItemDone(long id, boolean isDone) {

        int i;
        if (isDone) {
            i = 1;
        }
        else {
            i = 0;
        }

        ContentValues values = new ContentValues();
        values.put(SHOPPINGITEM_COLUMN_DONE, i);
        mDatabase.update(SHOPPINGITEM_TABLE_NAME, values, SHOPPINGITEM_COLUMN_ID + " = ?", new String[] {String.valueOf(id)});
    }

    /**
     * Rewrites type, date, identifier, parent identifier and done for the row with the item's id;
     * parentInfo, itemInfo and imageUrl are not in values, so their stored values stay as they
     * are. Returns the count of rows changed.
     */
    public long updateShoppingItem(ShoppingItem item) {
        long numberOfRowsUpdated = -1;
        ContentValues values = new ContentValues();

        values.put(SHOPPINGITEM_COLUMN_TYPE, item.getType());
        values.put(SHOPPINGITEM_COLUMN_DATE, item.getDate().toMillis(false));
        values.put(SHOPPINGITEM_COLUMN_IDENTIFIER, item.getIdentifier());
        values.put(SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER, item.getParentIdentifier());
        values.put(SHOPPINGITEM_COLUMN_DONE, item.isDone());

        numberOfRowsUpdated = mDatabase.update(SHOPPINGITEM_TABLE_NAME, values, String.format(Locale.ENGLISH, "%s = %d", SHOPPINGITEM_COLUMN_ID, item.getId()), null);

        return numberOfRowsUpdated;
    }


    public ShoppingItem getShoppingItem(long id) {

        ShoppingItem item = null;
        // Explicit column list in table order, so ShoppingItem(cursor) sees the same columns as
        // from a SELECT *.
        String[] columns = new String[] {SHOPPINGITEM_COLUMN_ID, SHOPPINGITEM_COLUMN_TYPE, SHOPPINGITEM_COLUMN_DATE, SHOPPINGITEM_COLUMN_IDENTIFIER, SHOPPINGITEM_COLUMN_PARENT_IDENTIFIER, SHOPPINGITEM_COLUMN_PARENT_INFO, SHOPPINGITEM_COLUMN_ITEM_INFO, SHOPPINGITEM_COLUMN_IMAGE_URL, SHOPPINGITEM_COLUMN_DONE};
        String whereClause = "_id = ?";
        String[] whereParams = new String[] { String.valueOf(id) };
        Cursor cursor;
        try {
            cursor = mDatabase.query(SHOPPINGITEM_TABLE_NAME, columns, whereClause, whereParams, null, null, null, null);
        } catch (Exception e) {
            Log.e(LOG_TAG, "getShoppingItem, exception while retrieving shopping item");
            // Any exception from the query ends here with null, the same result as an id that is
            // not stored.
            return null;
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = new ShoppingItem(cursor);
            }
            cursor.close();
        }

        return item;
    }

    /**
     * Returns an empty list when the table is empty or the query fails, in storage order.
     */
    public ArrayList<UserRecipe> getAllUserRecipes() {
        ArrayList<UserRecipe> allUserRecipes = new ArrayList<UserRecipe>();

        Cursor cursor = null;
        try {
            String query = String.format(Locale.ENGLISH, "SELECT * from %s", USERRECIPES_TABLE_NAME);
            cursor = mDatabase.rawQuery(query, null);
        } catch(Exception e) {
            Log.e(LOG_TAG, String.format("Unable to retrieve cursor for user recipes, reason: %s", e.getLocalizedMessage()));
        }

        if (cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    UserRecipe recipe = new UserRecipe(cursor);
                    allUserRecipes.add(recipe);
                }while(cursor.moveToNext());
            }

            cursor.close();
        }

        return allUserRecipes;
    }

    /**
     * _id is assigned by SQLite; the returned id is what getUserRecipe, updateUserRecipe and
     * deleteUserRecipe take, and -1 means the insert failed.
     */
    public long addUserRecipe(UserRecipe item) {
        ContentValues values = new ContentValues();
        long id = -1;

        values.put(USERRECIPES_COLUMN_RECIPE_DESCRIPTION, item.getRecipeDescription());
        values.put(USERRECIPES_COLUMN_TITLE, item.getTitle());
        values.put(USERRECIPES_COLUMN_TYPE, item.getType());

        id = mDatabase.insert(USERRECIPES_TABLE_NAME, null, values);

        return id;
    }

    /**
     * Returns the recipe with that id, or null when it is absent or the query fails.
     */
    public UserRecipe getUserRecipe(long id) {
        UserRecipe userRecipe = null;

        Cursor cursor = null;
        try {
            String query = String.format(Locale.ENGLISH, "SELECT * from %s WHERE %s = %d LIMIT 1", USERRECIPES_TABLE_NAME, USERRECIPES_COLUMN_ID, id);
            cursor = mDatabase.rawQuery(query, null);
        } catch(SQLException e) {
            Log.e(LOG_TAG, "Unable to retrieve user recipe with specified id");
        }

        if(cursor != null) {
            if(cursor.moveToFirst()) {
                userRecipe = new UserRecipe(cursor);
            }
            cursor.close();
        }

        return userRecipe;
    }

    /**
     * Only title and description are written; the type set at insert stays unchanged. Returns the
     * number of rows changed.
     */
    public long updateUserRecipe(UserRecipe recipe) {
        ContentValues values = new ContentValues();
        values.put(USERRECIPES_COLUMN_TITLE, recipe.getTitle());
        values.put(USERRECIPES_COLUMN_RECIPE_DESCRIPTION, recipe.getRecipeDescription());

        return mDatabase.update(USERRECIPES_TABLE_NAME, values, String.format(Locale.ENGLISH, "%s = %d", USERRECIPES_COLUMN_ID, recipe.getId()), null);
    }

    /**
     * Deleting an id that is not stored removes nothing and raises no error.
     */
    public void deleteUserRecipe(long id) {
        mDatabase.delete(USERRECIPES_TABLE_NAME, USERRECIPES_COLUMN_ID+" = ?", new String[]{String.valueOf(id)});
    }


}
