/*
 * Exposes the background image, close icon, list and title of the dialog_speeddating_manlist
 * layout as final fields. Instances come from inflating the layout or from binding a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, and the overloads without a component pass DataBindingUtil's default one. The RecyclerView
 * is handed over as inflated, with no adapter or layout manager set here, so the caller must
 * attach both before it shows items.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welratec.home.R;

public abstract class DialogSpeeddatingManlistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBgTfd;

  @NonNull
  public final ImageView imgCloseSdml;

  @NonNull
  public final RecyclerView rlvFatePersionSdml;

  @NonNull
  public final TextView tvTitleSdml;

  /**
   * Each view is assigned once; the local field count only goes on to ViewDataBinding.
   */
  protected DialogSpeeddatingManlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBgTfd, ImageView imgCloseSdml,
      RecyclerView rlvFatePersionSdml, TextView tvTitleSdml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBgTfd = imgBgTfd;
    this.imgCloseSdml = imgCloseSdml;
    this.rlvFatePersionSdml = rlvFatePersionSdml;
    this.tvTitleSdml = tvTitleSdml;
  }

  @NonNull
  public static DialogSpeeddatingManlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeeddatingManlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeeddatingManlistBinding>inflateInternal(inflater, R.layout.dialog_speeddating_manlist, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeeddatingManlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to add the root view.
   */
  @Deprecated
  @NonNull
  public static DialogSpeeddatingManlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeeddatingManlistBinding>inflateInternal(inflater, R.layout.dialog_speeddating_manlist, null, false, component);
  }

  public static DialogSpeeddatingManlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views from dialog_speeddating_manlist, because ViewDataBinding chooses
   * the binding class by the layout id.
   */
  @Deprecated
  public static DialogSpeeddatingManlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeeddatingManlistBinding)bind(component, view, R.layout.dialog_speeddating_manlist);
  }
}
