/*
 * Holds typed references to the views of the e-login screen and the factories that create them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in the
 * library's bind, all with R.layout.activity_e_login. The object returned is the concrete subclass
 * that implements setActivity. Callers inflate or bind first and call setActivity afterwards;
 * until then the three clickable text views carry no click listener from this binding.
 */
package com.welratec.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.login.R;
import com.welratec.login.ui.ELoginActivity;

/**
 * Binding for R.layout.activity_e_login. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 * The variable `activity` (ELoginActivity) drives the click wiring: tvOther, tvWechat, tvQQ
 * call activity.click(view) once it is set.
 */
public abstract class ActivityELoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPrivacy;

  /**
   * The binding of the included layout_common_toolbar, not a View.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only tvOther, tvWechat and tvQQ are wired to clicks; cbPrivacy, tvNumber and tvAgreement are
   * reached by id alone.
   */
  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWechat;

  /**
   * Null until setActivity runs; getActivity returns whatever was last set, including null.
   */
  @Bindable
  protected ELoginActivity mActivity;

  /**
   * The views arrive in alphabetical order of field name, and several share the type TextView. A
   * subclass that passes them in the wrong order still compiles but stores the wrong view in a
   * field.
   */
  protected ActivityELoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPrivacy,
      LayoutCommonToolbarBinding toolbarLayout,
      TextView tvAgreement,
      TextView tvNumber,
      TextView tvOther,
      TextView tvQQ,
      TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPrivacy = cbPrivacy;
    this.toolbarLayout = toolbarLayout;
    this.tvAgreement = tvAgreement;
    this.tvNumber = tvNumber;
    this.tvOther = tvOther;
    this.tvQQ = tvQQ;
    this.tvWechat = tvWechat;
  }

  public abstract void setActivity(@Nullable ELoginActivity activity);

  @Nullable
  public ELoginActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityELoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityELoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityELoginBinding>inflateInternal(inflater, R.layout.activity_e_login, root, attachToRoot, component);
  }

  /**
   * With no parent, root is null and attachToRoot false, so the returned root view is detached and
   * takes no layout params from a parent.
   */
  @NonNull
  public static ActivityELoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityELoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityELoginBinding>inflateInternal(inflater, R.layout.activity_e_login, null, false, component);
  }

  public static ActivityELoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityELoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityELoginBinding)bind(component, view, R.layout.activity_e_login);
  }
}
