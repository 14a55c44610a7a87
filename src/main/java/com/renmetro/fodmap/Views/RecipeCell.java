/*
 * A grid cell for a recipe that shows its title, image and a starred corner badge. It has two ways
 * to fill it. setRecipe takes a local recipe and shows a bundled drawable through Universal Image
 * Loader. setRecipeSimple takes an API recipe and loads its thumbnail from the API base URL
 * through the shared Volley loader. Both refresh the starred badge, which reads the API recipe.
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
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class RecipeCell extends RelativeLayout
{
	private final String LOG_TAG = this.getClass().getName();

	private Context context;
	
	private NetworkImageView imageView;
	private TextView titleTextView;
	private ImageView starredCornerImageView;

	private Recipe recipe;

	/**
	 * Shared by every RecipeCell and initialised once, on first use inside setRecipe.
	 */
	private static ImageLoader imageLoader;
	private ApiRecipeSimple recipeSimple;

	public RecipeCell(Context context)
	{
		super(context);
		
		this.context = context;
		
		initializeView();
	}

	private void initializeView()
	{
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.recipes_grid_item, this);

		imageView = (NetworkImageView) findViewById(R.id.recipeImage);
		starredCornerImageView = (ImageView) findViewById(R.id.recipeGridItemStarredCornerImageView);
		titleTextView = (TextView) findViewById(R.id.recipeText);
	}

	public Recipe getRecipe()
	{
		return recipe;
	}

	public void setRecipe(Recipe recipe)
	{
		this.recipe = recipe;

		titleTextView.setText(recipe.getTitle());
		updateVisibilityOfStarredCorner();

		// Posted to the image view's message queue, so loading runs on the UI thread after
		// setRecipe returns.
		imageView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if(RecipeCell.imageLoader == null)
				{
					RecipeCell.imageLoader = ImageLoader.getInstance();
					RecipeCell.imageLoader.init(new ImageLoaderConfiguration.Builder(context)
					.build());
				}
				
				// build display options
				DisplayImageOptions options = new DisplayImageOptions.Builder()
					.displayer(new RoundedBitmapDisplayer(10))
					.cacheInMemory(true)
					.build();
				
				// the recipe thumbnail is a bundled drawable resource
				int resourceIdentifier = getResources().getIdentifier(getRecipe().getImageThumb(), "drawable", context.getPackageName());
				
				RecipeCell.imageLoader.displayImage("drawable://" + resourceIdentifier, imageView, options);
			}
		});
	}

	/**
	 * Reads the starred flag from recipeSimple, not from recipe, so recipeSimple must be set
	 * before this runs.
	 */
	public void updateVisibilityOfStarredCorner()
	{
		if(recipeSimple.isStarred() == true)
		{
			starredCornerImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			starredCornerImageView.setVisibility(View.GONE);
		}
	}

	public ApiRecipeSimple getRecipeSimple() {
		return recipeSimple;
	}

	public void setRecipeSimple(ApiRecipeSimple recipeSimple) 
	{
		this.recipeSimple = recipeSimple;
		
		titleTextView.setText(recipeSimple.getName());

		imageView.setDefaultImageResId(R.drawable.loading);
		// The thumb path is joined to the base URL with no separator added.
		imageView.setImageUrl(FODMAP.getApiBaseUrl() + recipeSimple.getThumb(), FODMAP.getInstance().getImageLoader());
		imageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);
		
		updateVisibilityOfStarredCorner();
	}
}
