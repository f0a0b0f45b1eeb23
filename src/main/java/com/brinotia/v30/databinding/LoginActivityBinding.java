/*
 * Typed view holder for the login_activity layout, holding final references to the login button,
 * the username and password inputs with their wrapping layouts, a show-password text view, an
 * image view and a loading view. Inflation and binding go through one overload chain: shorter
 * overloads add the default DataBindingComponent, a null parent or both, then delegate to
 * DataBindingUtil or the inherited bind with this layout id and cast the result.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btLogin;
    /**
     * Kept as a plain View rather than a nested binding, so the constructor does not register it
     * with setContainedBinding.
     */
    @NonNull
    public final View includeLoading;
    @NonNull
    public final ImageView ivSet;
    @NonNull
    public final TextInputEditText tiePassword;
    @NonNull
    public final TextInputEditText tieUsername;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputLayout tilUsername;
    @NonNull
    public final TextView tvShowPassword;
    protected LoginActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   Button btLogin, View includeLoading, ImageView ivSet, TextInputEditText tiePassword,
                                   TextInputEditText tieUsername, TextInputLayout tilPassword, TextInputLayout tilUsername,
                                   TextView tvShowPassword) {
        // localFieldCount sets how many observable local fields the runtime tracks for this
        // binding; the subclass passes it in.
        super(bindingComponent, root, localFieldCount);
        this.btLogin = btLogin;
        this.includeLoading = includeLoading;
        this.ivSet = ivSet;
        this.tiePassword = tiePassword;
        this.tieUsername = tieUsername;
        this.tilPassword = tilPassword;
        this.tilUsername = tilUsername;
        this.tvShowPassword = tvShowPassword;
    }
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (LoginActivityBinding)DataBindingUtil.inflate(inflater, R.layout.login_activity, root, attachToRoot, component);
    }
    @Nullable
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
        // The parent is null, so the root gets no layout parameters from a container and stays
        // detached.
        return (LoginActivityBinding)DataBindingUtil.inflate(inflater, R.layout.login_activity, null, false, component
        );
    }
    @NonNull
    public static LoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // This is only valid for a view whose layout is login_activity, given the cast.
        return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
    }
}
