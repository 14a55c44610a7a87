/*
 * Builds a square card for one food: it inflates a fixed layout, fills in the food's name, overall
 * sensitivity icon and network photo, and shows or hides corner badges for starred, personal-note
 * and certified state. setApiFood fills the views and then calls the badge update, which reads the
 * stored food, so the food must be set before the badges are refreshed. setLastItem stores its
 * flag and applies a fixed 180dp size. Photos load through the app-wide Volley image loader.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuideFoodCell extends RelativeLayout
{
	private Context context;
	private RelativeLayout foodImageBackgroundBorderView;
	private NetworkImageView foodImageView;
	private TextView foodTitleTextView;
	private ImageView sensitivityImageView;
	private ImageView starredCornerImageView;
	private ImageView noteCornerImageView;
	private ImageView certifiedmageView;
	private TextView foodSubtitleTextView;

	private boolean isLastItem = false;
	private ApiFood apiFood;
	private static ImageLoader imageLoader;

	public GuideFoodCell(Context c)
	{
		super(c);
		this.context = c;
		initializeView();
	}

	/**
	 * The layout is inflated into this view itself, so every findViewById lookup must come after
	 * the inflate.
	 */
	private void initializeView()
	{
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.guide_detail_related_item_cell, this);

		foodTitleTextView = (TextView) findViewById(R.id.guideDetailRelatedCellFoodNameTextView);
		sensitivityImageView = (ImageView) findViewById(R.id.guideDetailRelatedCellOverallImageView);
		foodImageBackgroundBorderView = (RelativeLayout) findViewById(R.id.guideDetailRelatedCellBorderBackgroundView);
		foodImageView = (NetworkImageView) findViewById(R.id.guideDetailRelatedItemCellImageView);
		starredCornerImageView = (ImageView) findViewById(R.id.guideDetailRelatedCellStarredCornerImageView);
		noteCornerImageView = (ImageView) findViewById(R.id.guideDetailRelatedCellPersonalNoteCornerImageView);
		certifiedmageView = (ImageView) findViewById(R.id.guideDetailRelatedCertifiedImageView);
	}

	/**
	 * Converts dp to pixels with the display density. At density 2.0 the cell and its border are
	 * 360 by 360 px. The photo is 356 by 358 px, with 2 px margins on the left, top and right and
	 * none at the bottom. The same LayoutParams instance is set on both the cell and the border
	 * view.
	 */
	private void updateCellSize()
	{
		float scale = getContext().getResources().getDisplayMetrics().density;

		int relatedCellWidth = (int) (180 * scale);
		int relatedCellHeight = (int) (180 * scale);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(relatedCellWidth, relatedCellHeight);
		this.setLayoutParams(params);
		foodImageBackgroundBorderView.setLayoutParams(params);

		int relatedCellImageWidth = relatedCellWidth - (int) (2 * scale);
		int relatedCellImageHeight = relatedCellHeight - (int) (1 * scale);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(relatedCellImageWidth, relatedCellImageHeight);
		imageParams.setMargins((int) (1 * scale), (int) (1 * scale), (int) (1 * scale), 0);
		foodImageView.setLayoutParams(imageParams);

		this.requestLayout();
	}

	public void setApiFood(ApiFood food)
	{
		this.apiFood = food;

		// A null food is stored, but every view keeps its previous content.
		if (food != null)
		{
			this.foodTitleTextView.setText(food.getName());

			Drawable sensitivityImageDrawable = this.context.getResources().getDrawable(food.getDrawableForOverallSensitivity());

			this.sensitivityImageView.setImageDrawable(sensitivityImageDrawable);

			// Runs after apiFood is assigned because it reads the stored field.
			updateStarredPersonalNoteViewVisibility();

			// The loading drawable shows until the photo arrives, and the error drawable replaces
			// it if the request fails.
			foodImageView.setDefaultImageResId(R.drawable.loading);
			foodImageView.setImageUrl(food.getImage(), FODMAP.getInstance().getImageLoader());
			foodImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);

			this.requestLayout();
		}
	}

	/**
	 * Each flag on the stored food maps to VISIBLE or GONE, so hidden badges take no space.
	 * apiFood must be non-null here.
	 */
	public void updateStarredPersonalNoteViewVisibility()
	{
		if (this.apiFood.isStarred() == true)
		{
			this.starredCornerImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.starredCornerImageView.setVisibility(View.GONE);
		}

		if (this.apiFood.hasPersonalNote() == true)
		{
			this.noteCornerImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.noteCornerImageView.setVisibility(View.GONE);
		}

		if(this.apiFood.isCertified())
			this.certifiedmageView.setVisibility(View.VISIBLE);
		else
			this.certifiedmageView.setVisibility(View.GONE);
	}

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
		// Applies the same fixed dimensions on every call.
		updateCellSize();
	}

}
