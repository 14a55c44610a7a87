/*
 * Shows nutrition rows by pairing each value string with the title at the same index in the
 * nutritionalInfo string array. The row count comes from the values list. getView reuses recycled
 * rows through a ViewHolder kept in the tag and then sets both texts for the position.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.R;

import java.util.ArrayList;

public class RecipeNutritionAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private String[] mNutritionTitles;
    private ArrayList<String> mNutritionValues;

    public RecipeNutritionAdapter(Context context, ArrayList<String> nutritionValues) {
        super(context, R.layout.recipes_nutritional_row, nutritionValues);
        this.mContext = context;
        // Titles are loaded once here. getView indexes them by row position, so this array needs
        // at least as many entries as nutritionValues, or binding throws
        // ArrayIndexOutOfBoundsException.
        this.mNutritionTitles = context.getResources().getStringArray(R.array.nutritionalInfo);
        this.mNutritionValues = nutritionValues;
    }

    static class ViewHolder {
        TextView nutritionTitle;
        TextView nutritionValue;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recipes_nutritional_row, null);
            holder = new ViewHolder();
            holder.nutritionTitle = (TextView)convertView.findViewById(R.id.recipeNutritionText);
            holder.nutritionValue = (TextView) convertView.findViewById(R.id.recipeNutritionValueText);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Matched by index. For example, position 2 shows the third title beside the third value.
        holder.nutritionTitle.setText(mNutritionTitles[position]);
        holder.nutritionValue.setText(mNutritionValues.get(position));

        return convertView;
    }
}
