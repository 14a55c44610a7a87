/*
 * Gives typed access to a dialog layout whose LinearLayout root holds a description field and a
 * quantity field. inflate builds the layout and hands it to bind. bind looks up custom_desc, then
 * custom_qty, and builds the binding only when both exist.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

/**
 * The dialog's root and its two edit fields.
 */
public final class ShoppingCustomItemDialogBinding {
    public final LinearLayout rootView;

    public final EditText customDesc;

    public final EditText customQty;

    public ShoppingCustomItemDialogBinding(LinearLayout rootView, EditText customDesc, EditText customQty) {
        this.rootView = rootView;
        this.customDesc = customDesc;
        this.customQty = customQty;
    }

    public static ShoppingCustomItemDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingCustomItemDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_custom_item_dialog, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it;
        // inflate(inflater) always passes null and false.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ShoppingCustomItemDialogBinding bind(View rootView) {
        int viewId;
        // If custom_desc is missing the exception names it. If it is found but custom_qty is
        // missing, viewId has moved on and the message names custom_qty.
        viewId = R.id.custom_desc;
        EditText customDesc = (EditText) ViewBindings.findChildViewById(rootView, R.id.custom_desc);
        if (customDesc != null) {
            viewId = R.id.custom_qty;
            EditText customQty = (EditText) ViewBindings.findChildViewById(rootView, R.id.custom_qty);
            if (customQty != null) {
                // A root that is not a LinearLayout fails here with ClassCastException rather than
                // with the missing-view message.
                return new ShoppingCustomItemDialogBinding((LinearLayout)rootView, customDesc, customQty);
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
