/*
 * Shows one serving as a row: its title, its weight, an optional comment with a divider, and four
 * sensitivity icons. Two setters fill the row with identical steps, one from a Serve model and one
 * from an ApiFoodServe. Two buttons open the FODMAP information dialog and the certification
 * screen, and each button's visibility is set through its own setter. The field
 * showAboutTrafficLightSystemButton starts as true, but the button's visibility only follows it
 * after setShowAboutTrafficLightSystemButton runs; until then the layout decides.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.AboutCertificationActivity;
import com.renmetro.fodmap.ApiModels.ApiFoodServe;
import com.renmetro.fodmap.Helpers.GuideHelper;
import com.renmetro.fodmap.Models.Serve;
import com.renmetro.fodmap.R;

public class GuideDetailServeRowView extends LinearLayout {
	private Context context;
	private TextView titleTextView;
	private TextView serveGramsTextView;
	private ApiFoodServe apiFoodServe;
	private Serve serve;
	private ImageView oligosImageView;
	private ImageView fructoseImageView;
	private ImageView polyolsImageView;
	private ImageView lactoseImageView;
	private TextView descriptionTextView;
	private RelativeLayout aboutTrafficLightSystemButton;
	private View dividerBorderView;
	/**
	 * Records the last value passed to the setter. It is not read when the view is inflated.
	 */
	private boolean showAboutTrafficLightSystemButton = true;
	private RelativeLayout guideDetailAboutCertificationButton;
	
	public GuideDetailServeRowView(Context context) {
		super(context);
		this.context = context;
		
		initializeView();
	}

	/**
	 * The layout must be inflated into this view before the findViewById lookups can find its
	 * children.
	 */
	private void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.guide_detail_serve_row, this);
		
		titleTextView = (TextView)findViewById(R.id.serveTitleTextView);
		serveGramsTextView = (TextView)findViewById(R.id.serveGramsTextView);
		oligosImageView = (ImageView)findViewById(R.id.oligosImageView);
		fructoseImageView = (ImageView)findViewById(R.id.fructoseImageView);
		polyolsImageView = (ImageView)findViewById(R.id.polyolsImageView);
		lactoseImageView = (ImageView)findViewById(R.id.lactoseImageView);
		aboutTrafficLightSystemButton = (RelativeLayout)findViewById(R.id.guideDetailAboutTrafficLightSystemButton);
		aboutTrafficLightSystemButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the same FODMAP information dialog as the header's overall rating area.
				GuideHelper.showAboutFODMAPInformationAlertDialog(context);
			}
		});
		
		guideDetailAboutCertificationButton = (RelativeLayout)findViewById(R.id.guideDetailAboutCertificationButton);
		guideDetailAboutCertificationButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AboutCertificationActivity.class);
				context.startActivity(i);
			}
		});
		
		dividerBorderView = (View)findViewById(R.id.serveDescriptionDividerBorderView);
		descriptionTextView = (TextView)findViewById(R.id.serveDescriptionTextView);
	}

	public Serve getServe() {
		return serve;
	}

	/**
	 * Shows the fields of a Serve, and stores it so getServe can return it. Every child view is
	 * overwritten or toggled, so a reused row keeps nothing from the previous serving.
	 */
	public void setServe(Serve serve) {
		this.serve = serve;
		titleTextView.setText(serve.getTitle());
		serveGramsTextView.setText(serve.getWeightString());
		
		// setting the description if necessary
		if (serve.getComment() != null && serve.getComment().length() > 0) {
			descriptionTextView.setText(serve.getComment());
			descriptionTextView.setVisibility(View.VISIBLE);
			dividerBorderView.setVisibility(View.VISIBLE);
		}
		else {
			descriptionTextView.setVisibility(View.GONE);
			dividerBorderView.setVisibility(View.GONE);
		}
		
		// fodmap property 1
		int oligosDrawable = serve.getSensitivityDrawableForSensitivityProperty(1);
		oligosImageView.setImageDrawable(context.getResources().getDrawable(oligosDrawable));
		
		int fructoseDrawable = serve.getSensitivityDrawableForSensitivityProperty(2);
		fructoseImageView.setImageDrawable(context.getResources().getDrawable(fructoseDrawable));
		
		int polyolsDrawable = serve.getSensitivityDrawableForSensitivityProperty(3);
		polyolsImageView.setImageDrawable(context.getResources().getDrawable(polyolsDrawable));
		
		int lactoseDrawable = serve.getSensitivityDrawableForSensitivityProperty(4);
		lactoseImageView.setImageDrawable(context.getResources().getDrawable(lactoseDrawable));
	}

	/**
	 * Repeats setServe's steps for the API model. It stores the value in apiFoodServe, and
	 * getServe does not return it.
	 */
	public void setApiFoodServe(ApiFoodServe serve) {
		apiFoodServe = serve;
		titleTextView.setText(serve.getTitle());
		serveGramsTextView.setText(serve.getWeightString());
		
		// setting the description if necessary
		if (serve.getComment() != null && serve.getComment().length() > 0) {
			descriptionTextView.setText(serve.getComment());
			descriptionTextView.setVisibility(View.VISIBLE);
			dividerBorderView.setVisibility(View.VISIBLE);
		}
		else {
			descriptionTextView.setVisibility(View.GONE);
			dividerBorderView.setVisibility(View.GONE);
		}
		
		// fodmap property 1
		int oligosDrawable = serve.getSensitivityDrawableForSensitivityProperty(1);
		oligosImageView.setImageDrawable(context.getResources().getDrawable(oligosDrawable));
		
		int fructoseDrawable = serve.getSensitivityDrawableForSensitivityProperty(2);
		fructoseImageView.setImageDrawable(context.getResources().getDrawable(fructoseDrawable));
		
		int polyolsDrawable = serve.getSensitivityDrawableForSensitivityProperty(3);
		polyolsImageView.setImageDrawable(context.getResources().getDrawable(polyolsDrawable));
		
		int lactoseDrawable = serve.getSensitivityDrawableForSensitivityProperty(4);
		lactoseImageView.setImageDrawable(context.getResources().getDrawable(lactoseDrawable));
	}

	public boolean isShowAboutTrafficLightSystemButton() {
		return showAboutTrafficLightSystemButton;
	}

	/**
	 * Sets both the stored flag and the button's visibility, so
	 * isShowAboutTrafficLightSystemButton matches the screen after this call.
	 */
	public void setShowAboutTrafficLightSystemButton(boolean showAboutTrafficLightSystemButton) {
		this.showAboutTrafficLightSystemButton = showAboutTrafficLightSystemButton;
		if (showAboutTrafficLightSystemButton == true) {
			aboutTrafficLightSystemButton.setVisibility(View.VISIBLE);
		}
		else {
			aboutTrafficLightSystemButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Only toggles the certification button's visibility and keeps no flag, so there is no
	 * matching getter.
	 */
	public void setShowAboutCertification(boolean show) {
		if (show) {
			guideDetailAboutCertificationButton.setVisibility(View.VISIBLE);
		}
		else {
			guideDetailAboutCertificationButton.setVisibility(View.GONE);
		}	
	}
}
