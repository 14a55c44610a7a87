/*
 * Tracks pending binding work for the menu screen with a single dirty-flag field guarded by the
 * object's lock. invalidateAll marks work pending and asks for a rebind, hasPendingBindings
 * reports the flag, and executeBindings clears it.
 */
package com.renmetro.fodmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import com.renmetro.fodmap.R;

public class ActivityMenuScreenBindingImpl extends ActivityMenuScreenBinding {

    /**
     * Maps R.id.content_menu to index 1 once, when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_menu, 1);
    }

    public ActivityMenuScreenBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the single bit 0x1 marks everything dirty. The lock matches the one used
            // when reading and clearing the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value without storing either, and reports true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll is
            // called again.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
}
