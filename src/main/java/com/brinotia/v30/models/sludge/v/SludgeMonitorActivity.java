/*
 * Declares an activity with no setup of its own: it hands the sludge_activity_main layout to its
 * binding base class, and initUI leaves the binding untouched.
 */
package com.brinotia.v30.models.sludge.v;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.brinotia.v30.R;
import com.pelviza.baselibrary.base.BaseBindingActivity;

public class SludgeMonitorActivity extends BaseBindingActivity {

    @Override
    protected int getRootID() {
        return R.layout.sludge_activity_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, ViewDataBinding binding) {

    }
}
