/*
 * Binds the settings layout. It exposes eight child views (labels, two switches, a seek bar and a
 * toolbar) plus the ConstraintLayout root. inflate produces the layout and calls bind. bind checks
 * 21 child IDs in order, keeps 8 of them in the constructor, and throws on the first ID not found.
 * The local variable names in bind differ from the field names they end up in, so the mapping is
 * worth tracing before renaming either side.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ActivitySettingsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Receives the view with ID summary_text, held in bind as firstLabel.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final Switch firstSwitch;

    /**
     * Receives the view with ID primary_text, held in bind as primaryLabel.
     */
    @NonNull
    public final TextView primaryText;

    /**
     * Receives the view with ID secondary_text, held in bind as secondLabel.
     */
    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives the view with ID footer_text, held in bind as warnText.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Argument order here must match the call in bind, where several TextViews sit next to each
     * other. Swapping two of them still compiles but wires the wrong labels.
     */
    public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView summaryText, @NonNull Switch firstSwitch, @NonNull TextView primaryText,
        @NonNull TextView secondaryText, @NonNull Switch secondSwitch, @NonNull SeekBar seekBar,
        @NonNull Toolbar toolbar, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.summaryText = summaryText;
        this.firstSwitch = firstSwitch;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondSwitch = secondSwitch;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred past this call so the returned view is the settings root that
        // bind expects.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Every one of the 21 lookups must succeed before anything is returned. A single absent ID
        // among them, stored or not, makes bind throw.
        missingId: {
            // The container, first_run, the font button and group, the three notice views, the
            // primary, second and switch groups, setting_desc, version_label and version are
            // checked for presence only and are not passed to the constructor.
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.first_run;
            Button firstRun = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstRun == null) {
                break missingId;
            }

            id = R.id.first_switch;
            Switch firstSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.font_button;
            Button fontButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fontButton == null) {
                break missingId;
            }

            id = R.id.font_group;
            LinearLayout fontGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fontGroup == null) {
                break missingId;
            }

            id = R.id.notice_publish;
            TextView noticePublish = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticePublish == null) {
                break missingId;
            }

            id = R.id.notice_stamp;
            TextView noticeStamp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeStamp == null) {
                break missingId;
            }

            id = R.id.notice_title;
            TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeTitle == null) {
                break missingId;
            }

            id = R.id.primary_group;
            LinearLayout primaryGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (primaryGroup == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView primaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = R.id.second_group;
            LinearLayout secondGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.switch_group;
            LinearLayout switchGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchGroup == null) {
                break missingId;
            }

            id = R.id.second_switch;
            Switch secondSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = R.id.setting_desc;
            TextView settingDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingDesc == null) {
                break missingId;
            }

            // The seek bar is held in bind as settingOpts and becomes the seekBar field.
            id = R.id.seek_bar;
            SeekBar settingOpts = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (settingOpts == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.version_label;
            TextView versionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionLabel == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView warnText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (warnText == null) {
                break missingId;
            }

            // The arguments map locals to fields in this order: firstLabel to summaryText,
            // primaryLabel to primaryText, secondLabel to secondaryText, settingOpts to seekBar,
            // and warnText to footerText.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, firstLabel,
                    firstSwitch, primaryLabel, secondLabel, secondSwitch, settingOpts, toolbar,
                    warnText);
        }
        // The checks run in a fixed sequence, so the message names the earliest absent ID. For
        // example, if both R.id.version and R.id.footer_text are absent, version is checked first
        // and is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
