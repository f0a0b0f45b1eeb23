/*
 * Base for main-screen fragments that returns true for every back press: a press records its time
 * and shows a toast, and another press within two seconds finishes the host activity.
 */
package com.brinotia.v30.base;

import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.pelviza.baselibrary.base.BaseBindingFragment;

public abstract class BaseMainBindingFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> {

    /**
     * Starting at zero puts the first press outside the two-second window.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;
    @Override public boolean onBackPressedSupport() {      // second back press within WAIT_TIME exits
        if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
