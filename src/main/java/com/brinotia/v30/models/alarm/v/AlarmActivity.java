/*
 * Shows alarm counts in three tabs (day, month and year), each backed by a root fragment loaded
 * into one container. initUI wires up the tab views and fragments and wraps the load area in a
 * LoadSir service. initData reads factoryId from the intent and asks AlarmPresenter for the
 * counts. The presenter answers through showLoading, showError and showAlarmCount, which switch
 * the load area's state and write each count under its tab label. A reload from LoadSir repeats
 * the same request.
 */
package com.brinotia.v30.models.alarm.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.alarm.m.AlarmCountModel;
import com.brinotia.v30.models.alarm.p.AlarmPresenter;
import com.brinotia.v30.models.alarm.v.day.DayRootFragment;
import com.brinotia.v30.models.alarm.v.month.MonthRootFragment;
import com.brinotia.v30.models.alarm.v.year.YearRootFragment;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

public class AlarmActivity extends MyBaseActivity {

    /**
     * Indexes into mFragments, matching the order of the day, month and year tabs.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    private SupportFragment[] mFragments = new SupportFragment[3];
    private TextView tvDay;
    private TextView tvMonth;
    private TextView tvYear;
    private LoadService loadService;
    private AlarmPresenter p;
    private String factoryId;

    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void actionStart(Context c){
        c.startActivity(new Intent(c, AlarmActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.alarm_activity_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // AutoUtils is given a 720 by 1280 reference size before auto is applied to this activity.
        AutoUtils.setSize(this, false, 720, 1280);
        AutoUtils.auto(this);

        TextView tvName = (TextView) findViewById(R.id.tv_function_name);
        tvName.setText("参数报警");

        tvDay = (TextView) findViewById(R.id.tv_day);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvYear = (TextView) findViewById(R.id.tv_year);

        View llLoadLayout = findViewById(R.id.ll_loadLayout);

        // findFragment returns null on a fresh start. After the activity is recreated, the
        // fragments already exist and are only looked up again.
        DayRootFragment f = findFragment(DayRootFragment.class);
        if (f == null) {
            mFragments[FIRST] = DayRootFragment.newInstance();
            mFragments[SECOND] = MonthRootFragment.newInstance();
            mFragments[THIRD] = YearRootFragment.newInstance();

            // All three fragments are added at once and the one at index FIRST is shown, so the
            // day tab starts out selected.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);

            tvDay.setSelected(true);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = f;
            mFragments[SECOND] = findFragment(MonthRootFragment.class);
            mFragments[THIRD] = findFragment(YearRootFragment.class);

            // Select the tab whose restored fragment is the one currently shown.
            tvDay.setSelected(!mFragments[FIRST].isHidden());
            tvMonth.setSelected(!mFragments[SECOND].isHidden());
            tvYear.setSelected(!mFragments[THIRD].isHidden());
        }

        // The reload listener reuses the presenter and factoryId set in initData.
        loadService = LoadSir.getDefault().register(llLoadLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                p.loadAlarmCount(factoryId);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        factoryId = getIntent().getStringExtra("factoryId");

        p = new AlarmPresenter(this);
        p.loadAlarmCount(factoryId);
    }

    public void onClick(View v){
        // Each tab case shows its own fragment through showHideFragment and clears the other two
        // tabs, so exactly one tab stays selected.
        switch (v.getId()){
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_day:
                showHideFragment(mFragments[FIRST]);
                v.setSelected(true);
                tvMonth.setSelected(false);
                tvYear.setSelected(false);
                break;
            case R.id.tv_month:
                showHideFragment(mFragments[SECOND]);
                v.setSelected(true);
                tvDay.setSelected(false);
                tvYear.setSelected(false);
                break;
            case R.id.tv_year:
                showHideFragment(mFragments[THIRD]);
                v.setSelected(true);
                tvMonth.setSelected(false);
                tvDay.setSelected(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // p is only created in initData, so it is checked before being released.
        if(p != null){
            p.onDestroy();
        }
    }

    public void showAlarmCount(AlarmCountModel alarmCountModel) {
        // Replaces the loading or error state with the real content.
        loadService.showSuccess();

        // The count goes on a new line under the tab's current text, followed by 次. A tab reading
        // Day with a dayCount of 3 becomes Day, a line break, then 3次.
        String s_dayCount = String.format(Locale.getDefault(),"%s\n%s次", tvDay.getText(), alarmCountModel.dayCount);
        tvDay.setText(s_dayCount);

        String s_monthCount = String.format(Locale.getDefault(), "%s\n%s次", tvMonth.getText(), alarmCountModel.monthCount);
        tvMonth.setText(s_monthCount);

        String s_YearCount = String.format(Locale.getDefault(), "%s\n%s次", tvYear.getText(),  alarmCountModel.yearCount);
        tvYear.setText(s_YearCount);
    }

    public void showError(){
        // Shows the ErrorCallback state in place of the load area's content.
        loadService.showCallback(ErrorCallback.class);
    }

    public void showLoading(){
        loadService.showCallback(LoadingCallback.class);
    }
}
