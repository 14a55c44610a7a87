/*
 * Renders each RecipeStep as a row showing its number and its text. Recycled rows are reused
 * through a ViewHolder kept in the tag.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.Models.RecipeStep;
import com.renmetro.fodmap.R;

import java.util.ArrayList;

public class RecipeStepAdapter extends ArrayAdapter<RecipeStep>{
    private Context mContext;
    private ArrayList<RecipeStep> mRecipeSteps;

    public RecipeStepAdapter(Context context, ArrayList<RecipeStep> recipeSteps) {
        super(context, R.layout.recipes_steps_list, recipeSteps);
        this.mContext = context;
        this.mRecipeSteps = recipeSteps;
    }

    /**
     * Caches the number and text views of a row so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView step;
        TextView recipeText;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recipes_steps_list, null);
            holder = new RecipeStepAdapter.ViewHolder();
            holder.step = (TextView)convertView.findViewById(R.id.recipeStepId);
            holder.recipeText = (TextView) convertView.findViewById(R.id.recipeTypeText);
            convertView.setTag(holder);
        }else {
            holder = (RecipeStepAdapter.ViewHolder)convertView.getTag();
        }

        // The number is turned into text first. An int passed straight to setText would select the
        // overload that takes a string resource id, whereas String.valueOf(3) shows "3".
        holder.step.setText(String.valueOf(mRecipeSteps.get(position).getNumber()));
        holder.recipeText.setText(mRecipeSteps.get(position).getText());

        return convertView;
    }
}
