/*
 * Gives typed access to the web-view screen: a container frame, a progress bar and the shared
 * toolbar. The toolbar is held as its own LayoutCommonToolbarBinding rather than as a bare view.
 * inflate builds the layout together with its binding, and bind wraps a view already inflated from
 * activity_webview; both go through the default binding component. Subclasses pass the found views
 * to the protected constructor.
 */
package com.welratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.R;

/**
 * Binding for R.layout.activity_webview. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebviewContain;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The toolbar arrives as a ready binding, so its title and line are reached as
   * toolbarLayout.tvTitle and toolbarLayout.toolbarLine.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebviewContain,
      ProgressBar progressBar,
      LayoutCommonToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebviewContain = flWebviewContain;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return (ActivityWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_webview);
  }
}
