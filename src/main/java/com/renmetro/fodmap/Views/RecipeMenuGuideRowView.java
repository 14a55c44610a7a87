/*
 * Row in the recipe menu guide that shows a recipe's name, a thumbnail loaded over the network and
 * a starred-corner marker. The constructor inflates the row layout and caches its views.
 * setApiRecipe then binds one recipe to them, loading the thumbnail through the app-wide image
 * loader.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;

public class RecipeMenuGuideRowView extends RelativeLayout
{
    private Context context;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private NetworkImageView recipeImageView;
    private ImageView starredCornerImageView;

    private ApiRecipeSimple apiRecipe;

    public RecipeMenuGuideRowView(Context context)
    {
        super(context);

        this.context = context;
        this.initializeView();
    }

    private void initializeView()
    {
        LayoutInflater inflater;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipes_menu_guide_row, this);

        this.titleTextView = (TextView) this.findViewById(R.id.recipesMenuGuideRecipeTitleTextView);
        this.subtitleTextView = (TextView) this.findViewById(R.id.recipesMenuGuideRecipeSubtitleTextView);
        this.recipeImageView = (NetworkImageView) this.findViewById(R.id.recipesMenuGuideRecipeImageView);
        this.starredCornerImageView = (ImageView) this.findViewById(R.id.recipeMenuGuideStarredCornerImageView);
    }

    /**
     * Sets the title, image and star marker only; the cached subtitle view is not written here.
     */
    public void setApiRecipe(ApiRecipeSimple recipe)
    {
        this.apiRecipe = recipe;
        this.titleTextView.setText(recipe.getName());
        this.recipeImageView.setImageUrl(FODMAP.getApiBaseUrl() + this.apiRecipe.getThumb(),
                FODMAP.getInstance().getImageLoader());
        
        // Both branches set visibility, so a row bound earlier to a starred recipe does not keep
        // showing the corner for an unstarred one.
        if (this.apiRecipe.isStarred() == true)
        {
            this.starredCornerImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.starredCornerImageView.setVisibility(View.GONE);
        }
    }
}
