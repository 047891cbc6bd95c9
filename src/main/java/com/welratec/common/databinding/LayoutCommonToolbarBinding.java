/*
 * Gives typed access to the shared toolbar layout: its constraint container, the Toolbar widget,
 * the title text and the divider line. Other bindings hold it as a field when they include this
 * layout. It can also be created alone through inflate, or through bind over a view already
 * inflated from layout_common_toolbar. Both use the default binding component, and the concrete
 * subclass fills the protected constructor.
 */
package com.welratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.R;

/**
 * Binding for R.layout.layout_common_toolbar. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 */
public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbarLine is typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View toolbarLine;

  @NonNull
  public final TextView tvTitle;

  protected LayoutCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar,
      Toolbar toolbar,
      View toolbarLine,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_common_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonToolbarBinding bind(@NonNull View view) {
    return (LayoutCommonToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_common_toolbar);
  }
}
