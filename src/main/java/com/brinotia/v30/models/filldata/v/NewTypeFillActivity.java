/*
 * Lists the filled forms of one report type for a chosen factory, with pull-to-refresh and paged
 * loading. The intent extras set the title and report name, and initData asks the presenter for
 * the stored user's factory list. showFactoryFillList turns that list into popup names, picks the
 * starting factory's code and requests page 1. The presenter answers through showSuccess, which
 * replaces the adapter, or shoeMoreFillForm, which appends to the same list, while the empty,
 * error and loading methods swap the LoadSir view. The shared page and mFactoryId fields go with
 * every list request, and a row tap opens that form's record screen.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.adapter.InspectRecordListAdapter;
import com.brinotia.v30.models.filldata.adapter.NewTypeFillListAdapter;
import com.brinotia.v30.models.filldata.m.NewFactoryListBean;
import com.brinotia.v30.models.filldata.m.NewTypeFillListBean;
import com.brinotia.v30.models.filldata.p.NewTypeFillPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;

public class NewTypeFillActivity extends MyBaseActivity {

    private TextView tvRight;
    private ListView lvFillList;
    /**
     * Names shown in the factory popup: every factory's dept name for department type "3",
     * otherwise a single name, filled in showFactoryFillList.
     */
    private String[] factorys;
    private LoadService mLoadService;
    private NewTypeFillListAdapter mAdapter;
    private Button mBtCreat;
    private InspectRecordListAdapter adapter;
    /**
     * Dept code sent with each list request, set from the name matched in showFactoryFillList or
     * the name picked in the popup, and null until one of those runs.
     */
    private String mFactoryId;
    private String mUserId;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list object the adapter holds, so shoeMoreFillForm can append to it and only notify
     * the adapter.
     */
    private List<NewTypeFillListBean.DataBean> list;
    /**
     * Page of the last request: reset to 1 by pull-down, reload, restart and factory choice, and
     * raised by one before each load-more request.
     */
    private int page = 1;
    private String mReport_name;
    private String mName;
    private NewTypeFillPresenter mPresenter;
    private String checkFactory;//当前厂

    /**
     * Opens the screen with the toolbar title and the report name that every list request and the
     * new-form button pass on.
     */
    public static void actionStart(FillDataListActivity activity, String name, String reportName) {
        Intent intent = new Intent(activity, NewTypeFillActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("report_name", reportName);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.new_type_fill_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        LinearLayout llContent = findViewById(R.id.ll_cvs);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);
        initToolbar();
        lvFillList = findViewById(R.id.lv_new_fill_list);
        smartRefreshLayout = findViewById(R.id.smart_refresh_latout);
        // Wraps the refresh layout so LoadSir can swap it for the loading, empty or error views,
        // and a tap on those views starts again from page 1.
        mLoadService = LoadSir.getDefault().register(smartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 1;
                mPresenter.getNewFillFormList(mFactoryId, mReport_name, page);
            }
        });
        loadMore();
        mBtCreat = findViewById(R.id.bt_submit);
        mBtCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the new-form screen closes, onRestart reloads page 1, so a form created
                // there shows up in this list.
                NewFormActivity.actionStart(NewTypeFillActivity.this, mReport_name, mName);
            }
        });
    }

    /**
     * Auto load-more is off, so the next page is fetched only on a pull-up, through
     * getMoreFillFormList, while a pull-down fetches page 1 again through getNewFillFormList.
     */
    private void loadMore() {
        //加载更多和下拉刷新
        smartRefreshLayout.setEnableAutoLoadMore(false);//是否启用自动加载
        smartRefreshLayout.setEnableRefresh(true);//是否启用刷新
        smartRefreshLayout.setEnableLoadMore(true);//是否启用加载更多
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                L.e("下拉刷新");
                //刷新数据列表
                page = 1;
                mPresenter.getNewFillFormList(mFactoryId, mReport_name, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                L.e("加载更多");
                // The page moves forward before the answer arrives, for example from 2 to 3, and
                // the code shown here never moves it back when the presenter reports no more data.
                page = page + 1;
                //加载更多数据
                mPresenter.getMoreFillFormList(mFactoryId, mReport_name, page);
            }
        });
    }

    private void initToolbar() {
        // Reads the extras into fields that the list requests, the new-form button and the record
        // screen all use.
        mReport_name = getIntent().getStringExtra("report_name");
        mName = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(mName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand toolbar text opens the factory popup only once showFactoryFillList has
        // set its click listener.
        tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("厂切换");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is created here, and the reload, refresh and restart paths all call it;
        // onRestart checks it for null first.
        mPresenter = new NewTypeFillPresenter(this);
        mUserId = SPHelper.getInstance().getUserId(this);
        //获取厂名接口
        mPresenter.getFactoryList(mUserId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from the new-form or record
        // screen, and reloads page 1 for the current factory.
        if (mPresenter != null) {
            // 这里回调请求一次接口
            page = 1;
            mPresenter.getNewFillFormList(mFactoryId, mReport_name, page);
        }
    }

    /**
     * Handles a first-page answer: it builds a new adapter over the returned list, so any pages
     * appended earlier are dropped, and it stops the refresh animation.
     */
    public void showSuccess(List<NewTypeFillListBean.DataBean> data) {
        mLoadService.showSuccess();
        smartRefreshLayout.finishRefresh();
        list = data;
        mAdapter = new NewTypeFillListAdapter(this, list, mName);
        lvFillList.setAdapter(mAdapter);
        lvFillList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data is the same object that shoeMoreFillForm appends to, so a tap on a row from
                // a later page still finds its form id.
                String formId = data.get(position).getId();
                NewTypeFillRecordActivity.actionStart(NewTypeFillActivity.this, mReport_name, formId, mName);
            }
        });
    }


    /**
     * Built on the first tap and reused afterwards, so the popup keeps the names that factorys
     * held at that moment.
     */
    private CenterListPopupView popupView;
    public void showFactoryFillList(List<NewFactoryListBean.DataBean> lists) {
        if (lists != null){
            String deptType = SPHelper.getInstance().getUserDeptType(this);
            String deptId = SPHelper.getInstance().getUserDeptId(this);
            L.e("deptId="+deptId);
            // A department type of "3" is offered every factory in the list; any other type sees
            // only its own entry.
            if (TextUtils.equals(deptType,"3")){
                factorys = new String[lists.size()];
                for (int i = 0; i < lists.size(); i++) {
                    factorys[i] = lists.get(i).getDeptName();
                }
                // For this department type the literal "3" is stored as the factory id, while
                // other users store their dept id. A choice in the popup later overwrites either
                // one with a dept code.
                SPHelper.getInstance().saveFactoryId(this,"3");
            }else{
                factorys = new String[1];
                SPHelper.getInstance().saveFactoryId(this,deptId);
                // getFactoryByUserId answers only the user's own factories, so entry 0 is the user's.
                factorys[0] = lists.get(0).getDeptName();
            }

        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupView == null) {
                    popupView = new XPopup.Builder(NewTypeFillActivity.this)
                            .asCenterList("请选择厂", factorys,
                                    null, 0,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            L.e("选中:" + position + ",内容:" + text);
                                            // Maps the chosen name back to a dept code by its
                                            // first match. If two factories share a name, the
                                            // first one's code wins, and if none matches,
                                            // mFactoryId keeps its old value.
                                            for (int i = 0; i < lists.size(); i++) {
                                                if (TextUtils.equals(text, lists.get(i).getDeptName())) {
                                                    mFactoryId = lists.get(i).getDeptCode();
                                                    break;
                                                }
                                            }
                                            // Marks the chosen row so the reused popup shows it
                                            // checked when it opens again.
                                            popupView.setCheckedPosition(position);
                                            page = 1;
                                            mPresenter.getNewFillFormList(mFactoryId, mReport_name, page);
                                            // Stores the chosen factory's own id, which a factory
                                            // user's one-entry list doesn't give as index plus 3.
                                            SPHelper.getInstance().saveFactoryId(NewTypeFillActivity.this, mFactoryId);
                                        }
                                    });
                }
                popupView.show();
            }
        });
        // The first popup name picks the starting factory: its first name match in lists supplies
        // mFactoryId before the first request is sent.
        for (int i = 0; i < lists.size(); i++) {
            if (TextUtils.equals(factorys[0], lists.get(i).getDeptName())) {
                mFactoryId = lists.get(i).getDeptCode();
                break;
            }
        }
        // Sends the current page, which is still 1 on the first load.
        if (mPresenter != null) {
            // 这里回调请求一次接口
            mPresenter.getNewFillFormList(mFactoryId, mReport_name, page);
        }
    }

    /**
     * Stops the load-more footer, shows the no-more-data toast and puts the empty view over the
     * list.
     */
    public void showEmpty() {
        smartRefreshLayout.finishLoadMore();
        T.showToast(this, "暂无更多数据");
        mLoadService.showCallback(EmptyCallback.class);

    }

    public void showError() {
        smartRefreshLayout.finishLoadMore();
        mLoadService.showCallback(ErrorCallback.class);
    }

    public void showSuccess() {
        mLoadService.showCallback(SuccessCallback.class);
    }

    public void showLoading() {
        mLoadService.showCallback(LoadingCallback.class);
    }

    /**
     * Appends a later page to the adapter's list. An empty page still notifies the adapter and
     * stops the footer.
     */
    public void shoeMoreFillForm(List<NewTypeFillListBean.DataBean> data) {
        if (data.size() > 0) {
            list.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Ends a load-more that brought no rows, leaving the shown list as it is.
     */
    public void shoeNoMoreData() {
        T.showToast(this, "暂无更多数据");
        smartRefreshLayout.finishLoadMore();
    }
}
