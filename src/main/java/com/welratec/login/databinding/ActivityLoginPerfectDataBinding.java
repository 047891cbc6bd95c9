/*
 * Holds typed references to the views of the perfect-data screen and the factories that create
 * them. All inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in the
 * library's bind, each with R.layout.activity_login_perfect_data. The object returned is the
 * subclass that implements setActivity. The six clickable views named in the class comment get
 * their listener only after setActivity; the others are plain references.
 */
package com.welratec.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.welratec.common.databinding.LayoutCommonToolbarBinding;
import com.welratec.login.R;
import com.welratec.login.ui.PerfectDataActivity;

/**
 * Binding for R.layout.activity_login_perfect_data. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 * The variable `activity` (PerfectDataActivity) drives the click wiring: ivAnim, svgaRefresh, tvAge, clBoy, clGirl, tvComplete
 * call activity.click(view) once it is set.
 */
public abstract class ActivityLoginPerfectDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBoy;

  @NonNull
  public final ConstraintLayout clGirl;

  /**
   * etCode and etName are not among the clicked views, so taps on them reach no activity method
   * through this binding.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final ImageView ivBoy;

  /**
   * ivBoySelect and ivGirlSelect are images separate from ivBoy and ivGirl, and none of the four
   * is clickable; taps on those choices land on the containers clBoy and clGirl.
   */
  @NonNull
  public final ImageView ivBoySelect;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivGirlSelect;

  /**
   * SVGAImageView comes from the SVGA player library; like the Lottie view ivAnim, it is a
   * clickable animation view rather than a static image.
   */
  @NonNull
  public final SVGAImageView svgaRefresh;

  /**
   * The binding of the included layout_common_toolbar, not a View.
   */
  @NonNull
  public final LayoutCommonToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGirl;

  @Bindable
  protected PerfectDataActivity mActivity;

  /**
   * Fifteen views arrive in alphabetical order of field name, with runs of ImageViews and
   * TextViews of one type. A subclass that swaps two of them still compiles but fills the wrong
   * fields.
   */
  protected ActivityLoginPerfectDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBoy,
      ConstraintLayout clGirl,
      EditText etCode,
      EditText etName,
      LottieAnimationView ivAnim,
      ImageView ivBoy,
      ImageView ivBoySelect,
      ImageView ivGirl,
      ImageView ivGirlSelect,
      SVGAImageView svgaRefresh,
      LayoutCommonToolbarBinding toolbarLayout,
      TextView tvAge,
      TextView tvBoy,
      TextView tvComplete,
      TextView tvGirl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBoy = clBoy;
    this.clGirl = clGirl;
    this.etCode = etCode;
    this.etName = etName;
    this.ivAnim = ivAnim;
    this.ivBoy = ivBoy;
    this.ivBoySelect = ivBoySelect;
    this.ivGirl = ivGirl;
    this.ivGirlSelect = ivGirlSelect;
    this.svgaRefresh = svgaRefresh;
    this.toolbarLayout = toolbarLayout;
    this.tvAge = tvAge;
    this.tvBoy = tvBoy;
    this.tvComplete = tvComplete;
    this.tvGirl = tvGirl;
  }

  /**
   * Implemented by the subclass, which keeps the activity and schedules a rebind that installs the
   * click listener.
   */
  public abstract void setActivity(@Nullable PerfectDataActivity activity);

  @Nullable
  public PerfectDataActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLoginPerfectDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPerfectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPerfectDataBinding>inflateInternal(inflater, R.layout.activity_login_perfect_data, root, attachToRoot, component);
  }

  /**
   * With no parent view, root is null and attachToRoot false, so the new root is detached and
   * ignores parent layout params.
   */
  @NonNull
  public static ActivityLoginPerfectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPerfectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPerfectDataBinding>inflateInternal(inflater, R.layout.activity_login_perfect_data, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login_perfect_data; the view must be that layout's
   * root.
   */
  public static ActivityLoginPerfectDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPerfectDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginPerfectDataBinding)bind(component, view, R.layout.activity_login_perfect_data);
  }
}
