package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

/**
 * Keeps no views. Building one only proves that the dialog layout has both edit fields and a
 * LinearLayout root.
 */
public final class ShoppingCustomItemDialogBinding {
    public static ShoppingCustomItemDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingCustomItemDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_custom_item_dialog, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Throws NullPointerException naming custom_desc or custom_qty when either is absent, checked
     * in that order. A root that is not a LinearLayout throws ClassCastException.
     */
    public static ShoppingCustomItemDialogBinding bind(View rootView) {
        int viewId;
        viewId = R.id.custom_desc;
        EditText customDesc = (EditText) ViewBindings.findChildViewById(rootView, R.id.custom_desc);
        if (customDesc != null) {
            viewId = R.id.custom_qty;
            EditText customQty = (EditText) ViewBindings.findChildViewById(rootView, R.id.custom_qty);
            if (customQty != null) {
                // The root is not kept, but it must still be a LinearLayout.
                LinearLayout root = (LinearLayout)rootView;
                return new ShoppingCustomItemDialogBinding();
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
