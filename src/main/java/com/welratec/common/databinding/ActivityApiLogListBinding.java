/*
 * Gives typed references to the API-log list screen's search field, log list and clear button, so
 * callers need no findViewById. inflate creates the layout and its binding in one step. bind
 * attaches a binding to a view already inflated from that layout. Both use the default binding
 * component. The concrete subclass finds the views and passes them to the protected constructor.
 */
package com.welratec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welratec.common.R;

/**
 * Binding for R.layout.activity_api_log_list. Each public field holds the view with the matching
 * id in that layout and is assigned once, in the constructor.
 */
public abstract class ActivityApiLogListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final TextView tvClear;

  /**
   * _localFieldCount is how many observable fields the binding tracks. Subclasses pass in the
   * views they found.
   */
  protected ActivityApiLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView rvLogs, TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvLogs = rvLogs;
    this.tvClear = tvClear;
  }

  @NonNull
  public static ActivityApiLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityApiLogListBinding>inflateInternal(inflater, R.layout.activity_api_log_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApiLogListBinding bind(@NonNull View view) {
    return (ActivityApiLogListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_api_log_list);
  }
}
