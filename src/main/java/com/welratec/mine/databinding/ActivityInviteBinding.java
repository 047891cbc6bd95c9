/*
 * Holds typed references to every view of the R.layout.activity_invite screen, plus the
 * InviteActivity that screen binds to. The static inflate and bind factories pass that layout id
 * to ViewDataBinding, which builds the concrete subclass. The protected constructor then stores
 * each view exactly once, which is why every field is final. The bound activity is stored in
 * mActivity through the abstract setActivity, which the subclass implements so that the change
 * triggers a rebind. toolbarLayout is a nested binding object for an included toolbar layout
 * rather than a plain view.
 */
package com.welratec.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.common.widget.TextViewWithoutPaddings;
import com.welratec.mine.R;
import com.welratec.mine.ui.invite.InviteActivity;

/**
 * Callers obtain instances only through the static inflate and bind methods, because the
 * constructor is protected and the class is abstract.
 */
public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAward;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clShareBg;

  @NonNull
  public final ImageView imgExAwardRule;

  @NonNull
  public final ImageView imgShareCodeInvite;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgAward1;

  @NonNull
  public final ImageView ivBgAward2;

  @NonNull
  public final ImageView ivBgAwardTop;

  @NonNull
  public final ImageView ivBgAwardTop2;

  @NonNull
  public final ImageView ivQrBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ConstraintLayout layInviteTip;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final LinearLayout llInviteCode2;

  @NonNull
  public final LinearLayout llInviteName;

  /**
   * Nested binding for the included common toolbar; its own views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAward;

  /**
   * Custom text widget from the common module; the four fields of this type are held like the
   * plain TextViews.
   */
  @NonNull
  public final TextViewWithoutPaddings tvAwardOne;

  @NonNull
  public final TextViewWithoutPaddings tvAwardTwo;

  @NonNull
  public final TextViewWithoutPaddings tvBOne;

  @NonNull
  public final TextViewWithoutPaddings tvBTwo;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyCode2;

  @NonNull
  public final TextView tvCopyCodeName;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCode2;

  @NonNull
  public final TextView tvInviteName;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvTipInvite;

  @NonNull
  public final TextView tvTitelBottom1Invite1;

  @NonNull
  public final TextView tvTitelBottom2Invite1;

  @NonNull
  public final TextView tvTitelGetInvite1;

  @NonNull
  public final TextView tvTitelPayInvite1;

  @NonNull
  public final TextView tvTitleInvite1Top;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Bindable so a change can be announced through notifyPropertyChanged; the subclass reads it
   * during binding to route view clicks to the activity.
   */
  @Bindable
  protected InviteActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the concrete
   * subclass passes 1, for the toolbar binding. Arguments must arrive in the declared order, since
   * each is stored by position into the field of the same name.
   */
  protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAward, ConstraintLayout clBottom, ConstraintLayout clList,
      ConstraintLayout clShareBg, ImageView imgExAwardRule, ImageView imgShareCodeInvite,
      ImageView ivBg, ImageView ivBgAward1, ImageView ivBgAward2, ImageView ivBgAwardTop,
      ImageView ivBgAwardTop2, ImageView ivQrBg, ImageView ivQrcode,
      ConstraintLayout layInviteTip, LinearLayout llInviteCode, LinearLayout llInviteCode2,
      LinearLayout llInviteName, LayoutCommonToolbarBinding toolbarLayout, TextView tvAward,
      TextViewWithoutPaddings tvAwardOne, TextViewWithoutPaddings tvAwardTwo,
      TextViewWithoutPaddings tvBOne, TextViewWithoutPaddings tvBTwo, TextView tvCopy,
      TextView tvCopyCode2, TextView tvCopyCodeName, TextView tvInvite, TextView tvInviteCode,
      TextView tvInviteCode2, TextView tvInviteName, TextView tvQQ, TextView tvQrCode,
      TextView tvTipInvite, TextView tvTitelBottom1Invite1, TextView tvTitelBottom2Invite1,
      TextView tvTitelGetInvite1, TextView tvTitelPayInvite1, TextView tvTitleInvite1Top,
      TextView tvWechat, View viewLine, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAward = clAward;
    this.clBottom = clBottom;
    this.clList = clList;
    this.clShareBg = clShareBg;
    this.imgExAwardRule = imgExAwardRule;
    this.imgShareCodeInvite = imgShareCodeInvite;
    this.ivBg = ivBg;
    this.ivBgAward1 = ivBgAward1;
    this.ivBgAward2 = ivBgAward2;
    this.ivBgAwardTop = ivBgAwardTop;
    this.ivBgAwardTop2 = ivBgAwardTop2;
    this.ivQrBg = ivQrBg;
    this.ivQrcode = ivQrcode;
    this.layInviteTip = layInviteTip;
    this.llInviteCode = llInviteCode;
    this.llInviteCode2 = llInviteCode2;
    this.llInviteName = llInviteName;
    this.toolbarLayout = toolbarLayout;
    this.tvAward = tvAward;
    this.tvAwardOne = tvAwardOne;
    this.tvAwardTwo = tvAwardTwo;
    this.tvBOne = tvBOne;
    this.tvBTwo = tvBTwo;
    this.tvCopy = tvCopy;
    this.tvCopyCode2 = tvCopyCode2;
    this.tvCopyCodeName = tvCopyCodeName;
    this.tvInvite = tvInvite;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCode2 = tvInviteCode2;
    this.tvInviteName = tvInviteName;
    this.tvQQ = tvQQ;
    this.tvQrCode = tvQrCode;
    this.tvTipInvite = tvTipInvite;
    this.tvTitelBottom1Invite1 = tvTitelBottom1Invite1;
    this.tvTitelBottom2Invite1 = tvTitelBottom2Invite1;
    this.tvTitelGetInvite1 = tvTitelGetInvite1;
    this.tvTitelPayInvite1 = tvTitelPayInvite1;
    this.tvTitleInvite1Top = tvTitleInvite1Top;
    this.tvWechat = tvWechat;
    this.viewLine = viewLine;
    this.viewPager2 = viewPager2;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty so the new activity's click
   * handler is attached on the next pass.
   */
  public abstract void setActivity(@Nullable InviteActivity activity);

  /**
   * Returns null until setActivity has been called, or after it was called with null.
   */
  @Nullable
  public InviteActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The activity_invite layout id decides which layout is inflated and therefore which binding
    // class is produced.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached anywhere and carries no
   * parent layout params.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, null, false, component);
  }

  /**
   * For a view already inflated from activity_invite, for example one set as content elsewhere,
   * instead of inflating a new one.
   */
  public static ActivityInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to activity_invite, which the layout id passed here
    // selects.
    return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
  }
}
