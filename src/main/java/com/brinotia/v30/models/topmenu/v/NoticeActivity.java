/*
 * Paged notice list with pull-to-refresh, pull-up load-more and a day filter, driven by
 * NoticePresenter, which reports back through the public show methods. Three fields are shared by
 * every request path: factoryId, dateTime and page. Refresh, the no-data retry and picking a date
 * all reset page to 1. Load-more raises page first, and showError lowers it again after a failure.
 * showNoticeList builds a new adapter from the rows it receives. showMoreData only redraws the
 * adapter already built.
 */
package com.brinotia.v30.models.topmenu.v;

import android.annotation.SuppressLint;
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
import com.brinotia.v30.models.topmenu.adapter.NoticeAdapter;
import com.brinotia.v30.models.topmenu.m.NoticeDataModel;
import com.brinotia.v30.models.topmenu.p.NoticePresenter;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description：通知公告列表页面
 */
public class NoticeActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView toolbarTitle;
    private RelativeLayout rlContain;
    private RecyclerView rvNotice;
    private SmartRefreshLayout refreshLayout;
    private TextView noData;
    private TextView tvTime;
    private NoticePresenter presenter;
    private NoticeAdapter adapter;
    private LoadService loadService;
    /**
     * Sent with every request; it is set once in initData from the user's department type.
     */
    private String factoryId = "";//部门类型为3时为空
    private String userDeptType;//用户所在部门类型
    /**
     * Empty until a day is picked, then "yyyy-MM-dd". Once set, it is kept for refresh, load-more
     * and retry.
     */
    private String dateTime = "";
    /**
     * Page number, counting from 1.
     */
    private int page = 1;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.notice_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rlContain = (RelativeLayout) findViewById(R.id.rl_contain);

        initToolbar(toolbar);
        AutoUtils.setSize(this, false, 1080, 1920);//全局控件适配
        AutoUtils.auto(rlContain);//初始化动态适配
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        rvNotice = (RecyclerView) findViewById(R.id.rv_notice_list);
        noData = (TextView) findViewById(R.id.tv_no_data);
        // LoadSir wraps rlContain, so showLoading and showSuccess swap the loading and content
        // states over that container.
        loadService = LoadSir.getDefault().register(rlContain);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_latout);
        tvTime.setOnClickListener(this);
        noData.setOnClickListener(this);

        //配置refreshFlow
        setPullRefresher();

    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("通知公告");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setPullRefresher() {
        // With auto load-more off, the next page loads only when the user pulls the footer up.
        refreshLayout.setEnableAutoLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the chosen date and asks for the first page again.
                page = 1;
                presenter.loadNoticeList(factoryId, dateTime, page);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If it fails, showError steps it back, so
                // the next pull asks for the same page. Example: page 2 becomes 3, the request
                // fails, page returns to 2, and the next pull tries 3 again.
                page = page + 1;
                presenter.loadMoreNoticeData(factoryId, dateTime, page);

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userDeptType = SPHelper.getInstance().getUserDeptType(this);
        // Department type "3" sends an empty factoryId; any other type sends the user's department
        // id.
        if (TextUtils.equals("3", userDeptType)) {
            factoryId = "";
        } else {
            factoryId = SPHelper.getInstance().getUserDeptId(this);
        }
        presenter = new NoticePresenter(this);
        // First load: no date filter, page 1.
        presenter.loadNoticeList(factoryId, dateTime, page);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showDateSelector();
                break;
            // Retrying from the no-data text keeps the chosen date and starts again from page 1.
            case R.id.tv_no_data:
                // The loading layer is shown before the request; showSuccess or showNoData replace
                // it.
                showLoading();
                page = 1;
                presenter.loadNoticeList(factoryId, dateTime, page);
                break;
            default:
                break;
        }

    }

    //日期筛选器
    private void showDateSelector() {
        // Today is formatted as yyyy-MM-dd and split back into numbers to set the picker's last
        // selectable day.
        long beginTime = System.currentTimeMillis();
        Date beginDate = new Date(beginTime);
        String s = getTime(beginDate);
        String[] split = s.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 here is January; this call fixes the earliest
        // selectable day.
        startDate.set(2000, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The parsed month counts from 1, so 1 is subtracted. Example: "07" gives 7, which is
        // stored as Calendar month 6.
        endDate.set(year, month - 1, day);
        L.e("年=" + year + "月=" + month + "日=" + day);
        // Only year, month and day columns are shown. Choosing a day writes the same string to the
        // label and to dateTime, then reloads from page 1.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(getTime(date));
                dateTime = getTime(date);
                page = 1;
                L.e("切换日期后请求! " + dateTime);
                presenter.loadNoticeList(factoryId, dateTime, page);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on the current moment, which is the end of its allowed range.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * It takes no rows, so it shows only changes already made to the list the current adapter was
     * built with. It also closes the load-more footer.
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

    public void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadService.showSuccess();

    }

    /**
     * Only stops the header and footer; the list, visibility and loading state stay as they are.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Shows a toast and ends the refresh header and load-more footer. The list already shown stays.
     */
    public void showError() {
        T.showToast(this, "网络加载失败，请检查网络设置");
        // Only a failed load-more rolls the page back. Page 1 stays at 1, so a failed refresh or
        // first load is retried from the start.
        if (page > 1) {
            page = page - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The list is made INVISIBLE, not GONE. The no-data text becomes visible and tappable, and a
     * tap retries from page 1.
     */
    public void showNoData() {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setVisibility(View.INVISIBLE);
        noData.setVisibility(View.VISIBLE);
    }


    /**
     * Each call replaces the adapter and layout manager, so the list shows exactly the rows passed
     * in.
     */
    public void showNoticeList(List<NoticeDataModel.DataBean> dataBeans) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new NoticeAdapter(this, dataBeans);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoticeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                L.e("通知条目被点击");
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title", dataBeans.get(position).name);
                intent.putExtra("time", dataBeans.get(position).creTime);
                intent.putExtra("content", dataBeans.get(position).remark);
                intent.putExtra("depts", dataBeans.get(position).showDeptName);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so it is checked before being released.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
