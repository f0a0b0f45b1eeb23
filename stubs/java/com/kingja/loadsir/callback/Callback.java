// Stand-in for LoadSir (com.kingja.loadsir): one state of a registered view (loading, error,
// empty...), shown in place of or over the view's content. A subclass names its layout in
// onCreateView; a tap on that layout asks for a reload unless onReloadEvent consumes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view) {
        this.rootView = view;
    }

    /**
     * Gives this state the context it inflates in and the listener a tap on it reaches.
     */
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * The state's view, inflated from onCreateView the first time.
     */
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /**
     * A fresh instance of the same state, so each registered view has its own views.
     */
    public Callback copy() {
        try {
            return getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public no-argument constructor", e);
        }
    }

    protected abstract int onCreateView();

    /**
     * Called once the state's view is inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Called when the state is shown.
     */
    public void onAttach(Context context, View view) {
    }

    /**
     * Called when another state replaces this one.
     */
    public void onDetach() {
    }

    /**
     * Whether the content stays visible under this state; by default it is hidden.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * Return true to consume a tap on the state's view instead of asking for a reload.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
