/*
 * A SearchView restyled by finding framework child views by resource name: it gets white query
 * text, a custom clear icon and a custom plate background. setFODMAPSearchHint stores a hint and
 * shows it after a search icon drawn inside the hint text itself.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.renmetro.fodmap.R;

import java.lang.reflect.Method;

public class FODMAPSearchView extends SearchView {
	private String FODMAPSearchHint;
	public FODMAPSearchView(Context context) {
		super(context);

		// Resolves the platform's internal id by name. If the platform has no view with that id,
		// findViewById returns null and the calls below throw.
		int id = getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView) findViewById(id);
		textView.setTextColor(getResources().getColor(android.R.color.white));

		id = getContext().getResources()
				.getIdentifier("android:id/search_close_btn", null, null);

		ImageView cancelImageView = (ImageView) findViewById(id);
		cancelImageView.setImageResource(R.drawable.ic_action_cancel);

		id = getContext().getResources()
				.getIdentifier("android:id/search_plate", null, null);

		ViewGroup searchPlate = (ViewGroup) findViewById(id);
		searchPlate.setBackgroundResource(R.drawable.textfield_searchview);
	}

	public String getFODMAPSearchHint() {
		return FODMAPSearchHint;
	}

	public void setFODMAPSearchHint(String fodmapSearchHint) {
		this.FODMAPSearchHint = fodmapSearchHint;
		
		final TextView autoComplete;
		// Find the SearchAutoComplete text view
		int id = getResources().getIdentifier("android:id/search_src_text", null,
				null);
		autoComplete = (TextView) findViewById(id);

		// Add the icon as an spannable
		try {
			Class<?> clazz = Class.forName("android.widget.SearchView$SearchAutoComplete");
			// Starts the hint with three spaces; the span over index 1 to 2 replaces the middle
			// one with the icon, leaving a space on each side before the hint text.
			SpannableStringBuilder stopHint = new SpannableStringBuilder("   ");
			// FODMAP search hint
			stopHint.append(FODMAPSearchHint);
			// Icon, and scale it to the text size
			Drawable searchIcon = getResources().getDrawable(R.drawable.ic_action_search);
			// getTextSize and setHint are called through reflection on the SearchAutoComplete
			// class found above.
			Method textSize = clazz.getMethod("getTextSize");
			Object value = textSize.invoke(autoComplete);
			Float textSizeFloat = (Float)value;
			// Sizes the icon edge at 1.25 times the text size in pixels, truncated to an int; for
			// example, 40 becomes 50.
			int textSizeint =  (int)(textSizeFloat * 1.25);

			searchIcon.setBounds(0, 0, textSizeint, textSizeint);
			stopHint.setSpan(new ImageSpan(searchIcon), 1, 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Set the new hint text
			Method setHint = clazz.getMethod("setHint", CharSequence.class);
			setHint.invoke(autoComplete, stopHint);
			// Set the hint text color
			autoComplete.setHintTextColor(getResources().getColor(
					R.color.actionBarSearchHintColor));

		} catch (Exception e) {
			// Any failure is only printed, and the remaining hint steps, including the hint
			// colour, are skipped.
			e.printStackTrace();
		}
	}
}
