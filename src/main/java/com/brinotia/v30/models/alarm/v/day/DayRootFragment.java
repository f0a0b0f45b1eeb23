/*
 * Container fragment for the day view: it uses the shared container layout and, on first lazy
 * init, places a DayFragment in fl_container.
 */
package com.brinotia.v30.models.alarm.v.day;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brinotia.v30.R;
import com.pelviza.baselibrary.base.BaseFragment;

/**
 * 报警首页-日期首页视图(父视图)
 *
 */
public class DayRootFragment extends BaseFragment {
    public static DayRootFragment newInstance() {
        return new DayRootFragment();
    }

    @Override
    protected int getRootID() {
        return R.layout.alarm_fragment_container;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Skips adding when a DayFragment child already exists, so no second copy is stacked.
        if (findChildFragment(DayFragment.class) == null) {
            loadRootFragment(R.id.fl_container, DayFragment.newInstance());
        }
    }
}
