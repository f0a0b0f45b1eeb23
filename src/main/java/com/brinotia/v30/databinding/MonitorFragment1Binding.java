/*
 * Wraps the monitor_fragment_1 layout, whose only bound view is a MonitorView1, held in mv. The
 * inflate overloads differ only in parent, attachment and component, and all of them reach
 * DataBindingUtil with R.layout.monitor_fragment_1. bind wraps an existing root instead of
 * inflating a new one.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrilor.lib_monitor.MonitorView1;
import com.brinotia.v30.R;

public abstract class MonitorFragment1Binding extends ViewDataBinding {
  @NonNull
  public final MonitorView1 mv;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its observed-field table; mv is
   * stored as given.
   */
  protected MonitorFragment1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MonitorView1 mv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mv = mv;
  }

  @NonNull
  public static MonitorFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A fragment's onCreateView passes false here, because the fragment manager adds the returned
   * root itself.
   */
  @NonNull
  public static MonitorFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorFragment1Binding>inflate(inflater, R.layout.monitor_fragment_1, root, attachToRoot, component);
  }

  @Nullable
  public static MonitorFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false, but with an explicit
   * component.
   */
  @NonNull
  public static MonitorFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorFragment1Binding>inflate(inflater, R.layout.monitor_fragment_1, null, false, component);
  }

  @NonNull
  public static MonitorFragment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of monitor_fragment_1 for the cast to this type to hold.
   */
  @NonNull
  public static MonitorFragment1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MonitorFragment1Binding)bind(component, view, R.layout.monitor_fragment_1);
  }
}
