/*
 * Fills one list row for a food: name, thumbnail, a sensitivity dot whose look depends on shared
 * app settings, starred and personal-note badges, a strip of country flags, and a
 * certified-manufacturer block. setApiFood rebuilds all of this on each call. It clears the flag
 * strip first, so a reused row never keeps an earlier food's flags. setFiltered dims or restores
 * the whole row with an alpha animation and records the flag that isFiltered returns.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/*
 *  This class represents a food cell in the Guide view
 */

public class GuideFoodRowView extends RelativeLayout
{
	private Context context;
	private TextView titleTextView;
	private TextView certifiedManufacturerTextView;
	private NetworkImageView foodImageView;
	private ImageView sensitivityImageView;
	private ImageView starredImageView;
	private ImageView personalNoteImageView;
	private ImageView certifiedImageView;
	private LinearLayout guideFoodCertifiedManufacturerLinearLayout;
	private LinearLayout guideDetailCountryLabel;
	private NetworkImageView guideFoodCertifiedManufacturerLogoImageView;
	private static ImageLoader imageLoader;

	/**
	 * The food last passed to setApiFood, returned by getApiFood.
	 */
	private ApiFood apiFood ;

	private boolean filtered;

	public GuideFoodRowView(Context c)
	{
		super(c);
		this.context = c;
		initializeView();
	}

	private void initializeView()
	{
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.guide_food_row, this);

		titleTextView = (TextView) findViewById(R.id.guideFoodTitleTextView);
		certifiedManufacturerTextView=(TextView) findViewById(R.id.guideFoodCertifiedManufacturerTextView);
		foodImageView = (NetworkImageView) findViewById(R.id.foodImageView);
		sensitivityImageView = (ImageView) findViewById(R.id.sensitivityImageView);
		starredImageView= (ImageView) findViewById(R.id.guideFoodStarredCornerImageView);
		personalNoteImageView= (ImageView) findViewById(R.id.guideFoodPersonalNoteCornerImageView);
		guideFoodCertifiedManufacturerLogoImageView =(NetworkImageView) findViewById(R.id.guideFoodCertifiedManufacturerLogoImageView);
		certifiedImageView=(ImageView) findViewById(R.id.guideRowCertificationImageView);
		guideFoodCertifiedManufacturerLinearLayout=(LinearLayout) findViewById(R.id.guideFoodCertifiedManufacturerLinearLayout);
		guideDetailCountryLabel = (LinearLayout) findViewById(R.id.guideDetailCountryLabel);
	}

	public void setApiFood(ApiFood food)
	{
		this.apiFood = food;
		// Flag views are added fresh below, so the old ones are removed first.
		guideDetailCountryLabel.removeAllViews();
		this.titleTextView.setText(food.getName());

		foodImageView.setDefaultImageResId(R.drawable.loading);
		foodImageView.setImageUrl(apiFood.getThumb(), FODMAP.getInstance().getImageLoader());
		foodImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);

		// With filters active the dot is INVISIBLE rather than GONE, so it keeps its space and the
		// row layout does not shift.
		if(AppConfig.getSharedConfig().getFiltersActive())
			this.sensitivityImageView.setVisibility(View.INVISIBLE);
		else
		{
			this.sensitivityImageView.setVisibility(View.VISIBLE);

			// Overall ratings 1, 2 and 3 map to green, yellow and red, using the colour-blind
			// drawables when that mode is on. Any other value sets nothing, and the dot keeps the
			// drawable it already shows.
			if(AppConfig.getSharedConfig().getColorBlindModeEnabled())
			{
				if (food.getOverall()== 1)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_green_cb));
				}
				else if (food.getOverall() == 2)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_yellow_cb));
				}
				else if (food.getOverall() == 3)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_red_cb));
				}
			}
			else
			{
				if (food.getOverall()== 1)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_green));
				}
				else if (food.getOverall() == 2)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_yellow));
				}
				else if (food.getOverall() == 3)
				{
					this.sensitivityImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sensitivity_red));
				}
			}

		}

		if (apiFood.isStarred() == true)
		{
			this.starredImageView.setVisibility(VISIBLE);
		}
		else
		{
			this.starredImageView.setVisibility(GONE);
		}

		if (this.apiFood.hasPersonalNote() == true)
		{
			this.personalNoteImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.personalNoteImageView.setVisibility(View.GONE);
		}
		// An empty country list hides the whole strip.
		if (this.apiFood.getAssociatedCountries().size() == 0)
			guideDetailCountryLabel.setVisibility(View.GONE);
		else
		{
			guideDetailCountryLabel.setVisibility(View.VISIBLE);
			// Only the countries returned by this call are drawn, in the order it returns them.
			List<String> values = FODMAP.getInstance().getOrderedFilteredCOuntries(apiFood.getAssociatedCountries());
			for (String theCoun : values)
			{
				// 20dp converted to pixels, e.g. 40 px at density 2.0. The right padding of 10 is
				// raw pixels and is not scaled.
				int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
				NetworkImageView nv = new NetworkImageView(context);

				nv.setMinimumHeight(pixels);
				nv.setMinimumWidth(pixels);
				nv.setPadding(0, 0, 10, 0);
				guideDetailCountryLabel.addView(nv);
				// The remote URL appends the code as given, while the bundled lookup below uses
				// the lowercased code.
				String urlToLoad = FODMAP.getFlagUrl() + theCoun;
				// prefer a bundled flag drawable, fall back to loading it from the server
				int id =context.getResources().getIdentifier(theCoun.toLowerCase(), "drawable", context.getPackageName());
				// getIdentifier returns 0 when no drawable has that name, so a positive id means a
				// bundled flag exists.
				if(id > 0){
					nv.setDefaultImageResId(id);
				}else{
					nv.setImageUrl(urlToLoad, FODMAP.getInstance().getImageLoader());
				}
			}
		}
		// Certified foods show both the manufacturer block and the certification badge; otherwise
		// both are GONE.
		if(apiFood.isCertified())
		{
			guideFoodCertifiedManufacturerLinearLayout.setVisibility(VISIBLE);
			certifiedImageView.setVisibility(VISIBLE);

			// A certified food must have a manufacturer. If its name is null, the text is cleared.
			if(apiFood.getCertifiedManufacturer().getName()!=null)
			{
				certifiedManufacturerTextView.setText(apiFood.getCertifiedManufacturer().getName());
			}
			else
			{
				certifiedManufacturerTextView.setText("");
			}
			guideFoodCertifiedManufacturerLogoImageView.setImageUrl(apiFood.getCertifiedManufacturer().getThumb(), FODMAP.getInstance().getImageLoader());
		}
		else
		{
			guideFoodCertifiedManufacturerLinearLayout.setVisibility(GONE);
			certifiedImageView.setVisibility(GONE);

		}
	}

	public ApiFood getApiFood() {
		return apiFood;
	}

	public boolean isFiltered()
	{
		return filtered;
	}

	public void setFiltered(boolean filterFlag)
	{
		// Dimming animates alpha from 1.0 to 0.3 over 200 ms, and fill-after holds the row at 0.3
		// once it ends. Clearing the flag removes the animation and sets alpha back to 1.0 through
		// ViewHelper, so the row is fully opaque again.
		this.filtered = filterFlag;

		if(filterFlag)
		{
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.3f);
			anim.setDuration(200);
			anim.setFillAfter(true);

			startAnimation(anim);
		}
		else
		{
			setAnimation(null);

			ViewHelper.setAlpha(this, 1.0f);
		}
	}
}
