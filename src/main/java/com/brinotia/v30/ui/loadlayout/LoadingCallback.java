/*
 * Loading-state view for LoadSir whose progress wheel spins while the view is attached and stops
 * when it is detached.
 */
package com.brinotia.v30.ui.loadlayout;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.brinotia.v30.R;
import com.pelviza.baselibrary.ui.ProgressWheel;

public class LoadingCallback extends Callback {
    private ProgressWheel pw;

    @Override
    protected int onCreateView() {
        return R.layout.load_layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // The wheel is looked up only once, and onAttach and onDetach rely on this lookup having
        // already run.
        if (pw == null) {
            pw = view.findViewById(R.id.pw);
        }
    }

    @Override
    public void onAttach(Context context, View view) {
        if (!pw.isSpinning())
            pw.startSpinning();
    }

    @Override
    public void onDetach() {
        if (pw.isSpinning())
            pw.stopSpinning();
    }

    @Override
    public boolean getSuccessVisible() {
        // Returns false so the success content is not kept visible under the loading view.
        return false;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
