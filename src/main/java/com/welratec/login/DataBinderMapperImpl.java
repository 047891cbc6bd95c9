/*
 * Finds the binding class for an inflated login-module layout. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * layout resource id into a local constant. getDataBinder checks the root's tag against the one
 * variant known for that layout and builds the matching binding, while the two inner tables answer
 * the reverse lookups by tag and by variable id. Layouts this module does not know yield null or
 * 0, leaving them to the mappers that collectDependencies lists.
 */
package com.welratec.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratec.login.databinding.ActivityELoginBindingImpl;
import com.welratec.login.databinding.ActivityLoginBindingImpl;
import com.welratec.login.databinding.ActivityLoginPerfectDataBindingImpl;
import com.welratec.login.databinding.DialogAgreementLoginBindingImpl;

import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the login module's layouts and view tags to their binding classes, in the same three
 * tables as the other modules' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because the lookup returns 0 for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYELOGIN = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYLOGINPERFECTDATA = 3;

  private static final int LAYOUT_DIALOGAGREEMENTLOGIN = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e_login, LAYOUT_ACTIVITYELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_perfect_data, LAYOUT_ACTIVITYLOGINPERFECTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_login, LAYOUT_DIALOGAGREEMENTLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads as 0, fails the test below and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this throws instead of
      // guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYELOGIN: {
          // Only the _0 variant of each layout exists here; any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_e_login_0".equals(tag)) {
            return new ActivityELoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPERFECTDATA: {
          if ("layout/activity_login_perfect_data_0".equals(tag)) {
            return new ActivityLoginPerfectDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_perfect_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENTLOGIN: {
          if ("layout/dialog_agreement_login_0".equals(tag)) {
            return new DialogAgreementLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked, but no layout here binds several roots, so this overload returns null
      // whenever it does not throw.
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
    // Unknown tags give 0, which callers read as no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id this module does not define.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper and the common module's mapper cover layouts outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welratec.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexed by the values in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the root tags that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_e_login_0", R.layout.activity_e_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_perfect_data_0", R.layout.activity_login_perfect_data);
      sKeys.put("layout/dialog_agreement_login_0", R.layout.dialog_agreement_login);
    }
  }
}
