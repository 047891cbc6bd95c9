/*
 * Gives typed access to the views of the activity_main layout and to the MainActivity variable the
 * layout binds. The static inflate and bind methods go through ViewDataBinding, which picks the
 * concrete subclass for R.layout.activity_main. That subclass casts each view and passes it to the
 * constructor here. Most fields come straight from that constructor, while the two result-tip
 * views are found by id and tabLayout is built around navView. NavTabs lets callers address
 * bottom-navigation items by position, and each Tab it hands out selects its item by id.
 */
package com.welratec.bdmy.databinding;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welratec.bdmy.MainActivity;
import com.welratec.bdmy.R;
import com.welratec.bdmy.adapter.HomeBannerAdapter;
import com.welratec.bdmy.bean.HomeBannerBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Binding for R.layout.activity_main. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor. layResultTip and tvResultTip are not passed by
 * ActivityMainBindingImpl and are looked up by id here; tabLayout is the bottom navigation seen as
 * a tab strip.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Banner<HomeBannerBean, HomeBannerAdapter> banner;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgBgSpeeddating;

  @NonNull
  public final ImageView imgCloseBanner;

  @NonNull
  public final ImageView imgSpeedDating;

  @NonNull
  public final RoundedImageView imgUserAlert;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ConstraintLayout layBannerMan;

  @NonNull
  public final LinearLayout layResultTip;

  @NonNull
  public final ConstraintLayout laySpeeddatingTip;

  @NonNull
  public final FrameLayout layUserAlert;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final NavTabs tabLayout;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final TextView tvVideochat;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Assigned through setActivity, which the subclass implements; getActivity returns it as it is,
   * so it is null until set.
   */
  @Bindable
  protected MainActivity mActivity;

  /**
   * The subclass passes the views in already cast, in this parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner<HomeBannerBean, HomeBannerAdapter> banner, Button btn, Button btn1, Button btn2, ConstraintLayout container,
      ImageView imgBgSpeeddating, ImageView imgCloseBanner, ImageView imgSpeedDating,
      RoundedImageView imgUserAlert, CircleIndicator indicator, ConstraintLayout layBannerMan,
      ConstraintLayout laySpeeddatingTip, FrameLayout layUserAlert, BottomNavigationView navView,
      TextView tvVideochat, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btn = btn;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.container = container;
    this.imgBgSpeeddating = imgBgSpeeddating;
    this.imgCloseBanner = imgCloseBanner;
    this.imgSpeedDating = imgSpeedDating;
    this.imgUserAlert = imgUserAlert;
    this.indicator = indicator;
    this.layBannerMan = layBannerMan;
    // findViewById searches the whole tree under _root, including _root itself, and returns the
    // first view with that id.
    this.layResultTip = _root.findViewById(R.id.lay_result_tip);
    this.laySpeeddatingTip = laySpeeddatingTip;
    this.layUserAlert = layUserAlert;
    this.navView = navView;
    // Built from the constructor's navView argument, so it wraps the same view the navView field
    // holds.
    this.tabLayout = new NavTabs(navView);
    this.tvResultTip = _root.findViewById(R.id.tv_result_tip);
    this.tvVideochat = tvVideochat;
    this.viewPager2 = viewPager2;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; either way, root, if given,
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is fixed, so the view must be the root of an inflated
    // activity_main for the cast to hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  /**
   * The main screen's tabs are the bottom navigation items: tabAt(i) is menu item i, and selecting
   * it selects that item, which the navigation/ViewPager2 mediator turns into a page change.
   */
  public static final class NavTabs {
    private final BottomNavigationView navView;

    NavTabs(@NonNull BottomNavigationView navView) {
      this.navView = navView;
    }

    /** Returns null for an index outside the menu. */
    @Nullable
    public Tab tabAt(int index) {
      // The menu is read on every call, so items added or removed later are seen. For example,
      // with four items tabAt(3) gives the last item and tabAt(4) gives null.
      Menu menu = navView.getMenu();
      return index >= 0 && index < menu.size() ? new Tab(navView, menu.getItem(index).getItemId()) : null;
    }

    public static final class Tab {
      private final BottomNavigationView navView;
      /**
       * The item id is kept instead of the index, so a Tab keeps pointing at the same item even if
       * the menu order changes.
       */
      private final int itemId;

      Tab(BottomNavigationView navView, int itemId) {
        this.navView = navView;
        this.itemId = itemId;
      }

      public void select() {
        // setSelectedItemId runs the view's item-selected listener as a tap would. If that
        // listener returns false the item stays unselected, and an id that is not in the menu does
        // nothing.
        navView.setSelectedItemId(itemId);
      }
    }
  }
}
