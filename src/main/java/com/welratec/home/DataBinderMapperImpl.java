package com.welratec.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratec.home.databinding.DialogFirstRechargeBottomBindingImpl;
import com.welratec.home.databinding.DialogFirstRewardBindingImpl;
import com.welratec.home.databinding.DialogSpeeddatingManlistBindingImpl;
import com.welratec.home.databinding.DialogTodayFateBindingImpl;
import com.welratec.home.databinding.FragmentHomeBindingImpl;

import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home module's layouts and view tags to their binding classes, in the same three
 * tables as the other modules' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGFIRSTRECHARGEBOTTOM = 1;

  private static final int LAYOUT_DIALOGFIRSTREWARD = 2;

  private static final int LAYOUT_DIALOGSPEEDDATINGMANLIST = 3;

  private static final int LAYOUT_DIALOGTODAYFATE = 4;

  private static final int LAYOUT_FRAGMENTHOME = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_recharge_bottom, LAYOUT_DIALOGFIRSTRECHARGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_reward, LAYOUT_DIALOGFIRSTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speeddating_manlist, LAYOUT_DIALOGSPEEDDATINGMANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_today_fate, LAYOUT_DIALOGTODAYFATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFIRSTRECHARGEBOTTOM: {
          if ("layout/dialog_first_recharge_bottom_0".equals(tag)) {
            return new DialogFirstRechargeBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_recharge_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIRSTREWARD: {
          if ("layout/dialog_first_reward_0".equals(tag)) {
            return new DialogFirstRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEEDDATINGMANLIST: {
          if ("layout/dialog_speeddating_manlist_0".equals(tag)) {
            return new DialogSpeeddatingManlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speeddating_manlist is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTODAYFATE: {
          if ("layout/dialog_today_fate_0".equals(tag)) {
            return new DialogTodayFateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_today_fate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welratec.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_first_recharge_bottom_0", R.layout.dialog_first_recharge_bottom);
      sKeys.put("layout/dialog_first_reward_0", R.layout.dialog_first_reward);
      sKeys.put("layout/dialog_speeddating_manlist_0", R.layout.dialog_speeddating_manlist);
      sKeys.put("layout/dialog_today_fate_0", R.layout.dialog_today_fate);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
    }
  }
}
