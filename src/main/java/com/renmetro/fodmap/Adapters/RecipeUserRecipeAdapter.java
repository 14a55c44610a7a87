/*
 * Builds a form list for a user recipe. Row 0 is a single-line title field and row 1 a multi-line
 * description field. When not editing and there are existing recipes, the list adds a header, one
 * row per existing recipe title, and a bottom padding row. Text typed into either field is written
 * into the values map under USER_RECIPE_TITLE or USER_RECIPE_DESCRIPTION as it changes, and
 * callers read it back through getValues. The editing constructor seeds that map from a recipe and
 * hides the existing-recipe section. getItemViewType follows the same position tests as getView,
 * so recycled rows come back with a matching layout and tag.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetro.fodmap.Models.UserRecipe;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecipeUserRecipeAdapter extends BaseAdapter {
    /**
     * Keys into the values map. Both the field watchers and callers use them.
     */
    public static final String USER_RECIPE_TITLE = "userRecipeTitle";
    public static final String USER_RECIPE_DESCRIPTION = "userRecipeDescription";

    /**
     * These constants are compared directly with row positions. Positions 0 to 2 are fixed rows,
     * and 3 is also subtracted from a position to index existingUserRecipes.
     */
    private static final int RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_TITLE = 0;
    private static final int RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_DESCRIPTION = 1;
    private static final int RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_TITLE = 2;
    private static final int RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE = 3;
    private static final int RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_BOTTOM_PADDING = 4;

    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, getCount leaves out the existing-recipe section no matter what the list holds.
     */
    private boolean editing = false;
    /**
     * Shared by the field watchers and callers. The watchers go through getValues, so after
     * setValues they write into the new map.
     */
    private HashMap<String, String> values = new HashMap<>();
    private ArrayList<UserRecipe> existingUserRecipes = new ArrayList<>();

    public RecipeUserRecipeAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RecipeUserRecipeAdapter(Context context, UserRecipe editingRecipe) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.editing = true;

        values.put(USER_RECIPE_TITLE, editingRecipe.getTitle());
        values.put(USER_RECIPE_DESCRIPTION, editingRecipe.getRecipeDescription());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count;
        // With three existing recipes and no editing, the count is 2 + 1 + 3 + 1 = 7. That gives
        // title 0, description 1, header 2, recipes 3 to 5 and padding 6. Otherwise only the two
        // fields are shown.
        if (existingUserRecipes.size() > 0 && ! editing) {
            // title, description and existing recipes header
            count = 2 + 1;

            // existing recipes and bottom padding row
            count += existingUserRecipes.size() + 1;
        } else {
            count = 2;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers work from positions and the values map.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewParent) {
        if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_TITLE) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.recipe_user_recipe_field_row, null);

                holder = new ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.recipeUserRecipeFieldTitleTextView);
                holder.editText = (EditText)convertView.findViewById(R.id.recipeUserRecipeFieldEditText);

                holder.label.setText(R.string.recipeOtherRecipeMealName);
                holder.editText.setHint(R.string.recipeOtherRecipeMealNameHint);
                // The watcher is added only when the row is inflated, so a recycled title row
                // keeps a single watcher.
                holder.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every change, including the programmatic setText below, which
                        // writes the same text back into the map.
                        getValues().put(USER_RECIPE_TITLE, s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Restores the stored title on each bind. A null value leaves the field empty so its
            // hint shows.
            if (values.get(USER_RECIPE_TITLE) != null) {
                holder.editText.setText(values.get(USER_RECIPE_TITLE));
            }

        } else if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_DESCRIPTION) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.recipe_user_recipe_mutliline_row, null);

                holder = new ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.recipeUserRecipeMultiLineTitleTextView);
                holder.editText = (EditText)convertView.findViewById(R.id.recipeUserRecipeMultiLineEditText);

                holder.label.setText(R.string.recipeOtherRecipeShortDescription);
                holder.editText.setHint(R.string.recipeOtherRecipeShortDescriptionHint);
                // Mirrors the title watcher but stores under the description key.
                holder.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        getValues().put(USER_RECIPE_DESCRIPTION, s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // A null description leaves the field untouched, so its hint stays visible.
            if (values.get(USER_RECIPE_DESCRIPTION) != null) {
                holder.editText.setText(values.get(USER_RECIPE_DESCRIPTION));
            }
        } else if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_TITLE) {
            if (convertView == null) {
                // Reuses a header layout and sets its title on every bind.
                convertView = inflater.inflate(R.layout.guide_filter_header, null);
            }

            TextView title = (TextView)convertView.findViewById(R.id.filterHeaderTitleView);
            title.setText(R.string.recipesUserRecipeExistingRecipesHeaderTitle);
        } else if (position > RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_TITLE && position < getCount() - 1) {
            ActionViewHolder actionViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
                actionViewHolder = new ActionViewHolder();
                actionViewHolder.label = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(actionViewHolder);
            } else {
                actionViewHolder = (ActionViewHolder)convertView.getTag();
            }

            // Position 3 maps to index 0. In the seven-row example, position 5 maps to index 2,
            // the last recipe.
            int existingRecipeAdjustedPosition = position - RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE;
            UserRecipe existingRecipeForRow = existingUserRecipes.get(existingRecipeAdjustedPosition);
            actionViewHolder.label.setText(existingRecipeForRow.getTitle());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.guide_filter_padding_row, null);
            }

            View bottomBorder = convertView.findViewById(R.id.paddingRowBottomBorder);
            // The padding row's bottom border is made visible on every bind.
            bottomBorder.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    public void setValues(HashMap<String, String> values) {
        // Replaces the map outright. The field rows read the new map the next time they are bound.
        this.values = values;
    }

    public ArrayList<UserRecipe> getExistingUserRecipes() {
        return existingUserRecipes;
    }

    public void setExistingUserRecipes(ArrayList<UserRecipe> existingUserRecipes) {
        // Copies into the adapter's own list and then notifies, so getCount grows or shrinks the
        // recipe section.
        this.existingUserRecipes.clear();
        this.existingUserRecipes.addAll(existingUserRecipes);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView label;
        EditText editText;
    }

    static class ActionViewHolder {
        TextView label;
    }

    @Override
    public int getViewTypeCount() {
        // One type for each of the five row kinds, numbered 0 to 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Each returned type matches its row constant and stays below getViewTypeCount. The type-3
        // test repeats getView's range check so a recycled recipe row carries an ActionViewHolder
        // tag.
        int type;
        if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_TITLE) {
            type = 0;
        } else if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_DESCRIPTION) {
            type = 1;
        } else if (position == RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_TITLE) {
            type = 2;
        } else if (position > RECIPE_USER_RECIPE_ADAPTER_ROW_TYPE_EXISTING_RECIPE_TITLE && position < getCount() - 1) {
            type = 3;
        } else {
            type = 4;
        }

        return type;
    }
}
