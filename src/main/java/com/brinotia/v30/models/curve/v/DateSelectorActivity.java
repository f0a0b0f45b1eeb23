/*
 * Shows a calendar window pinned to the bottom of the screen, where the user picks a start day and
 * an end day no later than today, and returns both days to the activity that launched it. initUI
 * sizes the window and sets up the list. initData then builds or restores the months and the
 * CalendarSelector, attaches the selection listener and scrolls to the newest month. A completed
 * range reveals the commit row, and its button returns the two days and closes.
 */
package com.brinotia.v30.models.curve.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.DateUtils;
import com.garrilor.common.utils.ScreenUtils;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.curve.adapter.CalendarAdapter;
import com.tubb.calendarselector.library.CalendarSelector;
import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.SCDateUtils;
import com.tubb.calendarselector.library.SCMonth;
import com.tubb.calendarselector.library.SegmentSelectListener;

import java.util.ArrayList;

public class DateSelectorActivity extends MyBaseActivity {

    /**
     * Callers must handle REQUEST_CODE in onActivityResult. A confirmed pick comes back with
     * RESULT_CODE and FullDay extras under "startDay" and "endDay".
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 101;

    private ArrayList<SCMonth> scMonths;
    private CalendarSelector selector;
    /**
     * Set only by onSegmentSelect; onClick returns nothing until both are set.
     */
    private FullDay mStartDay;
    private FullDay mEndDay;
    private int currentYear, currentMonth;

    private RecyclerView rvCalendar;
    private LinearLayout fl_select;
    private LinearLayoutManager layoutManager;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, DateSelectorActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.anim_activity_bottom_in,
                R.anim.anim_activity_bottom_out);
    }


    @Override
    protected int getRootID() {
        return R.layout.curve_activity_date_selector;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);

        initWindow();
        rvCalendar = (RecyclerView) findViewById(R.id.rv_calendar);
        fl_select = (LinearLayout) findViewById(R.id.fl_select);

        //关闭item变化时的动画
        ((SimpleItemAnimator) rvCalendar.getItemAnimator()).setSupportsChangeAnimations(false);

        layoutManager = new LinearLayoutManager(this);
        rvCalendar.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentYear = SCDateUtils.getCurrentYear();
        currentMonth = SCDateUtils.getCurrentMonth();
        if (savedInstanceState != null) { //在弹窗的时候，如果被回收就会进来
            // Restoring both from the bundle keeps the months and any selection made before the
            // activity was recreated. The listener is attached after either branch because it is
            // an anonymous class bound to this instance.
            selector = savedInstanceState.getParcelable("selector");
            scMonths = savedInstanceState.getParcelableArrayList("months");
        } else {
            scMonths = getData();
            selector = new CalendarSelector(scMonths, 1);
        }

        selector.setSegmentSelectListener(new SegmentSelectListener() {

            @Override
            public void onSegmentSelect(FullDay startDay, FullDay endDay) {
                // Runs once a range is complete. Storing both days here is what lets onClick build
                // a result.
                mStartDay = startDay;
                mEndDay = endDay;
                showCommitButton();
            }

            @Override
            public boolean onInterceptSelect(FullDay selectingDay) {
                // Every new tap hides the commit row, so the row only shows again after
                // onSegmentSelect completes a fresh range.
                hideCommitButton();
                //选中的时间的时间戳，只具体到天，因为转换成的时间戳是00:00:00
                long selectingTS = DateUtils.date2TimeStamp(selectingDay.getYear() + "-"
                        + selectingDay.getMonth() + "-" + selectingDay.getDay(), "yyyy-MM-dd");
                //当前时间的时间戳
                long currentTS = DateUtils.getTimeStamp();

                //选择的日期必须在今天及之前
                if (selectingTS > currentTS) {
                    // Because selectingTS is the tapped day at midnight, today always passes,
                    // since its midnight is not after now. Any later day is answered with true
                    // after this toast.
                    T.showToast(DateSelectorActivity.this, "请选择今日及之前的日期");
                    return true;
                }
                return super.onInterceptSelect(selectingDay);
            }
        });

        rvCalendar.setAdapter(new CalendarAdapter(scMonths, selector, rvCalendar, this));
        // The last index is taken as the newest month; see MoveToPosition for how this call
        // behaves before the first layout.
        MoveToPosition(layoutManager, rvCalendar, scMonths.size() - 1); //定位到最新的日期

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("selector", selector);
        outState.putParcelableArrayList("months", scMonths);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStop() {
        // Finishing on every stop closes the picker whenever it leaves the screen, for example on
        // Home. Unless onClick already set RESULT_CODE, the launcher then gets no days.
        super.onStop();
        finish();
    }

    /**
     * Applies the bottom animations on every close path, including the one taken from onStop.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_bottom_in,
                R.anim.anim_activity_bottom_out);
    }

    /**
     * Makes the window full width, 500dp tall and anchored to the bottom. Zero decor padding lets
     * it reach the screen edges.
     */
    private void initWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.dp2px(this, 500);
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    /**
     * Hides the commit row first. Without both days the click ends there and the activity stays
     * open.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.bt_select_over) {
            hideCommitButton();
            Intent data = new Intent();
            if (this.mStartDay != null && this.mEndDay != null) {
                data.putExtra("startDay", this.mStartDay);
                data.putExtra("endDay", this.mEndDay);
                setResult(RESULT_CODE, data);
                finish();
            }
        }
    }

    /**
     * fl_select holds the commit button. These two toggles keep it visible only while a range
     * completed since the last tap is held.
     */
    private void showCommitButton() {
        if (fl_select.getVisibility() == View.GONE)
            fl_select.setVisibility(View.VISIBLE);
    }

    private void hideCommitButton() {
        int visiable = fl_select.getVisibility();
        if (visiable == View.VISIBLE)
            fl_select.setVisibility(View.GONE);
    }

    /**
     * 初始化日历表数据
     */
    public ArrayList<SCMonth> getData() {
        // Requests months from month 1 of the previous year through the current year and month.
        // initData treats the last entry as the newest.
        return (ArrayList<SCMonth>) SCDateUtils.generateMonths(currentYear - 1, 1,
                currentYear, currentMonth, 1);
    }

    /**
     * 使某个item滑动到RecyclerView顶部
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {


        // Before the first layout there are no children and both positions are -1, so any n of 0
        // or more takes the final branch.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // For an item at or above the first visible one, scrollToPosition brings n into view.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible item's child index is its offset from firstItem. For example, first 3,
            // last 6 and n 5 gives child 2, and scrolling by its top lifts it to the top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // For an item below the visible range, scrollToPosition only brings n into view, not
            // necessarily to the top.
            mRecyclerView.scrollToPosition(n);
        }
    }
}
