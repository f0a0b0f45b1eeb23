// Stand-in for LoadSir (com.kingja.loadsir): registers an activity's content or a view as a target.
// The target is put inside a LoadLayout in its place, which shows it or one of the states given to
// beginBuilder()...commit(). Until a state is shown the target is hidden.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir loadSir;
    private Builder builder;

    private LoadSir() {
        this.builder = new Builder();
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /**
     * target is an Activity (its content view is wrapped) or a View; a tap on an error or empty
     * state reaches onReloadListener.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View oldContent;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            oldContent = content.getChildAt(0);
        } else {
            oldContent = (View) target;
        }
        Context context = oldContent.getContext();
        ViewGroup contentParent = (ViewGroup) oldContent.getParent();
        LoadLayout loadLayout = new LoadLayout(context, onReloadListener);
        if (contentParent != null) {
            int childIndex = contentParent.indexOfChild(oldContent);
            ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();
            contentParent.removeView(oldContent);
            contentParent.addView(loadLayout, childIndex, oldLayoutParams);
        }
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent));
        return new LoadService(loadLayout, builder.callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * Makes these states the ones getDefault() registers targets with.
         */
        public void commit() {
            getDefault().builder = this;
        }
    }
}
