/*
 * Container fragment for the month view: it inflates the container layout itself and, on first
 * lazy init, places a MonthFragment in fl_container.
 */
package com.brinotia.v30.models.alarm.v.month;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.v30.R;
import com.pelviza.baselibrary.base.BaseBindingFragment;

/**
 * 报警首页-月份首页视图(父视图)
 */
public class MonthRootFragment extends BaseBindingFragment{
    public static MonthRootFragment newInstance() {
        return new MonthRootFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view comes from this inflate rather than from getRootID, which returns 0.
        return inflater.inflate(R.layout.alarm_fragment_container, container, false);
    }

    @Override
    protected int getRootID() {
        return 0;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Adds the child only if none is already attached, so there is never a duplicate
        // MonthFragment.
        if (findChildFragment(MonthFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MonthFragment.newInstance());
        }
    }
}
