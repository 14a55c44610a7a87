/*
 * Renders a nutrition row as a label and a value in the shared bullet label-value layout. Callers
 * fill the text themselves through the getters, which return the inner TextViews directly. The
 * bottom border can be made thicker, for example to close off a group of rows.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.R;

public class RecipeDetailListNutritionRowView extends RelativeLayout {

    private TextView labelTextView;
    private TextView valueTextView;
    private View bottomBorderView;
    private boolean hasFatBottomBorder;
    private Context context;

    public RecipeDetailListNutritionRowView(Context context) {
        super(context);

        this.context = context;

        initializeView();
    }

    /**
     * Initializes the main UI view
     */
    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_bullet_label_value_row, this);

        labelTextView = findViewById(R.id.recipeBulletPointRowLabelTextView);
        valueTextView = findViewById(R.id.recipeBulletPointRowValueTextView);
        bottomBorderView = findViewById(R.id.recipeBulletPointRowBorderView);
    }

    /**
     * Returns the live view, so setting text or style on it changes this row directly.
     */
    public TextView getValueTextView() {
        return this.valueTextView;
    }

    public TextView getLabelTextView() {
        return this.labelTextView;
    }

    public boolean isHasFatBottomBorder() {
        return hasFatBottomBorder;
    }

    /**
     * Set a thicker bottom border for this row
     * @param hasFatBottomBorder
     */
    public void setHasFatBottomBorder(boolean hasFatBottomBorder) {
        this.hasFatBottomBorder = hasFatBottomBorder;

        LayoutParams params;

        // A thick border is 2 dp high and a thin one 1 dp; at density 2.0 that is 4 px or 2 px.
        if (hasFatBottomBorder) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(2 * getResources().getDisplayMetrics().density));
        }
        else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(1 * getResources().getDisplayMetrics().density));
        }

        // New params carry no rules, so the border has to be pinned to the bottom again each time.
        params.addRule(ALIGN_PARENT_BOTTOM);
        this.bottomBorderView.setLayoutParams(params);
    }
}
