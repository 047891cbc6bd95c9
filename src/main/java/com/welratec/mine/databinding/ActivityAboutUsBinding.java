/*
 * Exposes the views of activity_about_us as typed fields, plus the bindable activity variable. A
 * concrete subclass finds the views and passes them through the protected constructor; the toolbar
 * arrives as the binding of its included layout. setActivity is left to that subclass, while
 * getActivity reads the stored field. All static inflate and bind entries end in ViewDataBinding
 * with R.layout.activity_about_us and, unless one is given, DataBindingUtil's default component.
 */
package com.welratec.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.mine.R;
import com.welratec.mine.ui.settings.AboutUsActivity;

/**
 * Binding for R.layout.activity_about_us. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 * The variable `activity` (AboutUsActivity) drives the click wiring: tvVersion, tvXy1, tvXy2, tvXy3
 * call activity.click(view) once it is set.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /**
   * The binding of the included layout_common_toolbar, not a View.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionValue;

  @NonNull
  public final TextView tvXy1;

  @NonNull
  public final TextView tvXy2;

  @NonNull
  public final TextView tvXy3;

  /**
   * Null until setActivity runs; until then the click wiring has no target.
   */
  @Bindable
  protected AboutUsActivity mActivity;

  /**
   * Views arrive already found; the toolbar comes as its own binding, built for the include.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding toolbarLayout,
      TextView tvVersion,
      TextView tvVersionValue,
      TextView tvXy1,
      TextView tvXy2,
      TextView tvXy3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.tvVersion = tvVersion;
    this.tvVersionValue = tvVersionValue;
    this.tvXy1 = tvXy1;
    this.tvXy2 = tvXy2;
    this.tvXy3 = tvXy3;
  }

  /**
   * Implemented by the concrete binding, which must also store the value in mActivity for
   * getActivity to return it.
   */
  public abstract void setActivity(@Nullable AboutUsActivity activity);

  @Nullable
  public AboutUsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; root still supplies its layout
    // params.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_about_us; the layout id chooses the binding built for
    // it.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
