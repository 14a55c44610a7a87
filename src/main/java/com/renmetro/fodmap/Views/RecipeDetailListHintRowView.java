/*
 * Shows one hint as a row in the recipe detail list. It reuses the shared bullet label-value
 * layout, keeping only the label and hiding the value column. Text comes from either a model
 * RecipeHint or an API hint object. Both setters write to the same text view, so whichever is
 * called last decides what is shown. The bottom border's thickness can be switched between thin
 * and thick.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeHintsStepsIngredients;
import com.renmetro.fodmap.Models.RecipeHint;
import com.renmetro.fodmap.R;

public class RecipeDetailListHintRowView extends RelativeLayout {

    private RecipeHint hint;
    private ApiRecipeHintsStepsIngredients apiHint;
    private TextView hintTextView;
    private View bottomBorderView;
    private boolean hasFatBottomBorder;
    private Context context;

    public RecipeDetailListHintRowView(Context context) {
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

        hintTextView = findViewById(R.id.recipeBulletPointRowLabelTextView);
        TextView recipeBulletPointRowValueTextView = findViewById(R.id.recipeBulletPointRowValueTextView);
        // The shared layout has a value column, but a hint only has text, so the value view is
        // hidden for good.
        recipeBulletPointRowValueTextView.setVisibility(View.GONE);

        bottomBorderView = findViewById(R.id.recipeBulletPointRowBorderView);
    }

    public RecipeHint getHint() {
        return hint;
    }

    public void setHint(RecipeHint hint) {
        this.hint = hint;
        // The text view changes only on this call; later edits to the hint object are not
        // reflected until it is set again.
        this.hintTextView.setText(hint.getText());
    }

    public boolean isHasFatBottomBorder() {
        return hasFatBottomBorder;
    }

    /**
     * Set a thicker bottom border for this row
     * @param hasFatBottomBorder
     */
    public void setHasFatBottomBorder(boolean hasFatBottomBorder) {
        // Picks a 2 dp or 1 dp border height; at density 3.0 that is 6 px versus 3 px.
        this.hasFatBottomBorder = hasFatBottomBorder;

        LayoutParams params;

        if (hasFatBottomBorder) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(2 * getResources().getDisplayMetrics().density));
        }
        else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(1 * getResources().getDisplayMetrics().density));
        }

        // The fresh params start with no rules, so the bottom-alignment rule must be added again
        // or the border would no longer sit at the bottom of the row.
        params.addRule(ALIGN_PARENT_BOTTOM);
        this.bottomBorderView.setLayoutParams(params);
    }

    public void setApiHint(ApiRecipeHintsStepsIngredients hint) {
        this.apiHint = hint;
        this.hintTextView.setText(apiHint.getText());
    }
}
