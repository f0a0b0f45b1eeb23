/*
 * Lists abnormal alarm records for a chosen date, with pull-to-refresh and paged load-more, and
 * opens a detail screen for a tapped record. It holds the paging state (page, dateTime, userId)
 * and passes it to AbNormalPresenter on every request. The public show* methods move the screen
 * between loading, list, no-data and error states, and end any running refresh or load-more
 * animation. Refresh, date change, retry and every onResume reset page to 1 and reload. Load-more
 * raises page first, and showError rolls that increment back.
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
import com.brinotia.v30.models.topmenu.adapter.AbnormalAdapter;
import com.brinotia.v30.models.topmenu.m.AbnormalModel;
import com.brinotia.v30.models.topmenu.p.AbNormalPresenter;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 异常报警
 */

public class AbnormalActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Stays empty until a date is picked in showDateSelector. Every load sends whatever this field
     * holds.
     */
    private String dateTime = ""; //当前选中日期
    private LoadService loadService;
    private RelativeLayout rlContain;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvAbnormal;
    private AbnormalAdapter adapter;
    private TextView noData;
    private TextView tvTime;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page = 1;
    private AbNormalPresenter presenter;
    private TextView toolbarTitle;
    private String userId;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,AbnormalActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getRootID() {
        return R.layout.abnormal_activity;
    }
    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setOnClickListener(this);
        rvAbnormal = (RecyclerView) findViewById(R.id.rl_abnormal_content);
        rlContain = (RelativeLayout) findViewById(R.id.rl_contain);
        // Registers the container with LoadSir's default setup so showLoading and showSuccess can
        // swap an overlay over it.
        loadService = LoadSir.getDefault().register(rlContain);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_latout);
        noData = (TextView) findViewById(R.id.tv_no_data);
        noData.setOnClickListener(this);
        setPullRefresher();
        // Scales the views inside rlContain from a 1080x1920 design base, so it must run after the
        // views are found.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);
    }
    private String userDeptType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userDeptType = SPHelper.getInstance().getUserDeptType(this);
        // When the stored dept type equals "3", requests go out with an empty user id. Otherwise
        // the logged-in user's id from SPHelper is used.
        if (TextUtils.equals("3",userDeptType)){
            userId = "";
        }else {
            userId = SPHelper.getInstance().getUserId(AbnormalActivity.this);
        }
        // The presenter must exist before the refresh listeners, the retry click or onResume call
        // into it.
        presenter = new AbNormalPresenter(AbnormalActivity.this);
        presenter.LoadAbnormalData(userId,dateTime, page);
        showLoading();
    }
    private void setPullRefresher() {
        // Load-more runs only on an explicit pull-up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1 with the current date and user.
                page = 1;
                presenter.LoadAbnormalData(userId,dateTime, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, on page 2 a pull-up asks for page 3, and
                // if that fails showError sets page back to 2.
                page ++;
                presenter.LoadMoreAbnormalData(userId,dateTime, page);
            }
        });
    }
    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("异常报警");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_time://选择时间
                showDateSelector();
                break;
            case R.id.tv_no_data://点击重新加载
                // Retrying from the no-data text shows the loading overlay and reloads page 1.
                showLoading();
                page = 1;
                presenter.LoadAbnormalData(userId,dateTime, page);
                break;
        }
    }

    private void showDateSelector() {
        // Gets today's year, month and day by formatting the current time as yyyy-MM-dd, splitting
        // it on "-" and parsing the three parts as ints.
        long currenttimes = System.currentTimeMillis();//当前时间
        Date date1 = new Date(currenttimes);
        String currentTime = getTime(date1);
        String[] dataValue = currentTime.split("-");
        int currentYear = Integer.parseInt(dataValue[0]);
        int currentMonth = Integer.parseInt(dataValue[1]);
        int currentDay = Integer.parseInt(dataValue[2]);

        //注意：月份是从0开始
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month (1 to 12) is lowered by 1. This caps
        // the picker at today, so future dates cannot be chosen.
        endDate.set(currentYear,currentMonth-1,currentDay);
        L.e("年=" + currentYear + "月="+currentMonth+"日="+currentDay);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is shown and stored as yyyy-MM-dd, then the list reloads from
                // page 1 for that date.
                tvTime.setText(getTime(date));
                dateTime = getTime(date);
                page = 1;
                L.e("切换日期后请求! "+dateTime);
                presenter.LoadAbnormalData(userId,dateTime, page);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .setTitleText("")
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * Builds a new formatter on each call, using the default locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Shows the list area, hides the no-data text and removes the LoadSir overlay.
     */
    public void showSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadService.showSuccess();
    }

    /**
     * Runs when a request returns no records. It only stops the refresh and load-more animations,
     * leaving the current list and page as they are.
     */
    public void showEmpty(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Shows a toast and, above page 1, undoes the increment made in onLoadMore so the next pull-up
     * asks for the same page again. Page 1 is never lowered.
     */
    public void showError() {
        T.showToast(AbnormalActivity.this, "网络加载失败，请检查网络设置");
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Clears the overlay and hides the list, leaving the retry text as the only visible content.
     */
    public void showNoData() {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setVisibility(View.INVISIBLE);
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter and layout manager each time a first page arrives, so the list starts
     * again from the top.
     */
    public void showAbnormalList(List<AbnormalModel.DataBean> dataBeans) {
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new AbnormalAdapter(AbnormalActivity.this,dataBeans);
        rvAbnormal.setLayoutManager(new LinearLayoutManager(AbnormalActivity.this));
        rvAbnormal.setAdapter(adapter);
        // Copies the tapped record's fields into string extras. AbnormalDetailActivity reads them
        // back under the same keys, so both sides must keep the keys in step.
        adapter.setOnItemClickListener(new AbnormalAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                L.e("条目被点击");
                Intent intent = new Intent(AbnormalActivity.this, AbnormalDetailActivity.class);
                intent.putExtra("id",dataBeans.get(position).id);
                intent.putExtra("name",dataBeans.get(position).metricName);
                intent.putExtra("startTime",dataBeans.get(position).startTime);
                intent.putExtra("remark",dataBeans.get(position).remark);
                intent.putExtra("cheAlamSolution",dataBeans.get(position).cheAlamSolution);
                intent.putExtra("cheAlamReason",dataBeans.get(position).cheAlamReason);
                intent.putExtra("cheAlamExtraInfo",dataBeans.get(position).cheAlamExtraInfo);
                intent.putExtra("cheAlamSolveUserName",dataBeans.get(position).cheAlamSolveUserName);
                intent.putExtra("factoryName",dataBeans.get(position).factoryName);
                startActivity(intent);
            }
        });
    }


    /**
     * Only refreshes the existing adapter, because the new items already sit in the list it was
     * built with. If no adapter exists yet, only the load-more animation ends.
     */
    public void showMoreData() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the front, for example after a detail
        // record is submitted, so changes appear in the list.
        page = 1;
        presenter.LoadAbnormalData(userId,dateTime, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
