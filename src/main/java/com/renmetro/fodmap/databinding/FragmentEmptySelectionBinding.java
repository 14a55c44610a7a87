/*
 * Binds the empty-selection layout: a ConstraintLayout root holding a title TextView and a message
 * TextView. inflate builds the tree and passes it to bind. bind looks up the title, then the
 * message, and builds the holder only when both exist.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class FragmentEmptySelectionBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public FragmentEmptySelectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.root = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static FragmentEmptySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptySelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_empty_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptySelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The title is checked first, so when both views are missing the message names
            // title_text.
            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, or it throws ClassCastException.
            return new FragmentEmptySelectionBinding((ConstraintLayout) rootView, titleText, messageText);
        }
        // Turns the missing numeric id into its resource name and throws, so no holder is returned
        // with a null text view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
