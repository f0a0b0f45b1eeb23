/*
 * Holds the three views of the message_foot_view layout, a LinearLayout, a ProgressBar and a
 * TextView, and offers the same inflate and bind factories as the other bindings in this package.
 * All of the factories are routed to R.layout.message_foot_view. No variables are declared, so
 * callers change the views directly through the fields.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class MessageFootViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tv;

  /**
   * Fields are assigned in parameter order, so a subclass must pass loadLayout, pb and tv in
   * exactly that order.
   */
  protected MessageFootViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadLayout, ProgressBar pb, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadLayout = loadLayout;
    this.pb = pb;
    this.tv = tv;
  }

  @NonNull
  public static MessageFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root at once. A list adapter that adds
   * rows itself would pass false.
   */
  @NonNull
  public static MessageFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MessageFootViewBinding>inflate(inflater, R.layout.message_foot_view, root, attachToRoot, component);
  }

  @Nullable
  public static MessageFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and no attachment, so the top view's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static MessageFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MessageFootViewBinding>inflate(inflater, R.layout.message_foot_view, null, false, component);
  }

  @NonNull
  public static MessageFootViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from message_foot_view, since the layout id selects which subclass is cast
   * to this type.
   */
  @NonNull
  public static MessageFootViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MessageFootViewBinding)bind(component, view, R.layout.message_foot_view);
  }
}
