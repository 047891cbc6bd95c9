/*
 * Declares the typed binding for R.layout.fragment_mine: three TextView handles and the fragment
 * variable, plus static inflate and bind entry points. These all resolve to that layout and return
 * whatever binding the data binding runtime maps to it. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component, then defer to the deprecated variants
 * that take it explicitly.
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

import com.welratec.mine.R;
import com.welratec.mine.ui.MineFragment;

/**
 * Binding for R.layout.fragment_mine. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 * The variable `fragment` (MineFragment) drives the click wiring: tvInvite and tvAbout call
 * fragment.click(view) once it is set.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MineFragment mFragment;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAbout,
      TextView tvInvite,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAbout = tvAbout;
    this.tvInvite = tvInvite;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the fragment, marks it dirty and schedules a rebind
   * that rewires the click listeners; null is accepted.
   */
  public abstract void setFragment(@Nullable MineFragment fragment);

  @Nullable
  public MineFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached and the caller
    // must attach it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the runtime finds for the view and layout, so the view must come from
    // R.layout.fragment_mine for the cast to hold.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
