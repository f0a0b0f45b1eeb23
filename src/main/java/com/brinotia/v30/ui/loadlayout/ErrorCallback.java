/*
 * Supplies the error-state layout to LoadSir as a callback view with no extra behaviour.
 */
package com.brinotia.v30.ui.loadlayout;

import com.kingja.loadsir.callback.Callback;
import com.brinotia.v30.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.load_layout_error;
    }
}
