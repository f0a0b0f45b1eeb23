/*
 * Binding base for the main_me_fragment layout, holding final references to an image view, three
 * text views, a button, five relative-layout rows and a frame layout. MainMeFragmentBindingImpl
 * fills these through the protected constructor from the views it maps by id. The static inflate
 * and bind overloads resolve to DataBindingUtil or the inherited bind with this layout id, add the
 * default DataBindingComponent when none is given, and cast the result.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class MainMeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fl;
    @NonNull
    public final ImageView ivUserIcon;
    @NonNull
    public final RelativeLayout rlAboutUs;
    @NonNull
    public final RelativeLayout rlPrivacyPolicy;
    @NonNull
    public final RelativeLayout rlSuggess;
    @NonNull
    public final RelativeLayout rlUpdatePassword;
    @NonNull
    public final RelativeLayout rlVersion;
    /**
     * This is typed as Button, which is a TextView subclass, so text setters work on it too.
     */
    @NonNull
    public final Button tvLogout;
    @NonNull
    public final TextView tvUserCompany;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView userName;
    /**
     * Parameters follow the field names in alphabetical order, not their position in the layout.
     * MainMeFragmentBindingImpl reorders its mapped slots to match, so changing the order here
     * means changing that call as well.
     */
    protected MainMeFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    FrameLayout fl, ImageView ivUserIcon, RelativeLayout rlAboutUs, RelativeLayout
                                            rlPrivacyPolicy, RelativeLayout rlSuggess, RelativeLayout rlUpdatePassword,
                                    RelativeLayout rlVersion, Button tvLogout, TextView tvUserCompany, TextView tvVersion,
                                    TextView userName) {
        // MainMeFragmentBindingImpl passes 0 here, since this layout observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.fl = fl;
        this.ivUserIcon = ivUserIcon;
        this.rlAboutUs = rlAboutUs;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlSuggess = rlSuggess;
        this.rlUpdatePassword = rlUpdatePassword;
        this.rlVersion = rlVersion;
        this.tvLogout = tvLogout;
        this.tvUserCompany = tvUserCompany;
        this.tvVersion = tvVersion;
        this.userName = userName;
    }
    @NonNull
    public static MainMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root still supplies layout parameters but the view is returned
        // detached.
        return (MainMeFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_me_fragment, root, attachToRoot, component);
    }
    @Nullable
    public static MainMeFragmentBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable DataBindingComponent component) {
        // There is no parent at all, so the root is inflated without container layout parameters.
        return (MainMeFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_me_fragment, null, false, component
        );
    }
    @NonNull
    public static MainMeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast expects a view from main_me_fragment.
        return (MainMeFragmentBinding)bind(component, view, R.layout.main_me_fragment);
    }
}
