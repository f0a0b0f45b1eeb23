// Stand-in for LoadSir (com.kingja.loadsir): the content state, whose view is the registered
// target itself.
package com.kingja.loadsir.callback;

import android.view.View;

public class SuccessCallback extends Callback {
    public SuccessCallback(View view) {
        super(view);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the content visible under another state or hides it.
     */
    public void showWithCallback(boolean successVisible) {
        getRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
