/*
 * Builds the header at the top of a recipe detail screen from an API recipe detail: the image,
 * title, timeslot label, serves line and star toggle. The layout is inflated and every click
 * listener is wired once in the constructor. The data arrives later through setRecipeDetail, which
 * fills the widgets. The listeners and the star refresh all read that same recipeDetail field, so
 * setRecipeDetail must run before any tap is handled. setSelectionMode switches between a star
 * button and a select button, which returns the recipe to the calling Activity. Both the back and
 * select actions cast the context to an Activity, so the view must be created with one.
 */
package com.renmetro.fodmap.Views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeTimeslotActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecipeDetailHeaderView extends RelativeLayout {

    private final String LOG_TAG = getClass().getName();

    private Recipe recipe;
    /**
     * Written only by setRecipeDetail and shared by the image, timeslot, star and select listeners
     * and by updateStarredIconForRecipe; until it is set those paths have no recipe to work with.
     */
    private ApiRecipeDetail recipeDetail;

    private static ImageLoader imageLoader;
    private final int  RECIPE_THUMB_HEIGHT = (int)(300 * Resources.getSystem().getDisplayMetrics().density);

    private NetworkImageView recipeImageView;
    private ImageView starButtonImageView;
    private ImageView timeslotIconImageView;
    private ProgressDialog theProgressDialog;

    private RelativeLayout starButton;
    private TextView titleTextView;
    private TextView servesTextView;
    private TextView timeslotTextView;
    private LinearLayout timeslotButton;
    private LinearLayout timeslotButtonInnerContainer;
    private LinearLayout servesContainer;
    private LinearLayout selectButton;
    private LinearLayout backButton;
    private Context context;

    private boolean selectionMode = false;
    private Bitmap cachedRecipeImageBitmap;
    private boolean loadingRecipeImage = false;

    public RecipeDetailHeaderView(Context context) {
        super(context);

        this.context = context;
        initializeView();
    }

    /**
     * Initializes the main UI view
     */
    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // which is why the findViewById calls below can resolve them.
        inflater.inflate(R.layout.recipe_detail_header, this);

        recipeImageView = findViewById(R.id.recipeDetailHeaderImageView);

        recipeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the full-size image URL, even on screens where the header itself
                // shows the thumbnail.
                Intent i = LargeImageDisplayActivity.Companion.newIntent(context, recipeDetail.getImage());
                context.startActivity(i);
            }
        });

        titleTextView = findViewById(R.id.recipeDetailHeaderTitleTextView);

        timeslotButton = findViewById(R.id.recipeDetailHeaderTimeslotContainer);
        timeslotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecipeTimeslotActivity.class);
                // The timeslot is sent as the position of the recipe's type within
                // RECIPE_REFERENCE_ARRAY, so a type absent from that list would be sent as -1.
                int typeOfTimeSlot = RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(recipeDetail.getType());
                intent.putExtra("selectedTimeslot", typeOfTimeSlot);
                context.startActivity(intent);
            }
        });

        timeslotButtonInnerContainer = findViewById(R.id.recipeDetailHeaderTimeslotInnerContainer);
        timeslotTextView = findViewById(R.id.recipeDetailHeaderTimeslotTextView);
        timeslotIconImageView = findViewById(R.id.recipeDetailHeaderTimeslotArrowIconImageView);

        starButton = findViewById(R.id.recipeDetailHeaderStarButtonContainer);
        starButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The bookmark is toggled first and the icon redrawn afterwards, so the icon reads
                // the new starred state rather than the old one.
                recipeDetail.toggleBookmark(context);
                updateStarredIconForRecipe();
            }
        });

        starButtonImageView = findViewById(R.id.recipeDetailHeaderStarImageView);

        servesContainer = findViewById(R.id.recipeDetailHeaderServesContainer);
        servesTextView = findViewById(R.id.recipeDetailHeaderServesTextView);

        backButton = findViewById(R.id.recipeDetailHeaderBackButtonContainer);
        // Finishing closes the hosting screen, which only works when the context passed to the
        // constructor is an Activity.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });

        selectButton = findViewById(R.id.recipeDetailSelectButton);
        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The full detail object goes under "recipeID" and the plain id under
                // "recipeSimpleID", so the caller receiving RESULT_OK can read either one.
                i.putExtra("recipeID", recipeDetail);
                i.putExtra("recipeSimpleID", recipeDetail.getRecipe_id());
                ((Activity)context).setResult(Activity.RESULT_OK, i);
                ((Activity)context).finish();
            }
        });
    }

    /**
     * Updates the 'starred recipe' icon
     */
    private void updateStarredIconForRecipe() {
        // The drawable is chosen purely from the detail's current starred flag, so this method can
        // be called after setRecipeDetail or after a toggle.
        if (recipeDetail.isStarred()) {
            starButtonImageView.setImageResource(R.drawable.recipe_detail_star_icon_selected);
        }
        else {
            starButtonImageView.setImageResource(R.drawable.recipe_detail_star_icon_normal);
        }

        // Asks for a fresh measure and layout pass after the drawable has been swapped.
        requestLayout();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Sets the selection mode (applies some colour changes to the label and icon)
     * @param selectionMode
     */
    public void setSelectionMode(boolean selectionMode) {
        // Switches the header between browsing (star visible) and picking (select visible, inverse
        // timeslot colours). The title's right margin is resized to leave room for whichever
        // button is showing.
        this.selectionMode = selectionMode;

        // These new params hold only the size and the margins set below, and they replace whatever
        // params the title had before.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int marginRight = 0;

        if (selectionMode) {
            // Converts dp to pixels: at density 2.0, 80 dp becomes 160 px of space for the select
            // button, against 60 px (30 dp) when only the star shows.
            marginRight = (int)(80 * getResources().getDisplayMetrics().density);
            this.selectButton.setVisibility(View.VISIBLE);
            this.starButton.setVisibility(View.GONE);
            timeslotButtonInnerContainer.setBackgroundResource(R.drawable.recipe_detail_header_timeslot_background_inverse);
            timeslotIconImageView.setImageResource(R.drawable.recipe_detail_timeslot_arrow_inverse);
            timeslotTextView.setTextColor(getResources().getColorStateList(R.color.recipe_detail_header_timeslot_text_color_inverse));
        }
        else {
            marginRight = (int)(30 * getResources().getDisplayMetrics().density);
            this.selectButton.setVisibility(View.GONE);
            this.starButton.setVisibility(View.VISIBLE);
            timeslotButtonInnerContainer.setBackgroundResource(R.drawable.recipe_detail_header_timeslot_background);
            timeslotIconImageView.setImageResource(R.drawable.recipe_detail_timeslot_arrow);
            timeslotTextView.setTextColor(getResources().getColorStateList(R.color.recipe_detail_header_timeslot_text_color));
        }

        // The left margin stays 40 dp in both modes (80 px at density 2.0); only the right margin
        // depends on the mode.
        params.setMargins((int)(40 * getResources().getDisplayMetrics().density), 0, marginRight, 0);

        titleTextView.setLayoutParams(params);
    }

    /**
     * Sets the internal recipe detail obj (an API result)
     * @param recipeDetail API result obj
     */
    public void setRecipeDetail(ApiRecipeDetail recipeDetail) {
        this.recipeDetail = recipeDetail;

        // main image
        this.recipeImageView.setDefaultImageResId(R.drawable.loading);
        // The loading drawable shows while the request runs, and the error drawable replaces it if
        // the URL fails.
        this.recipeImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);

        // Strictly greater than 1.5, so density 2.0 loads the full image while density 1.5 still
        // gets the thumbnail.
        if(this.getResources().getDisplayMetrics().density > 1.5){
            this.recipeImageView.setImageUrl(recipeDetail.getImage(), FODMAP.getInstance().getImageLoader());
        }else{
            this.recipeImageView.setImageUrl(recipeDetail.getThumb(), FODMAP.getInstance().getImageLoader());
        }

        //title
        this.titleTextView.setText(recipeDetail.getName());

        //timeslot
        String[] recipeTimeslotNames = getResources().getStringArray(R.array.recipePages);
        // The position of the recipe's type in RECIPE_REFERENCE_ARRAY also picks the display name
        // from recipePages, so the two arrays must list timeslots in the same order and the type
        // must be present.
        this.timeslotTextView.setText(recipeTimeslotNames[RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(recipeDetail.getType())]);

        //serves
        if(recipeDetail.getServes().isEmpty()) {
            // An empty serves string hides the whole row rather than showing a bare label, and
            // getServes must not return null here.
            servesContainer.setVisibility(GONE);
        }
        else {
            servesContainer.setVisibility(VISIBLE);
            // The localized serves label, then ": ", then the value, so a value of "4" ends the
            // line with ": 4".
            servesTextView.setText(String.format(context.getString(R.string.serves) + ": %s", recipeDetail.getServes()));
        }

        // starred
        updateStarredIconForRecipe();
    }
}
