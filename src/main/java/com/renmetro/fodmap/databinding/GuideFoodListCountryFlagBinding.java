/*
 * Inflates guide_food_list_country_flag and binds its LinearLayout root and the country_name
 * TextView into one object. The one-argument inflate passes a null parent and no attachment. The
 * three-argument form adds the view itself, then bind does the lookup and throws a
 * NullPointerException carrying the resource name if country_name is missing.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFoodListCountryFlagBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView countryName;

  public GuideFoodListCountryFlagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName) {
    this.root = rootView;
    this.countryName = countryName;
  }

  @NonNull
  public static GuideFoodListCountryFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFoodListCountryFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_food_list_country_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFoodListCountryFlagBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException if a view with this ID exists but is not a TextView.
      // Only absence reaches the NullPointerException path.
      TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, R.id.country_name);
      if (countryName == null) {
        id = R.id.country_name;
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout, else
      // ClassCastException.
      return new GuideFoodListCountryFlagBinding((LinearLayout) rootView, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
