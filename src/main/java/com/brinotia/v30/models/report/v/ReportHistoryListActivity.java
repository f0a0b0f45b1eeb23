/*
 * Pages through the report history with a SmartRefreshLayout. Pull-to-refresh reloads page 1, and
 * load-more requests the next page, both through a ReportHistoryPresenter. mNextRequestPage is the
 * shared state: page 1 marks a response as a refresh, and showHistoryList advances it after each
 * successful response. Results replace the adapter's list on a refresh and are appended otherwise.
 * Tapping a row opens ReportDetailActivity with that row's report text, and the first request, for
 * page 1, is sent from initData.
 */
package com.brinotia.v30.models.report.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.report.adapter.ReportHistoryAdapter;
import com.brinotia.v30.models.report.m.ReportHistoryResult;
import com.brinotia.v30.models.report.p.ReportHistoryPresenter;

import java.util.List;

public class ReportHistoryListActivity extends MyBaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The page number the next request will use. A value of 1 means its response is handled as a
     * refresh.
     */
    private int mNextRequestPage = 1;
    private RecyclerView rvReport;
    private ReportHistoryAdapter reportHistoryAdapter;
    private ReportHistoryPresenter p;
    private LoadingPopupView loading;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ReportHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.report_history_list_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initToolbar();
        initRefreshLayout();
        initRv();

    }

    private void initRv() {
        rvReport = findViewById(R.id.rv_report);
        reportHistoryAdapter = new ReportHistoryAdapter(this);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(reportHistoryAdapter);
        // Only the row's reportInfo text is passed on, so the detail screen gets no other report
        // fields.
        reportHistoryAdapter.setOnItemClickListener(item -> {
            ReportDetailActivity.actionStart(this, item.reportInfo);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new ReportHistoryPresenter(this);
        p.getReportHistoryList(mNextRequestPage);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("日报历史");
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_latout);
        // Load-more fires only on an explicit pull-up, not when the list scrolls to its end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("下拉刷新");
                // Resets paging so that showHistoryList handles the response as a refresh and
                // replaces the list.
                mNextRequestPage = 1;
                if (p != null) {
                    p.getReportHistoryList(mNextRequestPage);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                L.e("加载更多");
                // mNextRequestPage already points at the next page after each successful load
                if (p != null) {
                    p.getReportHistoryList(mNextRequestPage);
                }
            }
        });

    }

    public void showHistoryList(List<ReportHistoryResult.Data> data) {
        if (loading != null) {
            loading.dismiss();
        }
        boolean isRefresh = false;
        // Refresh versus load-more is decided before the increment, because afterwards every check
        // would see a page above 1.
        if (mNextRequestPage == 1) {
            isRefresh = true;
        }
        // Example: the initial load uses page 1, replaces the list and sets the counter to 2. A
        // load-more then requests page 2, appends, and sets it to 3. A pull-to-refresh resets it
        // to 1. The counter advances even when the page comes back empty, and data must be
        // non-null because isEmpty is called on it.
        mNextRequestPage++;
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(true);
            // An empty first page only shows a toast and leaves any existing rows in place.
            if (data.isEmpty()) {
                T.showToast(this, "暂无数据");
            } else {
                reportHistoryAdapter.setNewData(data);
            }
        } else {
            smartRefreshLayout.finishLoadMore(true);
            if (data.isEmpty()) {
                T.showToast(this, "没有更多数据了");
            } else {
                reportHistoryAdapter.addData(data);
            }
        }
    }

    public void showError(String msg) {
        if (loading != null) {
            loading.dismiss();
        }
        // The counter is unchanged on failure, so it still tells which gesture to finish as
        // failed. A failed load-more leaves the same page number for the next try.
        if (mNextRequestPage == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadMore(false);
        }
        T.showToast(this, msg);
    }

    /**
     * The popup is built once and reused on later calls.
     */
    public void showLoading() {
        if (loading == null) {
            loading = new XPopup.Builder(this).asLoading();
        }
        loading.show();
    }
}
