/*
 * Feeds a ListView with a recipe detail screen built from an ApiRecipeDetail. The screen runs in
 * this order: a header row and a padding row, then optional nutrition, ingredients, steps and
 * hints sections, then three action button rows and one related recipes row. setmRecipeDetail
 * stores the detail, decides whether ingredients start expanded, and has
 * calculateSectionStartingPositions cache the first list position of each section. getView,
 * getItemViewType and isEnabled map a position onto those cached starts, while getCount adds up
 * the same section sizes on its own. All four must agree, because ListView recycles rows by the
 * type getItemViewType reports and getView casts the recycled view to the class of that type.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.ApiModels.ApiRecipeHintsStepsIngredients;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.Views.RecipeDetailHeaderView;
import com.renmetro.fodmap.Views.RecipeDetailListHintRowView;
import com.renmetro.fodmap.Views.RecipeDetailListIngredientExpandRowView;
import com.renmetro.fodmap.Views.RecipeDetailListIngredientRowView;
import com.renmetro.fodmap.Views.RecipeDetailListNutritionRowView;
import com.renmetro.fodmap.Views.RecipeDetailListRelatedRecipesRowView;
import com.renmetro.fodmap.Views.RecipeDetailListSectionHeaderView;
import com.renmetro.fodmap.Views.RecipeDetailListStepRowView;

public class RecipeDetailAdapter extends BaseAdapter {

    private final String LOG_TAG = this.getClass().getName();
    /**
     * View type ids run from 0 to 9 with no gaps, even though the action button id 8 is declared
     * first. ListView needs every id returned by getItemViewType to be below getViewTypeCount,
     * which is the length of the array below, 10.
     */
    private static final int RECIPE_DETAIL_ADAPTER_ACTION_BUTTON_ROW_VIEW_TYPE = 8;
    private static final int RECIPE_DETAIL_ADAPTER_HEADER_VIEW_TYPE = 0;
    private static final int RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE = 1;
    private static final int RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE = 2;
    private static final int RECIPE_DETAIL_ADAPTER_NUTRITION_LABEL_VALUE_VIEW_TYPE = 3;
    private static final int RECIPE_DETAIL_ADAPTER_INGREDIENTS_ROW_VIEW_TYPE = 4;
    private static final int RECIPE_DETAIL_ADAPTER_INGREDIENTS_EXPAND_ROW_VIEW_TYPE = 5;
    private static final int RECIPE_DETAIL_ADAPTER_STEP_ROW_VIEW_TYPE = 6;
    private static final int RECIPE_DETAIL_ADAPTER_HINT_ROW_VIEW_TYPE = 7;
    private static final int RECIPE_DETAIL_ADAPTER_RELATED_RECIPES_ROW_VIEW_TYPE = 9;

    /**
     * Only the length of this array is read, by getViewTypeCount. A new view type must be added
     * here with the next free id so the ids stay contiguous from 0.
     */
    private static final int RECIPE_DETAIL_ADAPTER_ROW_TYPES[] = {
        RECIPE_DETAIL_ADAPTER_HEADER_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_NUTRITION_LABEL_VALUE_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_INGREDIENTS_ROW_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_INGREDIENTS_EXPAND_ROW_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_STEP_ROW_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_HINT_ROW_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_ACTION_BUTTON_ROW_VIEW_TYPE,
        RECIPE_DETAIL_ADAPTER_RELATED_RECIPES_ROW_VIEW_TYPE};

    /**
     * A collapsed ingredient list shows at most this many ingredient rows, followed by an expand
     * row. setmRecipeDetail and setRecipe expand any list of this length or shorter, so such a
     * list gets no expand row from them.
     */
    private static final int RECIPE_DETAIL_ADAPTER_INGREDIENTS_DISPLAY_LIMIT = 6;

    /**
     * Returned by getIngredientExpandRowPosition when the ingredient list is expanded
     * and therefore has no expand row.
     */
    public static final int RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID = -1;

    /**
     * Built once from the constructor's context and used to inflate the padding row and button row
     * layouts.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored by setRecipe and returned by getRecipe; every row the adapter draws is filled from
     * mRecipeDetail instead.
     */
    private Recipe recipe;
    /**
     * While false, the ingredients section holds at most six ingredient rows plus an expand row.
     * The flag changes the section size, so each change goes through setIngredientsExpanded, which
     * recalculates the section starts.
     */
    private boolean ingredientsExpanded = false;
    /**
     * Handed to the header row at position 0 each time that row is bound.
     */
    private boolean selectionMode = false;
    //list position of the first row of each section, -1 until calculated
    private int nutritionalInformationStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    private int ingredientsStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    private int stepsStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    private int hintsStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    private int actionButtonsStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    private int relatedRecipesStartingPosition = RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID;
    /**
     * Source of every row. While it is null, getCount returns 0, so the list asks for no rows and
     * the unguarded reads in getView and getItemViewType are not reached.
     */
    private ApiRecipeDetail mRecipeDetail;

    public RecipeDetailAdapter(Context theContext) {
        this.context = theContext;
        inflater = LayoutInflater.from(theContext);
    }

    @Override
    public int getCount() {
        int rows = 0;
        if (mRecipeDetail != null) {
            rows = 2; //the recipe detail header view and the padding row below it
            if (mRecipeDetail.isNutritionalDataAvailable()) {
                //section header row and padding row plus one row per nutritional value
                rows += 2 + mRecipeDetail.getNutritionalInformation().size();
            }
            // The ingredients section is counted with getIngredientsSectionSize, so the total
            // depends on the expanded flag: 8 ingredients add 9 rows collapsed and 10 expanded.
            if (mRecipeDetail.getIngredients() != null && mRecipeDetail.getIngredients().size() > 0) {
                rows += getIngredientsSectionSize();
            }
            if (mRecipeDetail.getSteps() != null && mRecipeDetail.getSteps().size() > 0) {
                rows += 2 + mRecipeDetail.getSteps().size();
            }
            if (mRecipeDetail.getHints() != null && mRecipeDetail.getHints().size() > 0) {
                rows += 2 + mRecipeDetail.getHints().size();
            }
            //3 action button rows and the related recipes row
            rows += 4;
        }
        // The total must equal getRelatedRecipesStartingPosition() + 1. Example: 5 nutrition
        // values, 8 collapsed ingredients, 4 steps and 2 hints give 2 + 7 + 9 + 6 + 4 + 4 = 32
        // rows, and calculateSectionStartingPositions puts the related recipes row at 31.
        return rows;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is provided. A row is identified only by its position, compared
        // against the starting-position getters.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each branch reuses convertView when one is given and creates or inflates a view otherwise.
     * The casts rely on ListView passing back only a view of the type getItemViewType reports for
     * this position, so any change to a branch here needs the matching change in getItemViewType.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        if (position == 0) {
            // Position 0 is the only row of the header type, so a recycled view here is always a
            // RecipeDetailHeaderView.
            rowView = convertView != null ? convertView : new RecipeDetailHeaderView(getContext());
            if (mRecipeDetail != null) {
                ((RecipeDetailHeaderView) rowView).setRecipeDetail(mRecipeDetail);
                ((RecipeDetailHeaderView) rowView).setSelectionMode(isSelectionMode());
            }
        } else if (position == 1) {
            rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
            // Every padding branch sets the border visibility explicitly. A recycled padding row
            // may come from another section, and the row closing the hints section hides this
            // border.
            View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
            //set a border at the bottom of the rowView to match the style of section header
            paddingRowBottomBorder.setVisibility(View.VISIBLE);

        } else {
            //each section is a header row, its item rows and a trailing padding row;
            //an item's index is its position minus the section start minus the header row
            if (position >= 2 && mRecipeDetail.isNutritionalDataAvailable() &&
                    position <= 2 + mRecipeDetail.getNutritionalInformation().size() + 1) {
                // Nutrition always starts at row 2 when present, so the enclosing range ends at
                // its padding row, 2 + size + 1. With 5 values that covers rows 2 to 8: header 2,
                // values 3 to 7, padding 8.
                if (position == getNutritionalInformationStartingPosition()) {
                    rowView = convertView != null ? convertView : new RecipeDetailListSectionHeaderView(getContext());
                    ((RecipeDetailListSectionHeaderView) rowView).setHeaderType(1);
                } else if (position > getNutritionalInformationStartingPosition() &&
                        position < getNutritionalInformationStartingPosition() + mRecipeDetail.getNutritionalInformation().size() + 1) {
                    rowView = convertView != null ? convertView : new RecipeDetailListNutritionRowView(getContext());
                    // Row order comes from this string array, not from the nutrition data. Each
                    // name is taken by index and its value is looked up by that name, so the array
                    // needs at least as many entries as there are nutrition values.
                    String[] nutritionInfoNames = context.getResources().getStringArray(R.array.nutritionalInfo);
                    // With the section starting at 2, position 3 reads index 0 and position 7
                    // reads index 4.
                    int currentNutritionInfoPosition = position - (getNutritionalInformationStartingPosition() + 1);
                    String currentNutritionInfoName = nutritionInfoNames[currentNutritionInfoPosition];
                    String currentNutritionInfoValue = mRecipeDetail.getNutritionalInformation().get(currentNutritionInfoName);
                    ((RecipeDetailListNutritionRowView) rowView).getLabelTextView().setText(currentNutritionInfoName);
                    ((RecipeDetailListNutritionRowView) rowView).getValueTextView().setText(currentNutritionInfoValue);
                    // Only the last value row, at start + size (7 in the example), gets the fat
                    // border, which closes the section above its padding row.
                    boolean hasFatBottomBorder = position == getNutritionalInformationStartingPosition() + mRecipeDetail.getNutritionalInformation().size() ? true : false;
                    ((RecipeDetailListNutritionRowView) rowView).setHasFatBottomBorder(hasFatBottomBorder);
                } else {
                    rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
                    View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
                    //set a border at the bottom of the rowView to match the style of section header
                    paddingRowBottomBorder.setVisibility(View.VISIBLE);
                }
            } else if (mRecipeDetail.getIngredients() != null && mRecipeDetail.getIngredients().size() > 0
                    && position >= getIngredientsStartingPosition()
                    //makes sure the position lies within the ingredients section
                    && position < getIngredientsStartingPosition() + getIngredientsSectionSize()) {
                // The section bound uses getIngredientsSectionSize. With 8 ingredients starting at
                // 9, the section covers 9 to 17 when collapsed and 9 to 18 when expanded.
                if (position == getIngredientsStartingPosition()) {
                    // Section headers are told apart by type: nutrition 1, ingredients 2, steps 3,
                    // hints 4. Only the ingredients header also fills the detail text.
                    rowView = convertView != null ? convertView : new RecipeDetailListSectionHeaderView(getContext());
                    ((RecipeDetailListSectionHeaderView) rowView).setHeaderType(2);
                    TextView detailTextView = ((RecipeDetailListSectionHeaderView) rowView).getDetailTextView();
                    detailTextView.setVisibility(View.VISIBLE);

                    // The count is the full ingredient total even while only six are shown.
                    // Exactly one ingredient picks the singular string; any other number picks the
                    // plural.
                    if (mRecipeDetail.getIngredients().size() == 1)
                        detailTextView.setText(String.format("%d " + context.getString(R.string.ingredient), mRecipeDetail.getIngredients().size()));
                    else
                        detailTextView.setText(String.format("%d " + context.getString(R.string.ingredients), mRecipeDetail.getIngredients().size()));
                } else if (position > getIngredientsStartingPosition() &&
                        position <= getIngredientsStartingPosition() + getVisibleIngredientsCount()) {
                    rowView = convertView != null ? convertView : new RecipeDetailListIngredientRowView(getContext());
                    // The index counts from 0 at the row after the header. Starting at 9, position
                    // 10 shows ingredient 0 and position 15 shows ingredient 5. The row gets the
                    // whole detail along with its ingredient.
                    int currentIngredientPosition = position - (getIngredientsStartingPosition() + 1);
                    ((RecipeDetailListIngredientRowView) rowView).setIngredientApi(mRecipeDetail.getIngredients().get(currentIngredientPosition), mRecipeDetail);
                } else {
                    //when the ingredient list is collapsed an expand row follows the visible ingredients
                    if (!isIngredientsExpanded()) {
                        //the expand row sits directly after the last visible ingredient
                        if (position == getIngredientsStartingPosition() + getVisibleIngredientsCount() + 1) {
                            // This row exists only while collapsed. With 8 ingredients starting at
                            // 9 it is row 16, and row 17 after it is the padding row.
                            rowView = convertView != null ? convertView : new RecipeDetailListIngredientExpandRowView(getContext());
                            ((RecipeDetailListIngredientExpandRowView) rowView).setApiRecipeDetail(mRecipeDetail);
                        } else {
                            rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
                            View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
                            //set a border at the bottom of the rowView to match the style of section header
                            paddingRowBottomBorder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When expanded, the only row after the last ingredient is the padding
                        // row, at start + size + 1.
                        rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
                        View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
                        //set a border at the bottom of the rowView to match the style of section header
                        paddingRowBottomBorder.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mRecipeDetail.getSteps() != null && mRecipeDetail.getSteps().size() > 0
                    && position >= getStepsStartingPosition()
                    //makes sure the position lies within the steps section
                    && position < getStepsStartingPosition() + mRecipeDetail.getSteps().size() + 2) {
                // Steps span a header, one row per step and a padding row. Starting at 18, 4 steps
                // fill rows 19 to 22 and the padding row is 23.
                if (position == getStepsStartingPosition()) {
                    rowView = convertView != null ? convertView : new RecipeDetailListSectionHeaderView(getContext());
                    ((RecipeDetailListSectionHeaderView) rowView).setHeaderType(3);
                } else if (position > getStepsStartingPosition() &&
                        position <= getStepsStartingPosition() + mRecipeDetail.getSteps().size()) {
                    // Step 0 sits at start + 1, so position 19 reads step 0 and position 22 reads
                    // step 3.
                    int currentStepPosition = position - (getStepsStartingPosition() + 1);
                    ApiRecipeHintsStepsIngredients step = mRecipeDetail.getSteps().get(currentStepPosition);
                    rowView = new RecipeDetailListStepRowView(getContext());
                    ((RecipeDetailListStepRowView) rowView).setApiStep(step);
                    // Only the last step row, at start + size (22 in the example), carries the fat
                    // border.
                    boolean hasFatBottomBorder = position == getStepsStartingPosition() + mRecipeDetail.getSteps().size() ? true : false;
                    ((RecipeDetailListStepRowView) rowView).setHasFatBottomBorder(hasFatBottomBorder);
                } else {
                    rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
                    View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
                    //set a border at the bottom of the rowView to match the style of section header
                    paddingRowBottomBorder.setVisibility(View.VISIBLE);
                }
            } else if (mRecipeDetail.getHints() != null && mRecipeDetail.getHints().size() > 0
                    && position >= getHintsStartingPosition()
                    //makes sure the position lies within the hints section
                    && position < getHintsStartingPosition() + mRecipeDetail.getHints().size() + 2) {
                if (position == getHintsStartingPosition()) {
                    rowView = convertView != null ? convertView : new RecipeDetailListSectionHeaderView(getContext());
                    ((RecipeDetailListSectionHeaderView) rowView).setHeaderType(4);
                } else if (position > getHintsStartingPosition() &&
                        position <= getHintsStartingPosition() + mRecipeDetail.getHints().size()) {
                    rowView = convertView != null ? convertView : new RecipeDetailListHintRowView(getContext());
                    //index into the hints list, skipping the section header row
                    int currentHintPosition = position - (getHintsStartingPosition() + 1);
                    ApiRecipeHintsStepsIngredients hint = mRecipeDetail.getHints().get(currentHintPosition);
                    ((RecipeDetailListHintRowView) rowView).setApiHint(hint);
                    // With hints starting at 24 and 2 hints, rows 25 and 26 show hints 0 and 1,
                    // and only row 26 gets the fat border. Row 27 is the padding row.
                    boolean hasFatBottomBorder = (position == getHintsStartingPosition() + mRecipeDetail.getHints().size()) ? true : false;
                    ((RecipeDetailListHintRowView) rowView).setHasFatBottomBorder(hasFatBottomBorder);
                } else {
                    rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_filter_padding_row, null);
                    View paddingRowBottomBorder = rowView.findViewById(R.id.paddingRowBottomBorder);
                    // Unlike the other padding rows, the one closing the hints section hides its
                    // bottom border. It is the row directly above the action buttons.
                    paddingRowBottomBorder.setVisibility(View.GONE);
                }
            } else if (position >= getActionButtonsStartingPosition() && position < getActionButtonsStartingPosition() + 3) {
                // The three button rows share one layout and one view type, and differ only by
                // their offset from the start. Every branch below therefore sets both the text and
                // the icon, so a recycled button row is fully rebound.
                rowView = convertView != null ? convertView : inflater.inflate(R.layout.guide_detail_button_row, null);
                TextView button = (TextView) rowView.findViewById(R.id.guideButtonTextView);
                ImageView buttonImage = (ImageView) rowView.findViewById(R.id.guideButtonImageView);
                // Offset 0 switches between add and remove by the starred flag, offset 1 by the
                // shopping list flag, and offset 2 is always print. The text is read from the
                // detail at bind time, so the list has to be redrawn after either flag changes.
                if (position == getActionButtonsStartingPosition()) {
                    if (mRecipeDetail.isStarred()) {
                        button.setText(R.string.recipesDetailRemoveFromStarred);
                        buttonImage.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_remove_from_starred_icon));
                    } else {
                        button.setText(R.string.recipesDetailAddToStarred);
                        buttonImage.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_add_to_starred_icon));
                    }
                } else if (position == getActionButtonsStartingPosition() + 1) {
                    if (mRecipeDetail.isRecipeOnShoppingList()) {
                        button.setText(R.string.recipesDetailRemoveFromShoppingList);
                        buttonImage.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_remove_personal_note_icon));
                    } else {
                        button.setText(R.string.recipesDetailAddToShoppingList);
                        buttonImage.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_add_personal_note_icon));
                    }
                } else if (position == getActionButtonsStartingPosition() + 2) {
                    button.setText(R.string.recipesDetailPrintRecipe);
                    buttonImage.setImageDrawable(context.getResources().getDrawable(R.drawable.recipe_detail_print_icon));
                }
            } else if (position == getRelatedRecipesStartingPosition()) {
                // The final row. It receives the whole detail and also its related recipe list.
                rowView = convertView != null ? convertView : new RecipeDetailListRelatedRecipesRowView(getContext());
                ((RecipeDetailListRelatedRecipesRowView) rowView).setTheRecipeDetail(mRecipeDetail);
                ((RecipeDetailListRelatedRecipesRowView) rowView).setRecipeList(mRecipeDetail.getRelated());
            } else {
                // Reached only for a position past the related recipes row. convertView is
                // returned unchanged.
                rowView = convertView;
            }
        }


        return rowView;
    }

    private Context getContext() {
        return context;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /**
     * The ingredient limit is checked against the Recipe, but the section starts are recalculated
     * from mRecipeDetail, so setmRecipeDetail must have been called first. The expanded flag is
     * only ever set to true here.
     */
    public void setRecipe(Recipe theRecipe) {
        recipe = theRecipe;
        if (recipe.getIngredients().size() <= RECIPE_DETAIL_ADAPTER_INGREDIENTS_DISPLAY_LIMIT) {
            setIngredientsExpanded(true);
        }
        calculateSectionStartingPositions();
        // Notifying after the recalculation makes the list read getCount and the new starting
        // positions together.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //maps a list position to the type of row shown there, following the same
        //section layout as getView
        int rowType;
        if (position == 0) {
            rowType = RECIPE_DETAIL_ADAPTER_HEADER_VIEW_TYPE;
        } else if (position == 1) {
            rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
        } else if (position >= 2 && mRecipeDetail.isNutritionalDataAvailable() &&
                //if the position is within the range of the sections
                position <= (2 + mRecipeDetail.getNutritionalInformation().size() + 1)) {
            if (position == getNutritionalInformationStartingPosition()) {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE;
            } else if (position > getNutritionalInformationStartingPosition() &&
                    position < getNutritionalInformationStartingPosition() + mRecipeDetail.getNutritionalInformation().size() + 1) {
                rowType = RECIPE_DETAIL_ADAPTER_NUTRITION_LABEL_VALUE_VIEW_TYPE;
            } else {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
            }
        } else if (mRecipeDetail.getIngredients() != null && mRecipeDetail.getIngredients().size() > 0
                && position >= getIngredientsStartingPosition()
                //makes sure the position lies within the ingredients section
                && position < getIngredientsStartingPosition() + getIngredientsSectionSize()) {
            if (position == getIngredientsStartingPosition()) {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE;
            } else if (position > getIngredientsStartingPosition() &&
                    position <= getIngredientsStartingPosition() + getVisibleIngredientsCount()) {
                rowType = RECIPE_DETAIL_ADAPTER_INGREDIENTS_ROW_VIEW_TYPE;
            } else {
                //when the ingredient list is collapsed an expand row follows the visible ingredients
                if (!isIngredientsExpanded()) {
                    //the expand row sits directly after the last visible ingredient
                    if (position == getIngredientsStartingPosition() + getVisibleIngredientsCount() + 1) {
                        // This is the same position at which getView builds the expand row, so a
                        // recycled expand row is only handed back here.
                        rowType = RECIPE_DETAIL_ADAPTER_INGREDIENTS_EXPAND_ROW_VIEW_TYPE;
                    } else {
                        rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
                    }
                } else {
                    rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
                }
            }
        } else if (mRecipeDetail.getSteps() != null && mRecipeDetail.getSteps().size() > 0
                && position >= getStepsStartingPosition()
                //makes sure the position lies within the steps section
                && position < getStepsStartingPosition() + mRecipeDetail.getSteps().size() + 2) {
            if (position == getStepsStartingPosition()) {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE;
            } else if (position > getStepsStartingPosition() &&
                    position <= getStepsStartingPosition() + mRecipeDetail.getSteps().size()) {
                rowType = RECIPE_DETAIL_ADAPTER_STEP_ROW_VIEW_TYPE;
            } else {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
            }
        } else if (mRecipeDetail.getHints() != null && mRecipeDetail.getHints().size() > 0
                && position >= getHintsStartingPosition()
                //makes sure the position lies within the hints section
                && position < getHintsStartingPosition() + mRecipeDetail.getHints().size() + 2) {
            if (position == getHintsStartingPosition()) {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_HEADER_VIEW_TYPE;
            } else if (position > getHintsStartingPosition() &&
                    position <= getHintsStartingPosition() + mRecipeDetail.getHints().size()) {
                rowType = RECIPE_DETAIL_ADAPTER_HINT_ROW_VIEW_TYPE;
            } else {
                rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;
            }
        } else if (position >= getActionButtonsStartingPosition() && position < getActionButtonsStartingPosition() + 3)
            rowType = RECIPE_DETAIL_ADAPTER_ACTION_BUTTON_ROW_VIEW_TYPE;
        else if (position == getRelatedRecipesStartingPosition())
            rowType = RECIPE_DETAIL_ADAPTER_RELATED_RECIPES_ROW_VIEW_TYPE;
        else
            rowType = RECIPE_DETAIL_ADAPTER_SECTION_PADDING_VIEW_TYPE;

        // Any position that matches no section falls back to the padding type, so the result is
        // always one of the ids 0 to 9.
        return rowType;
    }

    @Override
    public int getViewTypeCount() {
        // Evaluates to 10. Every value getItemViewType returns lies in 0 to 9, as ListView
        // requires for recycling.
        return RECIPE_DETAIL_ADAPTER_ROW_TYPES.length;
    }

    @Override
    public boolean isEnabled(int position) {
        //only the header, ingredient, expand, action button and related recipes rows are tappable
        int rowType = getItemViewType(position);
        // The type comes from the same position ranges getView uses. Changing a section's layout
        // therefore also changes which positions respond to taps.
        return rowType == RECIPE_DETAIL_ADAPTER_INGREDIENTS_ROW_VIEW_TYPE ||
                rowType == RECIPE_DETAIL_ADAPTER_HEADER_VIEW_TYPE ||
                rowType == RECIPE_DETAIL_ADAPTER_ACTION_BUTTON_ROW_VIEW_TYPE ||
                rowType == RECIPE_DETAIL_ADAPTER_RELATED_RECIPES_ROW_VIEW_TYPE ||
                rowType == RECIPE_DETAIL_ADAPTER_INGREDIENTS_EXPAND_ROW_VIEW_TYPE;
    }

    public boolean isIngredientsExpanded() {
        return ingredientsExpanded;
    }

    /**
     * Recalculates the section starts from mRecipeDetail, which must already be set. Notifying the
     * list is left to the caller; only after that does getCount report the new ingredients section
     * size.
     */
    public void setIngredientsExpanded(boolean ingredientsExpanded) {
        this.ingredientsExpanded = ingredientsExpanded;
        calculateSectionStartingPositions();
    }

    private int getNutritionalInformationSectionSize() {
        //2 is added because we have the section header and padding
        return 2 + recipe.getNutritionalInformation().size();
    }

    private int getIngredientsSectionSize() {
        // The section is the header, the visible ingredients and the padding row, plus the expand
        // row when collapsed. 8 ingredients give 1 + 6 + 1 + 1 = 9 rows collapsed and 1 + 8 + 1 =
        // 10 expanded.
        return isIngredientsExpanded() ? 1 + getVisibleIngredientsCount() + 1 : 1 + getVisibleIngredientsCount() + 1 + 1;
    }

    public int getVisibleIngredientsCount() {
        // A collapsed list shows min(6, size) ingredients. With 4 ingredients that is all 4,
        // although setmRecipeDetail already expands lists that short.
        return isIngredientsExpanded() ? mRecipeDetail.getIngredients().size() : Math.min(RECIPE_DETAIL_ADAPTER_INGREDIENTS_DISPLAY_LIMIT, mRecipeDetail.getIngredients().size());
    }

    /**
     * Tells a caller which position holds the expand row, and returns -1 while expanded, when no
     * such row exists.
     */
    public int getIngredientExpandRowPosition() {
        // Counts from the ingredients section start: the ingredients header (1) and the visible
        // ingredients. Example: ingredients starting at 9 with 6 visible ingredients put the expand
        // row at 9 + 1 + 6 = 16.
        return isIngredientsExpanded() ? RECIPE_DETAIL_ADAPTER_INGREDIENT_EXPAND_ROW_POSITION_INVALID :
                getIngredientsStartingPosition() + 1 + getVisibleIngredientsCount();
    }

    /**
     * Walks the sections in display order, recording the running offset as each present section's
     * start and then adding that section's size. An absent section keeps whatever start it held
     * before. getView and getItemViewType check that section's list before they read its start.
     */
    private void calculateSectionStartingPositions() {
        //the header row and the padding row below it are 2 rows
        int rowStartingOffset = 2;
        // Nutrition, when present, always starts at 2. With 5 values the offset moves to 2 + 2 + 5
        // = 9.
        if (mRecipeDetail.isNutritionalDataAvailable()) {
            setNutritionalInformationStartingPosition(rowStartingOffset);
            rowStartingOffset += 2//section header and padding row
                    + mRecipeDetail.getNutritionalInformation().size();
        }
        if (mRecipeDetail.getIngredients() != null && mRecipeDetail.getIngredients().size() > 0) {
            setIngredientsStartingPosition(rowStartingOffset);
            // The step depends on the expanded flag. 8 collapsed ingredients starting at 9 move
            // the offset to 18, where steps then begin.
            rowStartingOffset += getIngredientsSectionSize();
        }
        if (mRecipeDetail.getSteps() != null && mRecipeDetail.getSteps().size() > 0) {
            setStepsStartingPosition(rowStartingOffset);
            rowStartingOffset += 2 + mRecipeDetail.getSteps().size();//section header and padding row
        }
        if (mRecipeDetail.getHints() != null && mRecipeDetail.getHints().size() > 0) {
            setHintsStartingPosition(rowStartingOffset);
            // Continuing the example, 4 steps move the offset from 18 to 24, and 2 hints move it
            // from 24 to 28.
            rowStartingOffset += 2 + mRecipeDetail.getHints().size();//section header and padding row
        }
        // In the example the buttons take rows 28 to 30 and the related recipes row is 31, one
        // below getCount's total of 32.
        setActionButtonsStartingPosition(rowStartingOffset);
        rowStartingOffset += 3;//3 action button rows
        setRelatedRecipesStartingPosition(rowStartingOffset);
        rowStartingOffset += 1;

    }

    public int getNutritionalInformationStartingPosition() {
        return nutritionalInformationStartingPosition;
    }

    /**
     * The starts are normally written by calculateSectionStartingPositions, and its next run
     * overwrites any value set here. Until then, getView and getItemViewType use the stored value
     * while getCount keeps its own arithmetic.
     */
    public void setNutritionalInformationStartingPosition(int nutritionalInformationStartingPosition) {
        this.nutritionalInformationStartingPosition = nutritionalInformationStartingPosition;
    }

    public int getIngredientsStartingPosition() {
        return ingredientsStartingPosition;
    }

    public void setIngredientsStartingPosition(int ingredientsStartingPosition) {
        this.ingredientsStartingPosition = ingredientsStartingPosition;
    }

    public int getStepsStartingPosition() {
        return stepsStartingPosition;
    }

    public void setStepsStartingPosition(int stepsStartingPosition) {
        this.stepsStartingPosition = stepsStartingPosition;
    }

    public int getHintsStartingPosition() {
        return hintsStartingPosition;
    }

    public void setHintsStartingPosition(int hintsStartingPosition) {
        this.hintsStartingPosition = hintsStartingPosition;
    }

    public int getActionButtonsStartingPosition() {
        return actionButtonsStartingPosition;
    }

    public void setActionButtonsStartingPosition(int actionButtonsStartingPosition) {
        this.actionButtonsStartingPosition = actionButtonsStartingPosition;
    }

    public int getRelatedRecipesStartingPosition() {
        return relatedRecipesStartingPosition;
    }

    public void setRelatedRecipesStartingPosition(int relatedRecipesStartingPosition) {
        this.relatedRecipesStartingPosition = relatedRecipesStartingPosition;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * The header row at position 0 reads this flag when it is bound, so the list is notified to
     * rebind it.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Must be called before anything that reads mRecipeDetail, including setRecipe and
     * setIngredientsExpanded. The ingredient list is read here without a null check, so it must be
     * non-null. An empty list counts as within the limit and is expanded, and
     * calculateSectionStartingPositions then leaves the ingredients section out.
     */
    public void setmRecipeDetail(ApiRecipeDetail theRecipeDetail) {
        mRecipeDetail = theRecipeDetail;
        if (mRecipeDetail.getIngredients().size() <= RECIPE_DETAIL_ADAPTER_INGREDIENTS_DISPLAY_LIMIT) {
            setIngredientsExpanded(true);
        }
        // Runs even when setIngredientsExpanded did not, so a collapsed list longer than six still
        // gets its starting positions before the list is notified.
        calculateSectionStartingPositions();
        notifyDataSetChanged();
    }
}
