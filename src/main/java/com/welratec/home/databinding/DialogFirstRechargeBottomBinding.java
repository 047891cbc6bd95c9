/*
 * Holds typed references to the views of the dialog_first_recharge_bottom layout and builds them
 * either by inflating that layout or by wrapping a view that already shows it. Every static
 * factory ends in one of two ViewDataBinding entry points, inflateInternal or bind, with this
 * layout id fixed. The shorter overloads only fill in DataBindingUtil's default component before
 * delegating. A concrete subclass finds the views and passes them to the constructor, which stores
 * each in a final field, so callers reach the three cards, the two pay-method rows, the price
 * texts and the confirm text without findViewById.
 */
package com.welratec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratec.common.widget.GradientTextView;
import com.welratec.home.R;

public abstract class DialogFirstRechargeBottomBinding extends ViewDataBinding {
  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final ImageView imgWxTag;

  @NonNull
  public final ImageView imgWxtagDialogfrb;

  @NonNull
  public final ImageView imgZfbTag;

  @NonNull
  public final ImageView imgZfbtagDialogfrb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layPayStyle;

  @NonNull
  public final LinearLayout layWxPayDialogfrb;

  @NonNull
  public final LinearLayout layZfbPayDialogfrb;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final GradientTextView tvGiftPrice;

  @NonNull
  public final TextView tvGiveBean;

  @NonNull
  public final TextView tvSureDialogfrb;

  @NonNull
  public final TextView tvViscount;

  @NonNull
  public final TextView tvWxTag;

  @NonNull
  public final TextView tvZfbTag;

  @NonNull
  public final TextView tvallPrice;

  /**
   * Takes the root view, the count of observed local fields (passed straight to ViewDataBinding),
   * and one view per public field; each view is assigned once here and never changes afterwards.
   */
  protected DialogFirstRechargeBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card1, CardView card2, CardView card3, ImageView imgWxTag,
      ImageView imgWxtagDialogfrb, ImageView imgZfbTag, ImageView imgZfbtagDialogfrb,
      ImageView ivClose, ImageView ivCover, LinearLayout layPayStyle, LinearLayout layWxPayDialogfrb,
      LinearLayout layZfbPayDialogfrb, TextView tvBean, GradientTextView tvGiftPrice,
      TextView tvGiveBean, TextView tvSureDialogfrb, TextView tvViscount, TextView tvWxTag,
      TextView tvZfbTag, TextView tvallPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.imgWxTag = imgWxTag;
    this.imgWxtagDialogfrb = imgWxtagDialogfrb;
    this.imgZfbTag = imgZfbTag;
    this.imgZfbtagDialogfrb = imgZfbtagDialogfrb;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layPayStyle = layPayStyle;
    this.layWxPayDialogfrb = layWxPayDialogfrb;
    this.layZfbPayDialogfrb = layZfbPayDialogfrb;
    this.tvBean = tvBean;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiveBean = tvGiveBean;
    this.tvSureDialogfrb = tvSureDialogfrb;
    this.tvViscount = tvViscount;
    this.tvWxTag = tvWxTag;
    this.tvZfbTag = tvZfbTag;
    this.tvallPrice = tvallPrice;
  }

  /**
   * Inflates a fresh copy of the layout for the given parent; with attachToRoot false the parent
   * only supplies layout parameters, and the caller adds the root view itself.
   */
  @NonNull
  public static DialogFirstRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFirstRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirstRechargeBottomBinding>inflateInternal(inflater, R.layout.dialog_first_recharge_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFirstRechargeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root has no parent layout parameters
   * until the caller adds it somewhere.
   */
  @Deprecated
  @NonNull
  public static DialogFirstRechargeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFirstRechargeBottomBinding>inflateInternal(inflater, R.layout.dialog_first_recharge_bottom, null, false, component);
  }

  public static DialogFirstRechargeBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout; the cast holds only for views from
   * dialog_first_recharge_bottom, because ViewDataBinding picks the binding class by that layout
   * id.
   */
  @Deprecated
  public static DialogFirstRechargeBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFirstRechargeBottomBinding)bind(component, view, R.layout.dialog_first_recharge_bottom);
  }
}
