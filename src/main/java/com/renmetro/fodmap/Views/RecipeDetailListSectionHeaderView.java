/*
 * Header row for one section of a recipe detail list, built by inflating a layout into this
 * RelativeLayout. The constructor inflates the layout and caches its icon, title and detail views.
 * A later setHeaderType call picks the icon and title for one of four section kinds and hides the
 * detail text. Those cached views are filled in by the constructor, so setHeaderType depends on it
 * having run.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.R;

public class RecipeDetailListSectionHeaderView extends RelativeLayout
{
    /**
     * Section kinds accepted by setHeaderType; any other value changes no icon or title.
     */
    public static final int RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_NUTRITIONAL_INFORMATION = 1;
    public static final int RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_INGREDIENTS = 2;
    public static final int RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_STEPS = 3;
    public static final int RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_HINTS = 4;
    private Context context;
    private int headerType;
    private TextView detailTextView;
    private ImageView iconImageView;
    private TextView titleTextView;

    public RecipeDetailListSectionHeaderView(Context context)
    {
        super(context);
        this.context = context;
        this.initializeView();
    }

    /**
     * Inflates with this view as the parent, so the layout's views become children here and
     * findViewById can reach them.
     */
    private void initializeView()
    {
        LayoutInflater inflater;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_section_header, this);

        this.iconImageView = (ImageView) this.findViewById(R.id.recipeDetailListSectionHeaderIconImageView);
        this.titleTextView = (TextView) this.findViewById(R.id.recipeDetailHeaderTitleTextView);
        this.detailTextView = (TextView) this.findViewById(R.id.recipeDetailHeaderDetailTextView);
    }

    public int getHeaderType()
    {
        return headerType;
    }

    /**
     * Each call hides the detail text first, so every header type shows no detail line. An unknown
     * type, say 7, still hides the detail and stores 7, but leaves the previous icon and title in
     * place.
     */
    public void setHeaderType(int headerType)
    {
        this.headerType = headerType;
        // Goes through the getter, so a view swapped in by setDetailTextView is the one that gets
        // hidden.
        this.getDetailTextView().setVisibility(View.GONE);

        if (headerType == RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_NUTRITIONAL_INFORMATION)
        {
            this.iconImageView.setImageResource(R.drawable.recipe_detail_nutrition_information_icon);
            this.titleTextView.setText(R.string.recipeDetailNutritionalInformationTitle);
        }
        else if (headerType == RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_INGREDIENTS)
        {
            this.iconImageView.setImageResource(R.drawable.recipe_detail_ingredients_icon);
            this.titleTextView.setText(R.string.recipeDetailIngredientsTitle);
        }
        else if (headerType == RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_STEPS)
        {
            this.iconImageView.setImageResource(R.drawable.recipe_detail_steps_icon);
            this.titleTextView.setText(R.string.recipeDetailStepsTitle);
        }
        else if (headerType == RECIPE_DETAIL_LIST_SECTION_HEADER_VIEW_TYPE_HINTS)
        {
            this.iconImageView.setImageResource(R.drawable.recipe_detail_hints_icon);
            this.titleTextView.setText(R.string.recipeDetailHintsTitle);
        }

        // Asks for a new layout pass, because the hidden detail view and the new title text can
        // change the header's size.
        this.requestLayout();
    }

    public TextView getDetailTextView()
    {
        return detailTextView;
    }

    /**
     * Only swaps the stored reference. The inflated detail view stays in the layout and is not
     * touched by later calls.
     */
    public void setDetailTextView(TextView detailTextView)
    {
        this.detailTextView = detailTextView;
    }
}
