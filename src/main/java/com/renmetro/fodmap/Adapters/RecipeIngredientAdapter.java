/*
 * Binds a list of RecipeIngredient objects to rows that show the ingredient text and an icon
 * marking whether it is on the shopping list. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag, then sets the text and icon from the item at that position. When the
 * adapter is built with selectable false, tapping a row calls the ingredient's
 * toggleOnShoppingList and swaps the icon in place, without asking the adapter to redraw.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.RecipeIngredient;
import com.renmetro.fodmap.R;

import java.util.ArrayList;

public class RecipeIngredientAdapter extends ArrayAdapter<RecipeIngredient> {
    private Context mContext;
    private Recipe mRecipe;
    private ArrayList<RecipeIngredient> mRecipeIngredients;
    /**
     * Fixed for the adapter's lifetime. When false, every bound row gets a click listener that
     * toggles shopping-list membership. When true, no listener is attached by this adapter.
     */
    private boolean mSelectable;


    public RecipeIngredientAdapter(Context context, Recipe recipe, ArrayList<RecipeIngredient> recipeIngredients, boolean selectable) {
        super(context, R.layout.recipes_ingredient_row, recipeIngredients);
        this.mContext = context;
        this.mRecipe = recipe;
        this.mRecipeIngredients = recipeIngredients;
        this.mSelectable = selectable;
    }

    /**
     * Caches the row's two child views so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView ingredientText;
        ImageView shoppingIconImageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recipes_ingredient_row, null);
            holder = new RecipeIngredientAdapter.ViewHolder();
            holder.ingredientText = (TextView) convertView.findViewById(R.id.recipeIngredientText);
            holder.shoppingIconImageView = (ImageView) convertView.findViewById(R.id.recipeShoppingIconImageView);
            // The holder is stored in the tag so the else branch can recover it from a recycled
            // row.
            convertView.setTag(holder);
        } else {
            holder = (RecipeIngredientAdapter.ViewHolder) convertView.getTag();
        }
        // Final so the anonymous listener below can capture it. Each bind replaces the listener,
        // so a recycled row always toggles the ingredient it currently shows.
        final RecipeIngredient ingredientForPosition = mRecipeIngredients.get(position);
        holder.ingredientText.setText(ingredientForPosition.getText());
        // The icon is set on every bind because a recycled row still shows the icon of the
        // ingredient it held before.
        if (ingredientForPosition.isOnShoppingList()) {
            holder.shoppingIconImageView.setImageResource(R.drawable.recipe_ingredient_shopping_list);
        } else {
            holder.shoppingIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_add_icon);
        }

        if ( ! mSelectable) {
            final View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles first and then reads isOnShoppingList, so the icon shows the new
                    // state. For example, an ingredient that was off the list becomes on, and the
                    // shopping-list drawable is shown.
                    ingredientForPosition.toggleOnShoppingList(mContext);
                    // Looks the icon up in the row captured at bind time, not through the holder.
                    // It is the same view the holder references.
                    ImageView iconImageView = (ImageView) finalConvertView.findViewById(R.id.recipeShoppingIconImageView);
                    if (ingredientForPosition.isOnShoppingList()) {
                        iconImageView.setImageResource(R.drawable.recipe_ingredient_shopping_list);
                    } else {
                        iconImageView.setImageResource(R.drawable.recipe_detail_ingredient_add_icon);
                    }
                }
            });
        }
        return convertView;
    }
}
