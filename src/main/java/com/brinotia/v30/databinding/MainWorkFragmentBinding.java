/*
 * Holds typed references to the views of the main_work_fragment layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.main_work_fragment, which
 * builds the concrete subclass. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so a subclass must hand the views over in the exact parameter order. No binding
 * variables are declared, so the class carries view references only and no data.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.v30.R;

/**
 * Abstract with a protected constructor, so callers get instances only through the factories
 * below, which return the subclass built for this layout.
 */
public abstract class MainWorkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmAlarm;

  @NonNull
  public final FrameLayout fmBacklog;

  @NonNull
  public final FrameLayout fmNotice;

  @NonNull
  public final FrameLayout fmTask;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBacklog;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivRedAlarm;

  @NonNull
  public final ImageView ivRedBacklog;

  @NonNull
  public final ImageView ivRedNotice;

  @NonNull
  public final ImageView ivRedTask;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final RelativeLayout rlAlarm;

  @NonNull
  public final RelativeLayout rlBacklog;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlTask;

  /**
   * The only list view in the layout; its adapter and layout manager must be set by the caller,
   * because nothing in this class supplies them.
   */
  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvBacklog;

  @NonNull
  public final TextView tvNotice;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the subclass passes 0. Each view parameter is stored unchanged in the field of the same name,
   * so swapping two arguments of the same type would wire the wrong view without any error.
   */
  protected MainWorkFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fmAlarm, FrameLayout fmBacklog, FrameLayout fmNotice,
      FrameLayout fmTask, ImageView ivAlarm, ImageView ivBacklog, ImageView ivNotice,
      ImageView ivRedAlarm, ImageView ivRedBacklog, ImageView ivRedNotice, ImageView ivRedTask,
      ImageView ivTask, LinearLayout llMsg, RelativeLayout rlAlarm, RelativeLayout rlBacklog,
      RelativeLayout rlNotice, RelativeLayout rlTask, RecyclerView rvMenuList, TextView tvAlarm,
      TextView tvBacklog, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmAlarm = fmAlarm;
    this.fmBacklog = fmBacklog;
    this.fmNotice = fmNotice;
    this.fmTask = fmTask;
    this.ivAlarm = ivAlarm;
    this.ivBacklog = ivBacklog;
    this.ivNotice = ivNotice;
    this.ivRedAlarm = ivRedAlarm;
    this.ivRedBacklog = ivRedBacklog;
    this.ivRedNotice = ivRedNotice;
    this.ivRedTask = ivRedTask;
    this.ivTask = ivTask;
    this.llMsg = llMsg;
    this.rlAlarm = rlAlarm;
    this.rlBacklog = rlBacklog;
    this.rlNotice = rlNotice;
    this.rlTask = rlTask;
    this.rvMenuList = rvMenuList;
    this.tvAlarm = tvAlarm;
    this.tvBacklog = tvBacklog;
    this.tvNotice = tvNotice;
  }

  /**
   * Adds the inflated view to root only when attachToRoot is true. With a null root, the layout
   * parameters of the top view are not resolved against any parent.
   */
  @NonNull
  public static MainWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MainWorkFragmentBinding>inflate(inflater, R.layout.main_work_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as passing null and false to the
   * four-argument form.
   */
  @Nullable
  public static MainWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MainWorkFragmentBinding>inflate(inflater, R.layout.main_work_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from main_work_fragment instead of inflating a new one.
   */
  @NonNull
  public static MainWorkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id selects this layout's subclass. The view is expected to
   * be the root of main_work_fragment.
   */
  @NonNull
  public static MainWorkFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MainWorkFragmentBinding)bind(component, view, R.layout.main_work_fragment);
  }
}
