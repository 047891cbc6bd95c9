/*
 * Binds the fragment_home layout and keeps final references to its tab strip, two pagers, list,
 * three SVGA image views, header texts and section containers, plus one bindable HomeFragment
 * variable. Instances come from inflating the layout or from binding a view already inflated from
 * it, always through ViewDataBinding.inflateInternal or bind with this layout id. The fragment
 * lives in mFragment: setFragment is left to a concrete subclass, and getFragment reads the field,
 * so it returns null until something assigns it.
 */
package com.welratec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.welratec.common.widget.tablayout.SlidingTabLayout;
import com.welratec.home.R;
import com.welratec.home.ui.HomeFragment;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView imgTitle1Fh;

  @NonNull
  public final ImageView imgTitle2Fh;

  @NonNull
  public final ImageView imgTitle3Fh;

  @NonNull
  public final TextView ivFilter;

  @NonNull
  public final ImageButton ivSearch;

  @NonNull
  public final ConstraintLayout layMoneySp;

  @NonNull
  public final ConstraintLayout layTopInfoFghome;

  @NonNull
  public final ConstraintLayout layVideoSp;

  @NonNull
  public final ConstraintLayout layVoiceSp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svga1;

  @NonNull
  public final SVGAImageView svga2;

  @NonNull
  public final SVGAImageView svga3;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvActivite;

  @NonNull
  public final TextView tvChildTitle1Fh;

  @NonNull
  public final TextView tvChildTitle2Fh;

  @NonNull
  public final TextView tvChildTitle3Fh;

  @NonNull
  public final TextView tvSp1State;

  @NonNull
  public final TextView tvSp2State;

  @NonNull
  public final TextView tvTitle1Fh;

  @NonNull
  public final TextView tvTitle2Fh;

  @NonNull
  public final TextView tvTitle3Fh;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Typed as a plain View, so only View methods such as visibility and layout parameters are
   * available on it.
   */
  @NonNull
  public final View viewTop;

  @Bindable
  protected HomeFragment mFragment;

  /**
   * Stores each of the 28 views once; mFragment is not a parameter and stays null after
   * construction.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, ImageView imgTitle1Fh, ImageView imgTitle2Fh, ImageView imgTitle3Fh,
      TextView ivFilter, ImageButton ivSearch, ConstraintLayout layMoneySp,
      ConstraintLayout layTopInfoFghome, ConstraintLayout layVideoSp, ConstraintLayout layVoiceSp,
      RecyclerView recyclerView, SVGAImageView svga1, SVGAImageView svga2, SVGAImageView svga3,
      SlidingTabLayout tabLayout, CollapsingToolbarLayout toolbarLayout, TextView tvActivite,
      TextView tvChildTitle1Fh, TextView tvChildTitle2Fh, TextView tvChildTitle3Fh,
      TextView tvSp1State, TextView tvSp2State, TextView tvTitle1Fh, TextView tvTitle2Fh,
      TextView tvTitle3Fh, ViewPager viewPager, ViewPager2 viewPager2, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.imgTitle1Fh = imgTitle1Fh;
    this.imgTitle2Fh = imgTitle2Fh;
    this.imgTitle3Fh = imgTitle3Fh;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.layMoneySp = layMoneySp;
    this.layTopInfoFghome = layTopInfoFghome;
    this.layVideoSp = layVideoSp;
    this.layVoiceSp = layVoiceSp;
    this.recyclerView = recyclerView;
    this.svga1 = svga1;
    this.svga2 = svga2;
    this.svga3 = svga3;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvActivite = tvActivite;
    this.tvChildTitle1Fh = tvChildTitle1Fh;
    this.tvChildTitle2Fh = tvChildTitle2Fh;
    this.tvChildTitle3Fh = tvChildTitle3Fh;
    this.tvSp1State = tvSp1State;
    this.tvSp2State = tvSp2State;
    this.tvTitle1Fh = tvTitle1Fh;
    this.tvTitle2Fh = tvTitle2Fh;
    this.tvTitle3Fh = tvTitle3Fh;
    this.viewPager = viewPager;
    this.viewPager2 = viewPager2;
    this.viewTop = viewTop;
  }

  public abstract void setFragment(@Nullable HomeFragment fragment);

  /**
   * Returns the field directly, which is null until something assigns mFragment.
   */
  @Nullable
  public HomeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home for the given parent; attachToRoot true adds the root view to that
    // parent right away.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from fragment_home.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
