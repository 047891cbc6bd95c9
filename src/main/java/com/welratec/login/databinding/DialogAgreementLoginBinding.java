/*
 * Holds typed references to the agreement dialog layout's three text views and provides the static
 * ways to obtain one. Every inflate overload reaches inflateInternal with
 * R.layout.dialog_agreement_login and differs only in parent, attach flag and binding component.
 * bind wraps a view tree that is already inflated. The concrete object comes back from the data
 * binding lookup as DialogAgreementLoginBindingImpl, which fills the fields through the protected
 * constructor.
 */
package com.welratec.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.login.R;

/**
 * Binding for R.layout.dialog_agreement_login. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 */
public abstract class DialogAgreementLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is how many observed fields the subclass tracks;
   * DialogAgreementLoginBindingImpl passes 0.
   */
  protected DialogAgreementLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogAgreementLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgreementLoginBinding>inflateInternal(inflater, R.layout.dialog_agreement_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgreementLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAgreementLoginBinding>inflateInternal(inflater, R.layout.dialog_agreement_login, null, false, component);
  }

  public static DialogAgreementLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the dialog layout id to this type.
    return (DialogAgreementLoginBinding)bind(component, view, R.layout.dialog_agreement_login);
  }
}
