/*
 * Declares the data-binding type for the menu screen layout. Its static methods delegate inflation
 * and binding to ViewDataBinding with the default binding component. The concrete object comes
 * from the data binding library and is cast to this type.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renmetro.fodmap.R;

public abstract class ActivityMenuScreenBinding extends ViewDataBinding {
  public ActivityMenuScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal receives the attach flag and root directly, so attaching is left to the
    // library rather than done here.
    return (ActivityMenuScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityMenuScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view using the menu layout's ID. The view is expected to come from that
   * layout, or the cast and lookup may fail.
   */
  public static ActivityMenuScreenBinding bind(@NonNull View view) {
    return (ActivityMenuScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_menu_screen);
  }
}
