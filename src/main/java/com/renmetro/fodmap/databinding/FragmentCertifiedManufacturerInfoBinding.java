/*
 * Binds the certified-manufacturer-info layout: a FrameLayout root holding seven LinearLayouts,
 * seven TextViews and a Volley NetworkImageView, all exposed as final fields. inflate creates the
 * view tree and passes its root to bind. bind looks up each child in a fixed order, sets id before
 * every lookup and leaves the labeled block at the first absent view, so the exception names
 * exactly that id. Three divider views are required but not kept. Each call to bind builds a new
 * holder.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class FragmentCertifiedManufacturerInfoBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * The ordinal names count layouts and texts separately, and they need not match the id
     * suffixes: firstText, for example, is read from first_text_2.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout fifthLayout;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final LinearLayout sixthLayout;

    @NonNull
    public final LinearLayout seventhLayout;

    @NonNull
    public final TextView fifthText;

    /**
     * A Volley NetworkImageView, which loads its picture from a URL passed together with an
     * ImageLoader through setImageUrl.
     */
    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    public FragmentCertifiedManufacturerInfoBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout firstLayout,
            @NonNull TextView firstText,
            @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout,
            @NonNull LinearLayout fourthLayout,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull LinearLayout fifthLayout,
            @NonNull TextView fourthText,
            @NonNull LinearLayout sixthLayout,
            @NonNull LinearLayout seventhLayout,
            @NonNull TextView fifthText,
            @NonNull NetworkImageView imageView,
            @NonNull TextView sixthText,
            @NonNull TextView seventhText) {
        this.root = rootView;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fifthLayout = fifthLayout;
        this.fourthText = fourthText;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.fifthText = fifthText;
        this.imageView = imageView;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @NonNull
    public static FragmentCertifiedManufacturerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root gets layout params only once the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCertifiedManufacturerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout root itself; with
        // attachToParent true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_certified_manufacturer_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCertifiedManufacturerInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and break jumps past the return, so at the throw id
        // holds the first view that was not found. Example: if second_layout is absent, the two
        // lookups before it succeed and the message names second_layout.
        int id;
        missingId:
        {
            id = R.id.first_layout;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_layout);
            if (firstLayout == null) {
                break missingId;
            }

            // The first text sits under first_text_2 while the other texts use unsuffixed ids; the
            // constant must match the layout exactly.
            id = R.id.first_text_2;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_2);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_layout);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.third_layout);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.fourth_layout;
            LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fourth_layout);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fifth_layout;
            LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fifth_layout);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fourth_text);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.sixth_layout;
            LinearLayout sixthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sixth_layout);
            if (sixthLayout == null) {
                break missingId;
            }

            id = R.id.seventh_layout;
            LinearLayout seventhLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.seventh_layout);
            if (seventhLayout == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fifth_text);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.image_view;
            // The cast throws ClassCastException if the layout declares a different view type
            // under image_view.
            NetworkImageView imageView = (NetworkImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.sixth_text;
            TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sixth_text);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.seventh_text;
            TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, R.id.seventh_text);
            if (seventhText == null) {
                break missingId;
            }

            // The three dividers are fetched as plain View and only checked for presence; a layout
            // that lacks any of them fails bind even though no field refers to them.
            id = R.id.divider_top;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_top) == null) {
                break missingId;
            }

            id = R.id.divider_lower;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_lower) == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_bottom) == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a FrameLayout.
            return new FragmentCertifiedManufacturerInfoBinding((FrameLayout) rootView, firstLayout, firstText,
                    secondLayout, thirdLayout, fourthLayout, secondText, thirdText, fifthLayout, fourthText,
                    sixthLayout, seventhLayout, fifthText, imageView, sixthText, seventhText);
        }
        // getResourceName gives the full resource name of the missing id for the message; the
        // NullPointerException means bind never returns a partly filled holder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
