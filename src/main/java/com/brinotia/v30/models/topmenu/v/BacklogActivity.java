/*
 * Lists the user's pending items in a RecyclerView inside a SmartRefreshLayout and loads them
 * through a BacklogPresenter, which receives the user id, the date filter and a page number.
 * Pulling down reloads page 1, pulling up raises the page and asks for more, and picking a date
 * restarts from page 1 for that day. onResume requests page 1 again each time, using the presenter
 * and userId that initData sets. The public show methods switch between the list, the loading
 * callback, the no-data view and the refresh indicators. Tapping a row opens ExamineActivity with
 * that row's DataBean.
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.adapter.BacklogAdapter;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.p.BacklogPresenter;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BacklogActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView toolbarTitle;
    private TextView tvTime;
    private RecyclerView rvBacklog;
    private TextView noData;
    private RelativeLayout rlContain;
    private BacklogAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts empty and is only set by the date picker, in the yyyy-MM-dd form that getTime
     * produces; every list request sends its current value.
     */
    private String dateTime = "";//年月日数据
    /**
     * Page index starting at 1: reset to 1 on refresh and on a new date, raised by one before each
     * load-more request and lowered again when that request fails.
     */
    private int page = 1;
    private BacklogPresenter presenter;
    private String userId;
    private LoadService loadService;

    /**
     * Starts the activity with a plain intent and no extras, because this screen reads nothing
     * from its intent.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BacklogActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.backlog_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        tvTime = findViewById(R.id.tv_time);
        // INVISIBLE keeps the label's layout space; no code in this class sets it visible again,
        // although picking a date still updates its text.
        tvTime.setVisibility(View.INVISIBLE);
        rlContain = findViewById(R.id.rl_contain);
        rvBacklog = findViewById(R.id.rv_backlog_content);
        refreshLayout = findViewById(R.id.smart_backlog_laytout);
        noData = findViewById(R.id.tv_no_data);
        // Registering rlContain with LoadSir lets showLoading and showSuccess swap between the
        // loading callback and the real content.
        loadService = LoadSir.getDefault().register(rlContain);

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);

        tvTime.setOnClickListener(this);
        noData.setOnClickListener(this);

        setPullRefresher();
    }

    private void setPullRefresher() {
        // With auto load-more off, a further page is only requested when the user drags the footer
        // up.
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always starts again from the first page, whatever page load-more had
                // reached.
                page = 1;
                presenter.loadBacklogList(userId, dateTime, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, for example from 2 to 3, and
                // showError lowers it again if that request fails.
                page++;
                //加载更多数据
                presenter.loadMoreBacklogData(userId, dateTime, page);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Read once here, and every later request reuses this value.
        userId = SPHelper.getInstance().getUserId(this);
        presenter = new BacklogPresenter(this);
    }

    //初始化toolbar
    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("待办事项");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_time:
                //选择器
                showDateSelector();
                break;
            case R.id.tv_no_data:
                //重新进行加载
                presenter.loadBacklogList(userId, dateTime, page);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list each time the activity resumes, including the first display and every
        // return from ExamineActivity, from the first page again.
        page = 1;
        presenter.loadBacklogList(userId, dateTime, page);
    }

    /**
     * Opens a year-month-day picker that runs from 1 January 2000 to today. Today's bounds come
     * from formatting the current time with getTime and splitting the text on "-" into year, month
     * and day integers.
     */
    private void showDateSelector() {

        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String currentTime = getTime(date);
        String[] split = currentTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        Calendar startTime = Calendar.getInstance();
        // Calendar months count from zero, so 0 here means January.
        startTime.set(2000, 0, 1);

        Calendar endTime = Calendar.getInstance();
        //获取当前时间的年月日
        endTime.set(year, month - 1, day);
        L.e("年=" + year + "月=" + month + "日=" + day);
        // The setType flags show only the year, month and day columns. A confirmed date becomes
        // both the label text and the new filter, and the list is then reloaded from page 1.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                tvTime.setText(getTime(date));
                dateTime = getTime(date);
                page = 1;
                L.e("切换日期后请求! " + dateTime);
                presenter.loadBacklogList(userId, dateTime, page);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // The picker opens on the current moment, which is the upper end of its range.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Builds a new formatter with the default locale on each call. The same yyyy-MM-dd text is
     * used for display, for the filter and for the bounds in showDateSelector.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Hides the whole refresh layout and shows the no-data view, which retries when tapped, after
     * stopping both indicators so neither keeps spinning behind it.
     */
    public void showNoData() {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setVisibility(View.INVISIBLE);//隐藏刷新控件
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * Each result builds a new adapter and sets the layout manager again, so the list shown is
     * exactly data.data. The click listener captures that same list, so a position indexes the
     * rows on screen.
     */
    public void showBacklogList(BacklogDataModel data) {
        showSuccess();
        List<BacklogDataModel.DataBean> dataBeans = data.data;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        //初始化适配器
        adapter = new BacklogAdapter(this, dataBeans);
        rvBacklog.setLayoutManager(new LinearLayoutManager(this));
        rvBacklog.setAdapter(adapter);

        adapter.setOnItemClickListener(new BacklogAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                L.e("待办事项的条目被点击了");
                Intent intent = new Intent(BacklogActivity.this, ExamineActivity.class);
                // The DataBean goes as the Parcelable extra "data", which ExamineActivity reads
                // back with getParcelableExtra.
                intent.putExtra("data", dataBeans.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Only redraws the existing adapter over its current list. Before any list has been shown the
     * adapter is null, and then only the footer is stopped.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        refreshLayout.finishLoadMore();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Undoes showNoData: the refresh layout shows again, the no-data view is removed from layout
     * and LoadSir shows the content.
     */
    public void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);//显示刷新控件
        noData.setVisibility(View.GONE);
        loadService.showSuccess();
    }

    /**
     * Stops both indicators and changes no views, so whatever list was on screen stays there.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Keeps the current list on screen, steps a failed load-more's page back and ends the refresh
     * and load-more states.
     */
    public void showError() {
        T.showToast(this, "网络加载失败，请检查网络设置");
        // The check keeps the page at 1 or above. A failed load-more from page 2 to 3 falls back
        // to 2, while a failed page-1 load leaves it at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in initData, hence the null check before passing the
        // destroy on.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
