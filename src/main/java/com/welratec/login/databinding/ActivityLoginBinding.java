/*
 * Holds typed references to the views of the phone-login screen, together with the factories that
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in the library's bind, each with R.layout.activity_login. The object returned is the
 * concrete subclass that implements setActivity. The binding must exist before setActivity is
 * called, and only after that call do the three clickable views get a listener from it.
 */
package com.welratec.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.common.widget.ClearEditText;
import com.welratec.login.R;
import com.welratec.login.ui.LoginActivity;

/**
 * Binding for R.layout.activity_login. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 * The variable `activity` (LoginActivity) drives the click wiring: imgLogoLogin, flSendSms, ivAgreement
 * call activity.click(view) once it is set.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * ClearEditText is the shared widget from the common module; this binding only holds it and
   * attaches nothing to it.
   */
  @NonNull
  public final ClearEditText etMobile;

  @NonNull
  public final FrameLayout flSendSms;

  @NonNull
  public final ImageView imgLogoLogin;

  /**
   * ivAgreement receives clicks, while ivAgreement1 beside it is found by id only and gets no
   * listener.
   */
  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivAgreement1;

  /**
   * The binding of the included layout_common_toolbar, not a View.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAgreement;

  @Bindable
  protected LoginActivity mActivity;

  /**
   * Parameters follow alphabetical field order, and several are ImageViews, so a subclass passing
   * them out of order still compiles but stores the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etMobile,
      FrameLayout flSendSms,
      ImageView imgLogoLogin,
      ImageView ivAgreement,
      ImageView ivAgreement1,
      LayoutCommonToolbarBinding toolbarLayout,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobile = etMobile;
    this.flSendSms = flSendSms;
    this.imgLogoLogin = imgLogoLogin;
    this.ivAgreement = ivAgreement;
    this.ivAgreement1 = ivAgreement1;
    this.toolbarLayout = toolbarLayout;
    this.tvAgreement = tvAgreement;
  }

  /**
   * The subclass stores the activity, flags it dirty and schedules a rebind; a null value leads
   * the next pass to give the views a null listener.
   */
  public abstract void setActivity(@Nullable LoginActivity activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot false, so the returned view is detached
   * and ignores parent layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
