/*
 * Shows one food photo in a bordered card of fixed 200 by 160 dp. The constructor inflates the
 * layout and sizes the cell at once. setImageToLoad then builds a thumbnail URL from the API base
 * address and the given name, and loads it through the app's shared Volley loader.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuideImageCell extends RelativeLayout
{
	private RelativeLayout foodImageBackgroundBorderView;
	private NetworkImageView foodImageView;

	private boolean isLastItem = false;
	private String imageToLoad;
	private static ImageLoader imageLoader;
	private Context context;
	public GuideImageCell(Context c)
	{
		super(c);
		this.context = c;
		initializeView();
		updateCellSize();
	}
	private void initializeView()
	{
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.guide_detail_image_item_cell, this);

		foodImageBackgroundBorderView = (RelativeLayout) findViewById(R.id.guideDetailRelatedCellBorderBackgroundView);
		foodImageView = (NetworkImageView) findViewById(R.id.guideDetailRelatedItemCellImageView);
	}

	/**
	 * At density 2.0 the cell and its border are 400 by 320 px, and the photo is 396 by 318 px
	 * with a 2 px margin on every side. One LayoutParams object is shared by the cell and its
	 * border.
	 */
	private void updateCellSize()
	{
		float scale = getContext().getResources().getDisplayMetrics().density;

		int relatedCellWidth = (int) (200 * scale);
		int relatedCellHeight = (int) (160 * scale);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(relatedCellWidth, relatedCellHeight);
		this.setLayoutParams(params);
		foodImageBackgroundBorderView.setLayoutParams(params);

		int relatedCellImageWidth = relatedCellWidth - (int) (2 * scale);
		int relatedCellImageHeight = relatedCellHeight - (int) (1 * scale);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(relatedCellImageWidth, relatedCellImageHeight);
		imageParams.setMargins((int) (1 * scale), (int) (1 * scale), (int) (1 * scale), (int) (1 * scale));
		foodImageView.setLayoutParams(imageParams);

		this.requestLayout();
	}

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
		updateCellSize();
	}

	public void setImageToLoad(String imageName)
	{
		this.imageToLoad = imageName;

		// A null name keeps the current image. For example, "apple.jpg" loads the base URL
		// followed by "/api/v5/food/thumb/apple.jpg".
		if (imageName != null)
		{
			foodImageView.setDefaultImageResId(R.drawable.loading);
			foodImageView.setImageUrl(FODMAP.getApiBaseUrl() + "/api/v5/food/thumb/" + imageName, FODMAP.getInstance().getImageLoader());
			foodImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);

			this.requestLayout();
		}
	}}
