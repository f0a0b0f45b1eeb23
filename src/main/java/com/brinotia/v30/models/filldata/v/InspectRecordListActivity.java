/*
 * Shows a paged, pull-to-refresh list of inspection records for one selected factory, and lets the
 * user switch factories from a toolbar popup. initData creates the presenter and asks it for the
 * factory list. The presenter answers through showFactoryFillList, which picks a default factory
 * into checkFactory and requests page 1 of records. Records come back through
 * showInspectRecordList (first page, merged with locally saved fills) or showInspectRecordListMore
 * (appended pages). The page counter and checkFactory are shared by the refresh, reload, restart
 * and popup paths, and the show methods switch the LoadSir overlay between loading, empty, error
 * and content.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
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
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.m.InspectRecordResult;
import com.brinotia.v30.models.filldata.p.InspectRecordListPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

public class InspectRecordListActivity extends MyBaseActivity {
    private InspectRecordListPresenter p;
    private RecyclerView rvFillRecordList;
    private InspectRecordListAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadService loadService;
    /**
     * 1-based index of the last requested page; every fresh load resets it to 1 and load-more
     * pre-increments it.
     */
    private int page = 1;
    private TextView tvRight;
    private CenterListPopupView popupView;
    /**
     * Popup choices, filled by showFactoryFillList with every factory name or with only the user's
     * own factory.
     */
    private String factorys[];
    /**
     * Factory whose attr6 keys every record request and the local fill lookup; null until
     * showFactoryFillList or the popup picks one, and the reload and restart paths skip loading
     * while it is null.
     */
    private FactoryListFillBean.FactoryInfo checkFactory;
    private Button btSubmit;

    /**
     * Starts the screen with no extras; all data is fetched after creation.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, InspectRecordListActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_fill_record_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        View llContent = findViewById(R.id.csv);
        // Registers a 1080x1920 design size with AutoUtils and then applies it to the content view
        // before the other views are looked up.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);
        initToolbar();
        rvFillRecordList = findViewById(R.id.rv_fill_record_list);
        smartRefreshLayout = findViewById(R.id.smart_refresh_latout);
        // Wraps the refresh layout so LoadSir can swap it for loading, empty or error views; retry
        // reloads page 1 only once a factory has been chosen.
        loadService = LoadSir.getDefault().register(smartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (checkFactory != null) {
                    page = 1;
                    p.loadInspectRecordList(checkFactory.attr6, page);
                }
            }
        });
        // Sets up the refresh layout's pull-down and pull-up listeners.
        loadMore();
        btSubmit = findViewById(R.id.bt_submit);
        // The layout's submit button is hidden on this screen, although initData still gives it a
        // listener that opens InspectFillDataActivity.
        btSubmit.setVisibility(View.GONE);

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toobarTitle = (TextView) findViewById(R.id.toolbar_title);
        toobarTitle.setText("巡检填报");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right toolbar text becomes the factory-switch trigger; its click listener is
        // attached only when showFactoryFillList receives a list.
        tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("厂切换");

    }

    private void loadMore() {
        // Auto load-more is off, so the next page loads only when the user pulls up past the end
        // of the list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("下拉刷新");
                // Pull-down restarts at page 1; the result arrives in showInspectRecordList, which
                // replaces the adapter data and ends the refresh animation.
                page = 1;
                p.loadInspectRecordList(checkFactory.attr6, page);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                L.e("加载更多");

                // page is incremented before the call, so after page 1 the first pull-up asks for
                // page 2; showInspectRecordListMore appends the result and ends the load-more
                // animation.
                p.loadMoreInspectRecordList(checkFactory.attr6, ++page);

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity, such as the detail screen, reloads page 1; this is
        // skipped until both the presenter and a factory exist.
        if (p != null) {
            if (checkFactory != null) {
                page = 1;
                p.loadInspectRecordList(checkFactory.attr6, page);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rvFillRecordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectRecordListAdapter(this);
        rvFillRecordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new InspectRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InspectRecordResult.Record item, FactoryListFillBean.FactoryInfo mCheckFactory) {
                if (TextUtils.equals("0", item.fillStatus)) {
                    InspectRecordDetailActivity.actionStart(InspectRecordListActivity.this, mCheckFactory.attr6, item.id, item.fillStatus);
                } else {
                    InspectRecordDetailActivity.actionStart(InspectRecordListActivity.this, mCheckFactory.attr6, item.id, item.fillStatus);
                }

            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InspectFillDataActivity.actionStart(InspectRecordListActivity.this);
            }
        });
        // The presenter is created after the adapter, so its factory-list callback can load
        // records into a ready adapter.
        p = new InspectRecordListPresenter(this);
        p.loadFactoryList();
    }


    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showloading() {
        loadService.showCallback(LoadingCallback.class);
    }


    /**
     * Builds the popup choices according to the user's department type, picks the default factory
     * and loads its first page; a null list does nothing.
     */
    public void showFactoryFillList(final List<FactoryListFillBean.FactoryInfo> lists) {
        if (lists != null) {
            String deptType = SPHelper.getInstance().getUserDeptType(this);
            String deptId = SPHelper.getInstance().getUserDeptId(this);
            L.e("deptId=" + deptId);
            // Department type "3" sees every factory and the stored factory id becomes "3". Any
            // other type sees only the factory at index deptId - 3: for example, deptId "5"
            // selects lists.get(2) and stores "5".
            if (TextUtils.equals(deptType, "3")) {
                factorys = new String[lists.size()];
                for (int i = 0; i < lists.size(); i++) {
                    factorys[i] = lists.get(i).name;
                }
                SPHelper.getInstance().saveFactoryId(this, "3");
            } else {
                factorys = new String[1];
                // Integer.valueOf throws NumberFormatException if the stored deptId is not
                // numeric.
                int deptId_int = Integer.valueOf(deptId);
                SPHelper.getInstance().saveFactoryId(this, deptId);

                factorys[0] = lists.get(deptId_int - 3).name;
            }

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup is built once and reused, so later taps keep the factorys array
                    // and list captured at the first tap.
                    if (popupView == null) {

                        popupView = (CenterListPopupView) new XPopup.Builder(InspectRecordListActivity.this)
                                .asCenterList("请选择厂", factorys, null, 0, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        L.e("选中:" + position + ",内容:" + text);
                                        // The choice is matched back by name, so if two factories
                                        // share a name the first one wins.
                                        for (int i = 0; i < lists.size(); i++) {
                                            if (TextUtils.equals(text, lists.get(i).name)) {
                                                checkFactory = lists.get(i);
                                                break;
                                            }
                                        }
                                        // Marks the chosen row so that reopening the popup shows
                                        // it checked, then reloads page 1 for the new factory.
                                        popupView.setCheckedPosition(position);
                                        page = 1;
                                        p.loadInspectRecordList(checkFactory.attr6, page);
                                        // Keeps the stored factory id consistent with that
                                        // mapping: list index 0 is stored as "3".
                                        SPHelper.getInstance().saveFactoryId(InspectRecordListActivity.this, lists.indexOf(checkFactory) + 3 + "");

                                    }
                                });
                    }
                    popupView.show();


                }
            });
            // The default is the first factory named like the first popup entry: the first factory
            // for type "3", and the user's own factory otherwise.
            for (int i = 0; i < lists.size(); i++) {
                if (TextUtils.equals(factorys[0], lists.get(i).name)) {
                    checkFactory = lists.get(i);
                    break;
                }
            }
            if (checkFactory != null) {
                page = 1;
                p.loadInspectRecordList(checkFactory.attr6, page);
            }
        }
    }

    /**
     * Replaces the adapter contents with the first page, putting locally saved fills for the
     * current factory in front of the fetched records.
     */
    public void showInspectRecordList(final List<InspectRecordResult.Record> data) {
        loadService.showSuccess();
        smartRefreshLayout.finishRefresh();
        // Each saved fill under this attr6 that has a field whose zd is "dayTime" becomes a
        // Record, built from that field's data and the fill's items, and is inserted at index 0 of
        // the presenter's list. If fills A then B are saved, the list starts B, A.
        ArrayList<ArrayList<InspectFillBean.FillItemBean>> inspectFill = SPHelper.getInstance().getInspectFill(this, checkFactory.attr6);
        for (int i = 0; i < inspectFill.size(); i++) {
            ArrayList<InspectFillBean.FillItemBean> fillItems = inspectFill.get(i);
            L.e("fillItems===" + new Gson().toJson(fillItems));

            for (InspectFillBean.FillItemBean item : fillItems) {
                if (TextUtils.equals("dayTime", item.getZd())) {
                    data.add(0, new InspectRecordResult.Record(item.getData(), fillItems, ""));
                    // Only the first dayTime field of each saved fill is used, so each saved fill
                    // adds at most one record.
                    break;
                }
            }
        }
        L.e("data===" + new Gson().toJson(data) + "..." + new Gson().toJson(checkFactory));
        adapter.setData(data, checkFactory);
    }

    /**
     * Appends a further page; an empty page shows a no-more-data toast, and page keeps its already
     * incremented value.
     */
    public void showInspectRecordListMore(final List<InspectRecordResult.Record> bean) {
        //加载更多数据
        smartRefreshLayout.finishLoadMore();
        if (bean.isEmpty()) {
            T.showToast(InspectRecordListActivity.this, "没有更多数据了");
        } else {
            List<InspectRecordResult.Record> data = new ArrayList<>();
            for (int i = 0; i < bean.size(); i++) {
                // Only records whose fillStatus is "0" or "1" are appended here, while the first
                // page shows records of every status.
                if (bean.get(i).fillStatus.equals("0") || bean.get(i).fillStatus.equals("1")) {
                    data.add(bean.get(i));
                }
            }

            adapter.addData(data, checkFactory);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the end of the lifecycle to the presenter, guarded in case initData never created
        // it.
        if (p != null) {
            p.onDestroy();
        }
    }
}
