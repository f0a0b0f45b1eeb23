/*
 * Shows a paged task list for one user and one date, with pull-to-refresh, pull-up load-more, a
 * date picker and a tap-to-retry view. initData fixes userId (empty for department type "3",
 * otherwise the stored id) and asks TaskPresenter for page 1. The presenter answers through
 * showTaskList, showMoreData, showNoData, showEmpty and showError. userId, dateTime and page are
 * shared by every request; refresh, retry and a new date all reset page to 1.
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.adapter.TaskAdapter;
import com.brinotia.v30.models.topmenu.m.TaskModel;
import com.brinotia.v30.models.topmenu.p.TaskPresenter;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 播报助手列表
 */
public class TaskActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * 播报助手列表
     */
    private RecyclerView taskContent;
    /**
     * 播报助手Presenter
     */
    private TaskPresenter presenter;
    /**
     * ToolBar title
     */
    private TextView toolbarTitle;
    /**
     * 日期选择
     */
    private TextView tvTime;
    /**
     * 抽离出父布局
     */
    private RelativeLayout rlContain;
    /**
     * 加载失败点击重新加载
     */
    private TextView noData;
    /**
     * 数据刷新
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户部门类型
     */
    private String userDeptType;
    /**
     * 初始日期
     */
    private String dateTime = "";
    /**
     * 加载页面
     */
    private LoadService loadService;
    /**
     * 当前页
     */
    private int page = 1;

    /**
     * Null until the first page arrives, which is why showMoreData checks it; showTaskList builds
     * a new one for each first-page result.
     */
    private TaskAdapter adapter;

    /**
     * 播报助手列表activty跳转
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // Plain start with no request code, so this screen returns nothing to its caller.
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.task_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        tvTime = findViewById(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setOnClickListener(this);

        taskContent = findViewById(R.id.rl_task_content);
        rlContain = findViewById(R.id.rl_contain);
        noData = findViewById(R.id.tv_no_data);
        // The loading, success and error states are swapped over rlContain through this service,
        // so showLoading covers the list area rather than the whole activity.
        loadService = LoadSir.getDefault().register(rlContain);
        refreshLayout = findViewById(R.id.smart_refresh_latout);
        setPullRefresher();

        noData.setOnClickListener(this);

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);
    }

    /**
     * Load-more fires only on an explicit pull up. A refresh resets to page 1, and load-more
     * advances the page before requesting, so page holds the last page asked for until a request
     * fails, which steps it back.
     */
    private void setPullRefresher() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Refresh sends the current dateTime, so a picked date stays in effect across
                // pulls.
                presenter.loadTaskData(userId, dateTime, page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                presenter.loadMoreTaskData(userId, dateTime, page);
            }
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("播报助手");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userDeptType = SPHelper.getInstance().getUserDeptType(this);
        // userId is decided once here and reused by every later request from this screen.
        if (TextUtils.equals("3", userDeptType)) {
            userId = "";
        } else {
            userId = SPHelper.getInstance().getUserId(this);
        }
        presenter = new TaskPresenter(this);
        // The first request goes out with the initial dateTime, and tvTime shows no chosen date
        // until the picker is used.
        presenter.loadTaskData(userId, dateTime, page);
        showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_data: {
                showLoading();
                // The retry sends the picked date and restarts paging at 1.
                page = 1;
                presenter.loadTaskData(userId, dateTime, page);
                break;
            }
            case R.id.tv_time: {
                showDateSelector();
                break;
            }
        }
    }

    /**
     * 显示时间选择器
     */
    private void showDateSelector() {
        // Today is formatted as yyyy-MM-dd and split back into numbers to set the picker's upper
        // bound, so no future date can be chosen.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String time = getTime(date);
        String[] split = time.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        Calendar startTime = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January, and month - 1 below turns a
        // parsed month such as "03" (3) into index 2.
        startTime.set(2000, 0, 1);
        Calendar endTime = Calendar.getInstance();
        endTime.set(year, month - 1, day);
        L.e("年=" + year + "月=" + month + "日=" + day);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(getTime(date));
                // The same yyyy-MM-dd string is shown in tvTime and stored for every later refresh
                // and load-more.
                dateTime = getTime(date);
                page = 1;
                L.e("切换日期后请求! " + dateTime);
                presenter.loadTaskData(userId, dateTime, page);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // The picker always opens on today rather than on the date picked earlier.
        pvTime.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
        pvTime.show();
    }

    private String getTime(Date date) {
        // The pattern zero-pads month and day, so the result always splits on "-" into exactly
        // three numeric parts.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Makes the list visible again and hides the retry text that showNoData may have shown.
     */
    public void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadService.showSuccess();
    }

    /**
     * Only stops the refresh and load-more animations; page keeps the value just requested and the
     * list is left as it is.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void showError() {
        com.garrilor.common.utils.T.showToast(this, "网络加载失败，请检查网络设置");
        // Only load-more pages are stepped back, so a failed refresh stays at 1; if load-more
        // asked for page 3 and failed, page returns to 2 and the next pull asks for 3 again.
        if (page > 1) {
            page -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * A new adapter and layout manager are set on each first-page result, so refresh, retry or a
     * date change replaces all rows instead of adding to them.
     */
    public void showTaskList(List<TaskModel.DataBean> data) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new TaskAdapter(this, data);
        taskContent.setLayoutManager(new LinearLayoutManager(this));
        taskContent.setAdapter(adapter);
    }

    /**
     * Only notifies the existing adapter, so new rows show only if the list that adapter was built
     * with has gained them.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * The loading view is dismissed and the list hidden with INVISIBLE, so tv_no_data is what the
     * user sees and can tap to retry.
     */
    public void showNoData() {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setVisibility(View.INVISIBLE);
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen closes, since its callbacks act on
        // this activity's views.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
