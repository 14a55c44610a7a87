/*
 * Builds the top section of a food's detail screen as a compound view: it inflates a header
 * layout, wires its click handlers once, and fills the child views from an ApiFood in setApiFood.
 * The click handlers read the apiFood field only when tapped, so setApiFood must run before the
 * view can be clicked. setApiFood can run again on the same view, because every section it touches
 * is set both visible and hidden and the flag row is cleared before being refilled. Images load
 * through the image loader that FODMAP.getInstance() returns.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.AboutCertificationActivity;
import com.renmetro.fodmap.AboutFlagsActivity;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodCategory;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideCategoryFoodActivity;
import com.renmetro.fodmap.Helpers.GuideHelper;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class GuideDetailHeaderView extends LinearLayout {
	/**
	 * Kept for inflating the layout, starting activities from the click handlers and looking up
	 * resources by name.
	 */
	private Context context;
	private ImageView starredCornerImageView;
	private ImageView personalNoteCornerImageView;
	private NetworkImageView foodImageView;
	private TextView titleTextView;
	private LinearLayout overallContainer;
	private TextView overallTextView;
	private ImageView overallImageView;
	private ApiFood apiFood;
	private TextView categoryTextView;
	private static ImageLoader imageLoader;
	private LinearLayout guideDetailCountryLabel;
	private LinearLayout categoryButton;
	
	public GuideDetailHeaderView(Context context) {
		super(context);
		this.context = context;

		initializeView();
	}
	
	/**
	 * Used when the view is inflated from XML. Like the other constructor, it stores context
	 * before initializeView, which reads that field.
	 */
	public GuideDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initializeView();
	}


	/**
	 * The layout is inflated into this view, so each findViewById below only finds its child after
	 * the inflate call.
	 */
	private void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.guide_detail_header_row, this);
		
		foodImageView = (NetworkImageView)findViewById(R.id.guideDetailHeaderImageView);
		foodImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the full image from getImage(), while the header itself shows the smaller
				// getThumb() image.
				Intent i = LargeImageDisplayActivity.Companion.newIntent(context, apiFood.getImage());
				context.startActivity(i);
			}
		});
		starredCornerImageView = (ImageView)findViewById(R.id.guideDetailHeaderStarredCornerImageView);
		personalNoteCornerImageView = (ImageView)findViewById(R.id.guideDetailHeaderPersonalNoteCornerImage);
		titleTextView = (TextView)findViewById(R.id.guideDetailHeaderTitleTextView);
		
		categoryButton = (LinearLayout)findViewById(R.id.guideDetailCategoryLabel);
		categoryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// If the food carries its category, both extras come straight from the food.
				// Otherwise the category is looked up by the subcategory's name. setApiFood hides
				// this button when the subcategory is null, so the lookup always has a name to
				// use.
				if (apiFood.getApiFoodCategory() != null) {
					Intent i = new Intent(context, GuideCategoryFoodActivity.class);
					i.putExtra("activeSubcategory", apiFood.getApiFoodSubCategory());
					i.putExtra("ACTIVE_CATEGORY", apiFood.getApiFoodCategory());
					context.startActivity(i);		
				}
				else {
					HashMap<String, Object> theCategoryAndSubCategoryInformation = FODMAP.getTheApiCategoryForSubCategory(apiFood.getApiFoodSubCategory().getName());
					// An empty map means no category matched, and then the tap starts nothing.
					if (theCategoryAndSubCategoryInformation.size() != 0) {
						Intent i = new Intent(context, GuideCategoryFoodActivity.class);
						// The lookup result holds the two objects under the keys "SubCategory" and
						// "Category".
						i.putExtra("activeSubcategory", (ApiFoodSubCategory)theCategoryAndSubCategoryInformation.get("SubCategory"));
						i.putExtra("ACTIVE_CATEGORY", (ApiFoodCategory)theCategoryAndSubCategoryInformation.get("Category"));
						context.startActivity(i);	
					}
				}
			}
		});
		categoryTextView = (TextView)findViewById(R.id.guideCategoryLabelTextView);
		overallContainer = (LinearLayout)findViewById(R.id.guideDetailHeaderOverallLayoutContainer);
		overallContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				GuideHelper.showAboutFODMAPInformationAlertDialog(context);
			}
		});
		overallTextView = (TextView)findViewById(R.id.guideDetailHeaderOverallTextView);
		overallImageView = (ImageView)findViewById(R.id.guideDetailHeaderOverallImageView);
		
		guideDetailCountryLabel = (LinearLayout)findViewById(R.id.guideDetailCountryLabel);
		guideDetailCountryLabel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AboutFlagsActivity.class);
				context.startActivity(i);
			}
		});
		LinearLayout certifiedSection = (LinearLayout)findViewById(R.id.certifiedProductSection);
		certifiedSection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The section is also hidden for uncertified foods, so this check only matters if
				// the view is tapped before that happens.
				if (apiFood.isCertified() == true) {
					// launching the certification info activity
					Intent i = new Intent(context, AboutCertificationActivity.class);
					context.startActivity(i);
				}
			}
		});
	}
	
	public void setApiFood(ApiFood food) {
		apiFood = food;
		if (apiFood.isCertified() == false) {
			LinearLayout certifiedSection = (LinearLayout)findViewById(R.id.certifiedProductSection);
			certifiedSection.setVisibility(View.GONE);
		}
		foodImageView.setDefaultImageResId(R.drawable.loading);
		// The loading drawable shows until the thumbnail arrives, and the error drawable shows if
		// it fails.
		foodImageView.setImageUrl(apiFood.getThumb(), FODMAP.getInstance().getImageLoader());
		foodImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);
		
		titleTextView.setText(food.getName());
		// A non-null bookmark shows the star corner and a non-null personal note shows the note
		// corner. Both branches set visibility, so a re-bound food clears markers left by an
		// earlier one.
		if (apiFood.getBookmark() != null) {
			starredCornerImageView.setVisibility(View.VISIBLE);
		}
		else {
			starredCornerImageView.setVisibility(View.GONE);
		}
		if (apiFood.getPersonalNote() != null) {
			personalNoteCornerImageView.setVisibility(View.VISIBLE);
		}
		else {
			personalNoteCornerImageView.setVisibility(View.GONE);
		}
		
		// The food gives a resource name, which is turned into a string resource id. getIdentifier
		// returns 0 for an unknown name, and getString(0) throws, so every sensitivity must map to
		// an existing string.
		String overallDescriptionString = context.getString(context.getResources().getIdentifier(food.foodSensitivityStringForSensitivity(food.getOverall()), "string", context.getPackageName())); 
		overallTextView.setText(overallDescriptionString);
		overallImageView.setImageDrawable(context.getResources().getDrawable(food.getDrawableForOverallSensitivity()));
		
		
		// setting the category textView if it has one
		if (food.getApiFoodSubCategory() != null) {
			categoryTextView.setText(food.getApiFoodSubCategory().getName());
			categoryButton.setVisibility(View.VISIBLE);
		}
		else {
			categoryButton.setVisibility(View.GONE);
		}
		// adding country labels
		guideDetailCountryLabel.removeAllViews();
		
		// The flag row is cleared above before this check, so calling setApiFood again never
		// doubles the flags. An empty country list hides the row.
		if (apiFood.getAssociatedCountries().size() == 0) {
			guideDetailCountryLabel.setVisibility(View.GONE);
		}
		else {
			guideDetailCountryLabel.setVisibility(View.VISIBLE);
			FODMAP.getInstance();
			for(String theCoun : FODMAP.getOrderedFilteredCOuntries(apiFood.getAssociatedCountries())) {
				// Converts 20dp to pixels for the flag's minimum size. On a screen with density
				// 2.0 this gives 40 px.
				int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
				NetworkImageView nv = new NetworkImageView(context);
				nv.setMinimumHeight(size);
				nv.setMinimumWidth(size);
				nv.setPadding(0, 0, 10, 0);
				guideDetailCountryLabel.addView(nv);
				String urlToLoad = FODMAP.getFlagUrl() + theCoun;
				// A drawable bundled with the app is preferred, named by the lowercased country
				// value. For a value "AB", the code looks for a drawable named "ab". When there is
				// none, getIdentifier returns 0 and the flag loads from getFlagUrl() followed by
				// the original "AB".
				int id = context.getResources().getIdentifier(theCoun.toLowerCase(), "drawable", context.getPackageName());	
				if (id > 0) {
					nv.setDefaultImageResId(id);	
				}
				else {
					nv.setImageUrl(urlToLoad,  FODMAP.getInstance().getImageLoader());
				}
			}
		}
		// certified product details
		LinearLayout certifiedSection = (LinearLayout)findViewById(R.id.certifiedProductSection);
		LinearLayout guideHeaderCertifiedSection = (LinearLayout)findViewById(R.id.guideHeaderCertifiedLinearLayout);
		
		// Both certified areas are shown or hidden together, in both directions, so re-binding
		// resets them.
		if (apiFood.isCertified() == false) {
			certifiedSection.setVisibility(View.GONE);
			guideHeaderCertifiedSection.setVisibility(View.GONE);
		}
		else {
			certifiedSection.setVisibility(View.VISIBLE);
			guideHeaderCertifiedSection.setVisibility(View.VISIBLE);
			
			// initialising the certified details
			TextView guideHeaderCertifiedCompanyLbl = (TextView)findViewById(R.id.guideHeaderCertifiedCompanyLbl);
			NetworkImageView guideHeaderCertifiedImageView = (NetworkImageView)findViewById(R.id.guideHeaderCertifiedImageView);
			
			// setting the image for the network
			guideHeaderCertifiedImageView.setImageUrl(apiFood.getCertifiedManufacturer().getImage(), FODMAP.getInstance().getImageLoader());
			// setting the label
			guideHeaderCertifiedCompanyLbl.setText(apiFood.getCertifiedManufacturer().getName());
			
		}
	}
}
