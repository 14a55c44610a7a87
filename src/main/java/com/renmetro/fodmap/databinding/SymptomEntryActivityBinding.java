/*
 * Binds the symptom entry screen: a ConstraintLayout root with five seek bars, three buttons and a
 * title. inflate builds the tree and calls bind. bind walks thirteen child IDs in a nested chain
 * and constructs the binding only after the last, fifth_seek_bar, is found. Four of the checked
 * views, icon_image, low_linear_layout, loading_text and subtitle_text, are required but not
 * stored. Any missing ID ends the chain with a NullPointerException naming it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomEntryActivityBinding {
    public final ConstraintLayout rootView;

    public final SeekBar adequateControlSeekBar;

    public final SeekBar overallInput;

    public final SeekBar painInput;

    public final Button firstButton;

    public final SeekBar bloatingInput;

    public final Button secondButton;

    public final TextView titleText;

    public final Button thirdButton;

    public final SeekBar windInput;

    /**
     * Seek bars arrive by position, not meaning, interleaved with the buttons and title in bind's
     * lookup order.
     */
    public SymptomEntryActivityBinding(ConstraintLayout rootView,
                                       SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar,
                                       Button firstButton, SeekBar fourthSeekBar, Button secondButton, TextView titleText,
                                       Button thirdButton, SeekBar fifthSeekBar) {
        this.rootView = rootView;
        // Each seek bar field is bound to an ID named only by position: first through fifth go to
        // adequateControlSeekBar, overallInput, painInput, bloatingInput and windInput. For
        // example, painInput is whatever view has ID third_seek_bar.
        this.adequateControlSeekBar = firstSeekBar;
        this.overallInput = secondSeekBar;
        this.painInput = thirdSeekBar;
        this.firstButton = firstButton;
        this.bloatingInput = fourthSeekBar;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.windInput = fifthSeekBar;
    }

    public static SymptomEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_entry_activity, parent, false);
        // attachToParent true requires a non-null parent; the inflater itself never attaches.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomEntryActivityBinding bind(View rootView) {
        int viewId;
        // Lookup order is first_seek_bar, second_seek_bar, third_seek_bar, first_button,
        // fourth_seek_bar, second_button, title_text, third_button, icon_image, low_linear_layout,
        // loading_text, subtitle_text, fifth_seek_bar. The earliest missing one is the one
        // reported.
        viewId = R.id.first_seek_bar;
        SeekBar firstSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.first_seek_bar);
        if (firstSeekBar != null) {
            viewId = R.id.second_seek_bar;
            SeekBar secondSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.second_seek_bar);
            if (secondSeekBar != null) {
                viewId = R.id.third_seek_bar;
                SeekBar thirdSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.third_seek_bar);
                if (thirdSeekBar != null) {
                    viewId = R.id.first_button;
                    Button firstButton = (Button) ViewBindings.findChildViewById(rootView, R.id.first_button);
                    if (firstButton != null) {
                        viewId = R.id.fourth_seek_bar;
                        SeekBar fourthSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.fourth_seek_bar);
                        if (fourthSeekBar != null) {
                            viewId = R.id.second_button;
                            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, R.id.second_button);
                            if (secondButton != null) {
                                viewId = R.id.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                                if (titleText != null) {
                                    viewId = R.id.third_button;
                                    Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, R.id.third_button);
                                    if (thirdButton != null) {
                                        // This binding has no icon field, so icon_image is checked
                                        // for presence only.
                                        viewId = R.id.icon_image;
                                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
                                        if (iconImage != null) {
                                            // low_linear_layout must be a LinearLayout to pass the
                                            // cast, even though it is not stored.
                                            viewId = R.id.low_linear_layout;
                                            LinearLayout lowLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.low_linear_layout);
                                            if (lowLinearLayout != null) {
                                                viewId = R.id.loading_text;
                                                TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_text);
                                                if (loadingText != null) {
                                                    viewId = R.id.subtitle_text;
                                                    // Fetched as a plain View, so any widget type is
                                                    // accepted under subtitle_text.
                                                    View subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                                    if (subtitleText != null) {
                                                        viewId = R.id.fifth_seek_bar;
                                                        // fifth_seek_bar is checked last, so a layout
                                                        // lacking it passes every other check before failing
                                                        // here.
                                                        SeekBar fifthSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.fifth_seek_bar);
                                                        if (fifthSeekBar != null) {
                                                            // The root cast throws ClassCastException for a
                                                            // non-ConstraintLayout root, and windInput receives
                                                            // fifthSeekBar, the last argument.
                                                            return new SymptomEntryActivityBinding((ConstraintLayout)rootView,
                                                                    firstSeekBar, secondSeekBar, thirdSeekBar, firstButton, fourthSeekBar,
                                                                    secondButton, titleText, thirdButton, fifthSeekBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if low_linear_layout is missing, nine lookups succeed, viewId holds
        // low_linear_layout's ID, and the message names it.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
