/*
 * Holds the background and top images, close icon, RecyclerView and a text view of the
 * dialog_today_fate layout. Instances are created by inflating that layout or by binding an
 * existing view of it. Each short factory adds DataBindingUtil's default component and delegates
 * to the deprecated overload, which calls ViewDataBinding.inflateInternal or bind with this layout
 * id. Fields are final and set once in the constructor, so a binding always points at the views it
 * was built with.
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

public abstract class DialogTodayFateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBgTfd;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rlvFatePersionTfd;

  @NonNull
  public final TextView tvOnkeyChatupTfd;

  /**
   * Assigns each of the five views once; the local field count is only passed to ViewDataBinding.
   */
  protected DialogTodayFateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBgTfd, ImageView imgTop, ImageView ivClose, RecyclerView rlvFatePersionTfd,
      TextView tvOnkeyChatupTfd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBgTfd = imgBgTfd;
    this.imgTop = imgTop;
    this.ivClose = ivClose;
    this.rlvFatePersionTfd = rlvFatePersionTfd;
    this.tvOnkeyChatupTfd = tvOnkeyChatupTfd;
  }

  /**
   * With attachToRoot false the parent only lends layout parameters, and the caller must add the
   * root view.
   */
  @NonNull
  public static DialogTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTodayFateBinding>inflateInternal(inflater, R.layout.dialog_today_fate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTodayFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTodayFateBinding>inflateInternal(inflater, R.layout.dialog_today_fate, null, false, component);
  }

  public static DialogTodayFateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only for a view inflated from dialog_today_fate.
   */
  @Deprecated
  public static DialogTodayFateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTodayFateBinding)bind(component, view, R.layout.dialog_today_fate);
  }
}
