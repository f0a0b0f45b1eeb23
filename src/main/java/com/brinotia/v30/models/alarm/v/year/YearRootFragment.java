/*
 * Holds the yearly warning analysis inside fl_container. On lazy init it loads a new YearFragment
 * as root only when no child YearFragment exists yet, so a restored child is not duplicated.
 */
package com.brinotia.v30.models.alarm.v.year;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brinotia.v30.R;
import com.pelviza.baselibrary.base.BaseFragment;

/**
 * 预警年分析
 */

public class YearRootFragment extends BaseFragment {
    public static YearRootFragment newInstance() {
        return new YearRootFragment();
    }

    @Override
    protected int getRootID() {
        return R.layout.alarm_fragment_container;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (findChildFragment(YearFragment.class) == null) {
            loadRootFragment(R.id.fl_container, YearFragment.newInstance());
        }
    }
}
