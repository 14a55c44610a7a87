// Stand-in for part of androidx.databinding:databinding-runtime, which no registry here serves:
// the mapper that turns a data-binding layout into its binding class.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null when layoutId is no data-binding layout. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
