/*
 * Gives data binding the generated binding for an inflated view, by layout id.
 * activity_menu_screen is the only layout it knows.
 */
package androidx.databinding;

import android.view.View;

import com.renmetro.fodmap.R;
import com.renmetro.fodmap.databinding.ActivityMenuScreenBindingImpl;

/**
 * The app's data-binding layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_menu_screen) {
            return new ActivityMenuScreenBindingImpl(bindingComponent, view, 0);
        }
        // Any other layout id gets null.
        return null;
    }
}
