/*
 * Gives typed access to the three views of monitor_activity_root: a FrameLayout, an ImageView and
 * a support TabLayout. Every factory resolves to DataBindingUtil.inflate or ViewDataBinding.bind
 * with R.layout.monitor_activity_root. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so the binding holds only view
 * references.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinotia.v30.R;

public abstract class MonitorActivityRootBinding extends ViewDataBinding {
  /**
   * No child views of this container are bound here; anything placed inside it is added from
   * outside this class.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivGoback;

  /**
   * Tabs and their listeners are set up by callers; this class only hands over the view.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Views are stored in parameter order, so a subclass must pass flContainer, ivGoback and
   * tabLayout in that sequence.
   */
  protected MonitorActivityRootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivGoback, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivGoback = ivGoback;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static MonitorActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given but attachToRoot is false, root still supplies layout parameters for the
   * top view without the view being added to it.
   */
  @NonNull
  public static MonitorActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorActivityRootBinding>inflate(inflater, R.layout.monitor_activity_root, root, attachToRoot, component);
  }

  @Nullable
  public static MonitorActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonitorActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorActivityRootBinding>inflate(inflater, R.layout.monitor_activity_root, null, false, component);
  }

  @NonNull
  public static MonitorActivityRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from monitor_activity_root, since the layout id decides which subclass
   * is returned and cast.
   */
  @NonNull
  public static MonitorActivityRootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MonitorActivityRootBinding)bind(component, view, R.layout.monitor_activity_root);
  }
}
