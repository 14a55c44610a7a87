/*
 * Row that shows one numbered recipe step and its instruction text, inflated from a layout into
 * this RelativeLayout. The constructor caches the number, instruction and bottom-border views. A
 * step can be bound either as a RecipeStep or as an API step object, and both fill the same two
 * text views. The bottom border's thickness is set apart from this, through setHasFatBottomBorder.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeHintsStepsIngredients;
import com.renmetro.fodmap.Models.RecipeStep;
import com.renmetro.fodmap.R;

public class RecipeDetailListStepRowView extends RelativeLayout
{
    private Context context;
    private RecipeStep step;
    private TextView stepNumberTextView;
    private TextView stepInstructionTextView;
    private View rowBottomBorderView;
    private boolean hasFatBottomBorder;
    private ApiRecipeHintsStepsIngredients apiStep;

    public RecipeDetailListStepRowView(Context context)
    {
        super(context);
        this.context = context;
        this.initializeView();
    }

    private void initializeView()
    {
        LayoutInflater inflater;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_step_row, this);

        this.stepNumberTextView = (TextView) this.findViewById(R.id.recipeDetailListStepRowStepNumberTextView);
        this.stepInstructionTextView = (TextView) this.findViewById(R.id.recipeDetailListStepRowStepInstructionTextView);
        this.rowBottomBorderView = (View) this.findViewById(R.id.recipeDetailListStepRowBottomBorder);
    }

    public RecipeStep getStep()
    {
        return step;
    }

    public void setStep(RecipeStep step)
    {
        this.step = step;
        // Formats the step number as an integer with "%d", for example 3 becomes "3".
        this.stepNumberTextView.setText(String.format("%d", step.getNumber()));
        this.stepInstructionTextView.setText(step.getText());
    }

    public boolean isHasFatBottomBorder()
    {
        return hasFatBottomBorder;
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating to int. At density
     * 1.5 the fat border is 3px and the thin one is (int)1.5 = 1px.
     */
    public void setHasFatBottomBorder(boolean hasFatBottomBorder)
    {
        RelativeLayout.LayoutParams params;

        this.hasFatBottomBorder = hasFatBottomBorder;

        if (hasFatBottomBorder == true)
        {
            // Use 2dp for the border.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int)(2.0F * this.getResources().getDisplayMetrics().density));
        }
        else
        {
            // Use 1dp for the border.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int)(1.0F * this.getResources().getDisplayMetrics().density));
        }
        // The new LayoutParams carry no rules from the layout file, so the border must be
        // re-aligned to the parent's bottom or it would sit at the top of the row.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rowBottomBorderView.setLayoutParams(params);
    }

    /**
     * Fills the same text views as setStep but stores only apiStep, so getStep still returns
     * whatever RecipeStep was set before, or null.
     */
    public void setApiStep(ApiRecipeHintsStepsIngredients step)
    {
        this.apiStep = step;

        this.stepNumberTextView.setText(String.format("%d", step.getNumber()));
        this.stepInstructionTextView.setText(step.getText());
    }
}
