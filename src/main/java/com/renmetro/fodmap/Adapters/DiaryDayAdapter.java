/*
 * Builds the rows for one day of the diary in a list with sticky section headers: a journal row
 * first, then for each recipe type the chosen recipes, followed by an add row when that type is
 * not full. notifyDataSetChanged rebuilds the flat list from the per-type choices. It resolves API
 * recipes against DiaryDayActivity's downloaded lists and user recipes from the user database, and
 * until it runs the list is empty. getView and getHeaderId tell row kinds apart by their map keys
 * or by their position among the default rows, and getHeaderView turns that header id into a
 * section title.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiHelpers.CircularNetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryDayActivity;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.Helpers.DiaryHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.Models.UserRecipe;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DiaryDayAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Indexes into a validCountsForTimeslots pair: position 0 holds the fewest choices allowed for
     * a timeslot and position 1 the most; only the maximum is read in this adapter.
     */
    public static final int MINIMUM_FOR_TIMESLOT = 0;
    public static final int MAXIMUM_FOR_TIMESLOT = 1;
    /**
     * Keys of the map that stands for a recipe row: the timeslot is the recipe type integer, and
     * the recipe is either an ApiRecipeSimple or a UserRecipe.
     */
    public static final String RECIPE_HASH_TIMESLOT = "recipeHashTimeslot";
    public static final String RECIPE_HASH_RECIPE = "recipeHashRecipe";
    /**
     * The adapter uses the concept of flat items to populate the listview
     */
    private ArrayList<Object> flatItems = new ArrayList<Object>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Chosen recipes per recipe type. Each choice map holds "type" (0 for an API recipe, any other
     * value for a user recipe) and "id". notifyDataSetChanged expects a list, possibly empty,
     * under every type in ApiRecipeSimple.RECIPE_TYPES.
     */
    private HashMap<Integer, ArrayList<HashMap<String, Integer>>> choicesItems = new HashMap<Integer, ArrayList<HashMap<String, Integer>>>();
    /**
     * Header titles by header id: 0 is the journal and 1 to 5 are the first five recipe page
     * names, so a recipe of type t gets the title at t + 1.
     */
    private ArrayList<String> sectionTitles = new ArrayList<String>(Arrays.asList(FODMAP.getAppContext().getResources().getString(R.string.diaryJournal),
            FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[0],
            FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[1],
            FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[2],
            FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[3],
            FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[4]));

    /**
     * Challenge day shown by this adapter; it is compared with the current challenge day and used
     * to look up that day's symptom entry.
     */
    private int dayIndex;

    /**
     * Per recipe type, the fewest and most choices allowed, read through MINIMUM_FOR_TIMESLOT and
     * MAXIMUM_FOR_TIMESLOT; for example type 3 allows 0 to 1 and type 4 allows 0 to 10.
     */
    public static HashMap<Integer, ArrayList<Integer>> validCountsForTimeslots = new HashMap<Integer, ArrayList<Integer>>() {

        {
            this.put(0, new ArrayList<Integer>(Arrays.asList(1, 5)));
            this.put(1, new ArrayList<Integer>(Arrays.asList(1, 5)));
            this.put(2, new ArrayList<Integer>(Arrays.asList(1, 5)));
            this.put(3, new ArrayList<Integer>(Arrays.asList(0, 1)));
            this.put(4, new ArrayList<Integer>(Arrays.asList(0, 10)));
        }
    };

    /**
     * Title and subtitle of the journal row and of each type's add row, keyed by section title in
     * insertion order. It is static, replaced on every notifyDataSetChanged, and a row's kind is
     * found from its index among these values.
     */
    public static LinkedHashMap<String, HashMap<String, String>> defaultListItems;

    /**
     * Keeps the caller's choices map itself, so later changes to it show up at the next
     * notifyDataSetChanged.
     */
    public DiaryDayAdapter(Context context, HashMap<Integer, ArrayList<HashMap<String, Integer>>> choicesItems, int dayIndex) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dayIndex = dayIndex;
        this.choicesItems = choicesItems;
    }

    @Override
    public int getCount() {

        return this.getFlatItems().size();
    }

    @Override
    public Object getItem(int position) {

        return this.getFlatItems().get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Inflates a fresh row on every call rather than reusing a recycled view. A map carrying the
     * timeslot key is a recipe row; any other map is the journal row when it equals the first
     * default item, and an add row otherwise.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        Object object = getItem(position);

        if (object instanceof HashMap) {

            // It's a recipe
            if (((HashMap<String, Object>) object).containsKey(RECIPE_HASH_TIMESLOT)) {

                convertView = inflater.inflate(R.layout.diary_recipe_row, null);
                holder.text = (TextView) convertView.findViewById(R.id.diaryRecipeTitleTextView);
                holder.subtitleTextView = (TextView) convertView.findViewById(R.id.diaryRecipeSubtitleTextView);
                holder.imageView = (CircularNetworkImageView) convertView.findViewById(R.id.diaryRecipeRowImageView);

                HashMap<String, Object> recipeHashForRow = (HashMap<String, Object>) object;
                Object recipeForRow = recipeHashForRow.get(RECIPE_HASH_RECIPE);

                // It's a simple recipe
                if (recipeForRow instanceof ApiRecipeSimple) {

                    ApiRecipeSimple stockRecipeForRow = (ApiRecipeSimple) recipeForRow;
                    holder.text.setText(stockRecipeForRow.getName());
                    // The subtitle is the recipe page name at the index of the recipe's type
                    // string in RECIPE_REFERENCE_ARRAY, and the thumbnail path is appended to the
                    // API base URL.
                    holder.subtitleTextView.setText(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(stockRecipeForRow.getType())]);
                    holder.imageView.setImageUrl(FODMAP.getApiBaseUrl()+stockRecipeForRow.getThumb(), FODMAP.getInstance().getImageLoader());
                }

                // It's a user recipe
                else {

                    UserRecipe userRecipeForRow = (UserRecipe)recipeForRow;
                    holder.text.setText(userRecipeForRow.getTitle());
                    holder.subtitleTextView.setText(userRecipeForRow.getRecipeDescription());
                    holder.imageView.setImageResource(R.drawable.diary_day_recipe_other_icon);
                }

            }
            // It's the Journal or an add row
            else {

                HashMap<String, String> hashForRow = (HashMap<String, String>) object;

                // HashMap equality compares contents, so the row is matched by its title and
                // subtitle; index 0 is the journal because it is put into defaultListItems first.
                ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>(DiaryDayAdapter.defaultListItems.values());
                int indexOfItem = items.indexOf(hashForRow);

                if (indexOfItem == 0) {

                    convertView = inflater.inflate(R.layout.diary_journal_row, null);

                    LinearLayout dimView = (LinearLayout) convertView.findViewById(R.id.diaryJournalDimView);
                    int currentChallengeDayIndex = DiaryHelper.getCurrentChallengeDayIndex();
                    // A future day, e.g. day 5 while the challenge is on day 3, shows the dimmed
                    // unavailable overlay and skips the symptom entry lookup.
                    if (this.dayIndex > currentChallengeDayIndex) {

                        dimView.setVisibility(View.VISIBLE);
                        RelativeLayout unavailableView = (RelativeLayout) convertView.findViewById(R.id.diaryJournalUnavailableView);
                        unavailableView.setVisibility(View.VISIBLE);
                    } else {

                        // Symptom entries are looked up by day index together with the challenge
                        // start date, which is converted here from Date to Time.
                        Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
                        Time challengeStartDateTime = new Time();
                        challengeStartDateTime.set(challengeStartDate.getTime());

                        SymptomEntry entry = FODMAPUserDatabaseHelper.getSharedHelper().getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(this.dayIndex, challengeStartDateTime);

                        // An existing entry marks the day's journal as done with the completed
                        // overlay; with no entry the row stays plain.
                        if (entry != null) {

                            dimView.setVisibility(View.VISIBLE);
                            RelativeLayout completeView = (RelativeLayout) convertView.findViewById(R.id.diaryJournalCompletedView);
                            completeView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    convertView = inflater.inflate(R.layout.diary_add_row, null);
                    holder.text = (TextView) convertView.findViewById(R.id.diaryAddTitleTextView);
                    holder.subtitleTextView = (TextView) convertView.findViewById(R.id.diaryAddSubtitleTextView);
                    holder.text.setText(hashForRow.get("title"));
                    holder.subtitleTextView.setText(hashForRow.get("subtitle"));
                }
            }
        }

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.list_header, null);
        holder.text = (TextView) convertView.findViewById(R.id.headerTitleTextView);
        convertView.setTag(holder);

        int headerId = (int)this.getHeaderId(position);
        holder.text.setText(this.sectionTitles.get(headerId));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // Recipe rows get their timeslot plus one, e.g. timeslot 2 gives header 3, titled
        // recipePages[2]. Default rows get their index in defaultListItems, so the journal row is
        // 0 and the add row of recipePages[k] is k + 1, the same id as that type's recipes. A
        // non-map item stays at 0.
        long headerId = 0;
        Object flatItem = this.getFlatItems().get(position);
        if (flatItem instanceof HashMap) {

            if (((HashMap<String, Object>) flatItem).containsKey(RECIPE_HASH_RECIPE)) {

                Integer timeslotForRecipe = (Integer) ((HashMap<String, Object>) flatItem).get(RECIPE_HASH_TIMESLOT);
                headerId = timeslotForRecipe + 1;
            } else {

                HashMap<String, String> map = (HashMap<String, String>) flatItem;

                ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>(DiaryDayAdapter.defaultListItems.values());
                int indexOfItem = items.indexOf(flatItem);
                if (indexOfItem == -1) {

                    // A map found among none of the default items is put under the journal header.
                    indexOfItem = 0;
                }

                headerId = indexOfItem;
            }
        }

        return headerId;
    }

    /**
     * Called when the data set has been changed, causing this adapter and presumably the associated list view to reload.
     * At this point, this method re-populates the data to populate the list that the adapter is working with
     */
    @Override
    public void notifyDataSetChanged() {

        // The default rows are read from resources again on each call, and they replace the static
        // map shared by every instance of this adapter.
        defaultListItems = new LinkedHashMap<String, HashMap<String, String>>() {

            {

                this.put(FODMAP.getAppContext().getResources().getString(R.string.diaryJournal), new HashMap<String, String>() {

                    {

                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diaryJournalRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diaryJournalRowSubtitle));
                    }
                });

                this.put(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[0], new HashMap<String, String>() {

                    {
                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diaryBreakfastRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diaryBreakfastRowSubtitle));
                    }
                });

                this.put(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[1], new HashMap<String, String>() {

                    {

                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diaryLunchRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diaryLunchRowSubtitle));
                    }
                });

                this.put(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[2], new HashMap<String, String>() {

                    {

                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diaryDinnerRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diaryDinnerRowSubtitle));
                    }
                });

                this.put(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[3], new HashMap<String, String>() {

                    {

                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diaryDessertRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diaryDessertRowSubtitle));
                    }
                });

                this.put(FODMAP.getAppContext().getResources().getStringArray(R.array.recipePages)[4], new HashMap<String, String>() {

                    {

                        this.put("title", FODMAP.getAppContext().getResources().getString(R.string.diarySnacksRowTitle));
                        this.put("subtitle", FODMAP.getAppContext().getResources().getString(R.string.diarySnacksRowSubtitle));
                    }
                });
            }
        };

        // The same list object is cleared and refilled in place. The order built here (journal,
        // then each type's recipes followed by its add row) keeps each header's rows together with
        // ascending ids.
        this.getFlatItems().clear();

        String journalSectionTitle = context.getResources().getString(R.string.diaryJournal);
        this.getFlatItems().add(defaultListItems.get(journalSectionTitle));

        FODMAPUserDatabaseHelper userDatabaseHelper = FODMAPUserDatabaseHelper.getSharedHelper();
        // Types are walked in RECIPE_TYPES order; every type must have a list in choicesItems for
        // the loop below.
        for (final Integer type : ApiRecipeSimple.RECIPE_TYPES) {

            ArrayList<HashMap<String, Integer>> timeslotChoices = this.choicesItems.get(type);
            for (HashMap<String, Integer> choice : timeslotChoices) {

                // A choice whose type is 0 names an API recipe by its recipe_id.
                int RECIPE_TYPE_API = 0;
                if (choice.get("type").intValue() == RECIPE_TYPE_API) {

                    ApiRecipeSimple chosenRecipe = null;
                    int recipeId = choice.get("id");

                    // The id is searched in every downloaded type list, not only its own type; the
                    // first match is added and both loops stop. A recipe found in no list adds no
                    // row.
                    for (String recipieType : RecipesFragment.RECIPE_REFERENCE_ARRAY) {

                        ArrayList<ApiRecipeSimple> theRecipeForType = DiaryDayActivity.recipiesFromAPI.get(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(recipieType));
                        if (theRecipeForType == null)
                            continue;
                        for (ApiRecipeSimple theRe : theRecipeForType) {

                            if (theRe.getRecipe_id() == recipeId) {

                                chosenRecipe = theRe;

                                final ApiRecipeSimple finalChosenRecipe = chosenRecipe;
                                HashMap<String, Object> flatItem = new HashMap<String, Object>() {
                                    {

                                        this.put(RECIPE_HASH_RECIPE, finalChosenRecipe);
                                        this.put(RECIPE_HASH_TIMESLOT, type);
                                    }
                                };
                                this.getFlatItems().add(flatItem);

                                break;
                            }
                        }

                        if (chosenRecipe != null) {

                            break;
                        }
                    }
                } else {

                    // User recipes are read from the user database by their id.
                    final UserRecipe chosenRecipe = userDatabaseHelper.getUserRecipe(choice.get("id"));
                    HashMap<String, Object> flatItem = new HashMap<String, Object>() {
                        {

                            this.put(RECIPE_HASH_RECIPE, chosenRecipe);
                            this.put(RECIPE_HASH_TIMESLOT, type);
                        }
                    };
                    this.getFlatItems().add(flatItem);
                }
            }

            // The section title for type t is sectionTitles[t + 1], which is also its key in
            // defaultListItems.
            String sectionTitleForString = this.sectionTitles.get(type + 1);
            int maximum = DiaryDayAdapter.validCountsForTimeslots.get(type).get(MAXIMUM_FOR_TIMESLOT);

            // The add row follows the type's recipes unless the number of choices equals the
            // maximum: type 3 with one choice gets none, while type 4 with three choices out of
            // ten gets one.
            if (timeslotChoices.size() != maximum) {

                this.getFlatItems().add(DiaryDayAdapter.defaultListItems.get(sectionTitleForString));
            }
        }

        // Observers read the count now, so they are told only once the rows are rebuilt.
        super.notifyDataSetChanged();
    }

    public ArrayList<Object> getFlatItems() {
        return flatItems;
    }

    /**
     * Replaces the list the adapter reads; the next notifyDataSetChanged clears and refills this
     * list.
     */
    public void setFlatItems(ArrayList<Object> flatItems) {
        this.flatItems = flatItems;
    }

    class ViewHolder {

        TextView text;
        TextView subtitleTextView;
        CircularNetworkImageView imageView;
    }

    class HeaderViewHolder {

        TextView text;
    }
}
