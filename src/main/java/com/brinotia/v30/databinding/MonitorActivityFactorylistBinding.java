/*
 * Exposes the views of monitor_activity_factorylist, including a Baidu MapView, an MPAndroidChart
 * BarChart, a ProgressWheel and a RelativeLayout, along with the binding of an included toolbar
 * layout. Unlike the other bindings here, it also has a variable: the title sits in the @Bindable
 * field mTitle. Writes go through the abstract setTitle implemented by the concrete subclass, and
 * reads through getTitle. Factories inflate or bind R.layout.monitor_activity_factorylist and fall
 * back to the default component when none is given.
 */
package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.BarChart;
import com.brinotia.v30.R;
import com.pelviza.baselibrary.ui.ProgressWheel;

public abstract class MonitorActivityFactorylistBinding extends ViewDataBinding {
  @NonNull
  public final MapView baiduMapView;

  /**
   * A nested binding rather than a plain view, because the layout includes a separate toolbar
   * layout.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final BarChart realtimeMonitorBarChart;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final View shapeView;

  /**
   * Null until a title is stored; getTitle returns it as is.
   */
  @Bindable
  protected String mTitle;

  protected MonitorActivityFactorylistBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MapView baiduMapView, ToolbarBinding includeToolbar,
      ProgressWheel progressWheel, BarChart realtimeMonitorBarChart, RelativeLayout rlProgress,
      View shapeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baiduMapView = baiduMapView;
    this.includeToolbar = includeToolbar;
    // Registers the included binding as contained in this one, so it is rebound as part of this
    // binding's pass. The call must follow the field assignment because it is passed the field.
    setContainedBinding(this.includeToolbar);
    this.progressWheel = progressWheel;
    this.realtimeMonitorBarChart = realtimeMonitorBarChart;
    this.rlProgress = rlProgress;
    this.shapeView = shapeView;
  }

  /**
   * getTitle reads mTitle, so it reflects a new title only if the implementation stores the value
   * there.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MonitorActivityFactorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonitorActivityFactorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorActivityFactorylistBinding>inflate(inflater, R.layout.monitor_activity_factorylist, root, attachToRoot, component);
  }

  @Nullable
  public static MonitorActivityFactorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonitorActivityFactorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MonitorActivityFactorylistBinding>inflate(inflater, R.layout.monitor_activity_factorylist, null, false, component);
  }

  @NonNull
  public static MonitorActivityFactorylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id choosing this layout's subclass, so the view has to be the
   * root of monitor_activity_factorylist.
   */
  @NonNull
  public static MonitorActivityFactorylistBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MonitorActivityFactorylistBinding)bind(component, view, R.layout.monitor_activity_factorylist);
  }
}
