/*
 * Gives typed access to the close icon and the two text views of the dialog_first_reward layout,
 * built either by inflating that layout or by binding a view that already shows it. The overloads
 * without a component fill in DataBindingUtil's default one and call the deprecated variant. That
 * variant reaches ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.welratec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.home.R;

public abstract class DialogFirstRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores the close icon and the reward and tip texts once; the local field count is only passed
   * on to ViewDataBinding.
   */
  protected DialogFirstRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvReward, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvReward = tvReward;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogFirstRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to the parent at once; with false the parent
   * only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static DialogFirstRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirstRewardBinding>inflateInternal(inflater, R.layout.dialog_first_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFirstRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFirstRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFirstRewardBinding>inflateInternal(inflater, R.layout.dialog_first_reward, null, false, component);
  }

  public static DialogFirstRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must have been inflated from
   * dialog_first_reward.
   */
  @Deprecated
  public static DialogFirstRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFirstRewardBinding)bind(component, view, R.layout.dialog_first_reward);
  }
}
