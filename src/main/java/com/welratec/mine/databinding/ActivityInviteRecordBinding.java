/*
 * Holds typed references to the views of R.layout.activity_invite_record (a search field and icon,
 * a refreshable list and a hint text) and the InviteRecordActivity bound to that layout. It
 * follows the same pattern as the invite screen: the static factories pass the layout id to
 * ViewDataBinding, the protected constructor stores each view once, and the activity is set
 * through the abstract setActivity.
 */
package com.welratec.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.mine.R;
import com.welratec.mine.ui.invite.InviteRecordActivity;

public abstract class ActivityInviteRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgSeach;

  @NonNull
  public final LinearLayout laySearchRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Nested binding for the included common toolbar; its views are reached through this object.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvHint;

  /**
   * Null until setActivity is called; a subclass implements that setter.
   */
  @Bindable
  protected InviteRecordActivity mActivity;

  /**
   * _localFieldCount is passed through to the base class, which tracks that many observable local
   * fields; arguments are stored by position into the fields of the same name.
   */
  protected ActivityInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView imgSeach, LinearLayout laySearchRoot, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, LayoutCommonToolbarBinding toolbarLayout,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imgSeach = imgSeach;
    this.laySearchRoot = laySearchRoot;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvHint = tvHint;
  }

  public abstract void setActivity(@Nullable InviteRecordActivity activity);

  @Nullable
  public InviteRecordActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot true adds the inflated layout to root.
    return ViewDataBinding.<ActivityInviteRecordBinding>inflateInternal(inflater, R.layout.activity_invite_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityInviteRecordBinding>inflateInternal(inflater, R.layout.activity_invite_record, null, false, component);
  }

  public static ActivityInviteRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_invite_record, the layout id passed
    // here.
    return (ActivityInviteRecordBinding)bind(component, view, R.layout.activity_invite_record);
  }
}
