/*
 * Shows a paged list of weighing records and lets the user narrow it by four filters: weighing
 * site, a date range, plate number and cargo. Every filter change resets page to 1 and calls
 * getSyncWeightInfoByVehicleCodeAndTime with the current filter fields. On success it replaces the
 * contents of the shared rows list that the record adapter displays, and pull-up load-more appends
 * the next page to that same list. Each filter has its own panel, and the tab strip swaps these
 * panels into one FrameLayout; picking a value opens one lazily built AlertDialog holding a
 * RecyclerView, whose adapter is replaced for each filter. LoadSir wraps the screen for the first
 * load's success and error states, and the date range comes back from DateSelectorActivity through
 * onActivityResult.
 */
package com.brinotia.v30.models.sludge.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brinotia.shukuangv30.models.sludge.adapter.WeightGoodsAdapter;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.curve.v.DateSelectorActivity;
import com.brinotia.v30.models.sludge.adapter.FactoryListAdapter;
import com.brinotia.v30.models.sludge.adapter.ParamsListAdapter;
import com.brinotia.v30.models.sludge.adapter.WeightRecordAdapter;
import com.brinotia.v30.models.sludge.m.VehicleInfoBean;
import com.brinotia.v30.models.sludge.m.WeightRecordBean;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.tubb.calendarselector.library.FullDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 称重监控记录
 */

public class WeightingMonitoringRecordActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Record list; it gets its layout manager and adapter only once a first-page request succeeds,
     * either from initData or from the LoadSir reload.
     */
    private RecyclerView weightRecordRv;
    private TextView tvWeightPlateNumber;
    private TextView tvWeightTime;
    private TextView tvWeightPlace;
    private TabLayout tabLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private FrameLayout fmTab;
    private TextView toolbarTitle;
    /**
     * Null until a first page has loaded; filter reloads and load-more check for null and only
     * call notifyDataSetChanged, so rows filled before then are not redrawn by them.
     */
    private WeightRecordAdapter recordAdapter;
    /**
     * Single list that the adapter is built with and that every request callback changes in place
     * with clear and addAll; the item click handlers also index into it by adapter position.
     */
    private List<WeightRecordBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * 1-based page index, sent as a string and reset to 1 whenever a filter changes; 0 after a
     * failed filter reload, so the next pull asks for page 1.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with every list request, like page.
     */
    private String limit = "10";
    private ImageView ivSelectFactory;
    private ImageView ivSelectVehicleCode;
    private ImageView ivSelectStartEndTime;
    private LoadService loadService;
    /**
     * Overwritten for every tab built in initTab and again on every select and unselect, so it
     * only ever refers to the last tab touched.
     */
    private ViewHolder holder;
    /**
     * The four filter panels are inflated once in initTab and re-attached on each tab switch, so
     * their labels and icons keep their state across switches.
     */
    private View weigtPoint;
    private View weightTime;
    private View plateNumber;
    private View weihtGoods;
    private TextView tv_weight_point;
    private ImageView iv_weight_point;
    private LinearLayout ll_weight_time;
    private TextView tv_weight_start_time;
    private TextView tv_weight_end_time;
    private ImageView iv_weight_time;
    private RelativeLayout rl_plate_number;
    private TextView tv_plate_number;
    private ImageView iv_plate_number;
    private RelativeLayout rl_weight_goods;
    private TextView tv_weight_goods;
    private ImageView iv_weight_goods;
    /**
     * The filter fields start as null, are set by the pickers or onActivityResult, become "" when
     * cleared, and are passed unchanged into each list request.
     */
    private String scVehicleCode;//车牌号
    private String szScaleName;//称重厂区
    private String szCargoName;//物质名
    private String startTime;//称重开始时间
    private String endTime;//称重结束时间
    /**
     * Replaced by showLoadFactoryListSucess only when a non-empty list arrives;
     * showDialogWeightPlace builds its adapter from it.
     */
    private List<FactoryListModel.FactoryInfo> data;//厂点列表

    /**
     * Created by show and set to null by close, so each show after a close builds a new rootView
     * and rvParams as well.
     */
    private AlertDialog alertDialog;
    private View rootView;
    private RecyclerView rvParams;

    @Override
    protected int getRootID() {
        return R.layout.sludge_activity_weight_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        View llContent = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContent);

        weightRecordRv = findViewById(R.id.weight_record_rv);
        tvWeightPlateNumber = findViewById(R.id.tv_weight_plate_number);
        tvWeightTime = findViewById(R.id.tv_weight_time);
        tvWeightPlace = findViewById(R.id.tv_weight_place);

        // These three rows route to onClick; only rl_weight_place has a matching case there, and
        // the other two ids reach the default branch.
        findViewById(R.id.rl_plate_number).setOnClickListener(this);
        findViewById(R.id.rl_weight_time).setOnClickListener(this);
        findViewById(R.id.rl_weight_place).setOnClickListener(this);

        smartRefreshLayout = findViewById(R.id.smart_refresh_latout);

        ivSelectVehicleCode = (ImageView) findViewById(R.id.iv_select_vehicle_code);
        ivSelectVehicleCode.setOnClickListener(this);
        ivSelectStartEndTime = (ImageView) findViewById(R.id.iv_select_start_end_time);
        ivSelectStartEndTime.setOnClickListener(this);
        ivSelectFactory = (ImageView) findViewById(R.id.iv_select_factory);
        ivSelectFactory.setOnClickListener(this);

        // onReload runs when the user taps the error view that LoadSir shows. It shows the loading
        // state and requests the current page with the site, time and cargo filters, then appends
        // the rows and builds a new adapter and layout manager.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, null, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                    @Override
                    public void onSucess(WeightRecordBean weightRecordBean) {
                        loadService.showSuccess();
                        try {
                            // If getData() or getRows() returns null, the NullPointerException is
                            // caught and logged, and the adapter is still built over whatever rows
                            // already holds.
                            rows.addAll(weightRecordBean.getData().getRows());

                        } catch (NullPointerException e) {
                            L.e(e.getMessage());
                        }
                        // The click listener reads rows at click time, so a later filter reload
                        // that refills rows is reflected when a row is opened.
                        recordAdapter = new WeightRecordAdapter(WeightingMonitoringRecordActivity.this, rows);
                        recordAdapter.setOnItemClickListener(new WeightRecordAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                L.e("index = " + position);
                                WeightRecordBean.DataBean.RowsBean rowsBean = rows.get(position);
                                Intent intent = new Intent(WeightingMonitoringRecordActivity.this, WeightingMonitoringInfoActivity.class);
                                intent.putExtra("recordItem", rowsBean);
                                startActivity(intent);
                            }
                        });
                        weightRecordRv.setLayoutManager(new LinearLayoutManager(WeightingMonitoringRecordActivity.this));
                        weightRecordRv.setAdapter(recordAdapter);
                        L.e("请求成功" + new Gson().toJson(rows));
                    }

                    @Override
                    public void onError() {
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
            }
        });
        // Builds the tabs after LoadSir has wrapped the content.
        initTab();

    }

    private void initTab() {
        fmTab = (FrameLayout) findViewById(R.id.fl_tab);
        // The label and icon lists are paired by index; this order fixes tab positions 0 to 3,
        // which the switch in onTabSelected relies on.
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("称重点");
        tabs.add("称重时间");
        tabs.add("车牌号");
        tabs.add("运送物资");

        ArrayList<Integer> bitmap = new ArrayList<>();
        bitmap.add(R.drawable.weight_icon_place_icon);
        bitmap.add(R.drawable.weight_icon_time);
        bitmap.add(R.drawable.weight_icon_plate_number);
        bitmap.add(R.drawable.weight_icon_goods);
        // Inflated with no parent; a panel is attached only when one of the add*View methods puts
        // it into fmTab.
        weigtPoint = LayoutInflater.from(this).inflate(R.layout.weight_point_list, null, false);
        weightTime = LayoutInflater.from(this).inflate(R.layout.weight_time, null, false);
        plateNumber = LayoutInflater.from(this).inflate(R.layout.weight_plate_number, null, false);
        weihtGoods = LayoutInflater.from(this).inflate(R.layout.weight_goods, null, false);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with tabLayout as the parent for layout params but not attached (false);
            // the tab takes it as its custom view.
            View view = LayoutInflater.from(WeightingMonitoringRecordActivity.this).inflate(R.layout.weight_tab_item, tabLayout, false);
            tab.setCustomView(view);
            holder = new ViewHolder(tab.getCustomView());
            holder.ivTab.setImageResource(bitmap.get(i));
            holder.tvTab.setTextSize(11);
            holder.tvTab.setText(tabs.get(i));
            tabLayout.addTab(tab);
            // The first tab is styled and its panel attached by hand here, because the selection
            // listener is only added after this loop and so does not fire for the tab selected by
            // default.
            if (i == 0) {
                //设置第一个默认选中
                holder.tvTab.setSelected(true);
                holder.tvTab.setTextSize(11);
                holder.tvTab.setTextColor(Color.parseColor("#27A5FB"));
                addWeightPointView();
            }
        }

        // Selecting a tab sets its text to the highlight color and swaps in the matching panel;
        // unselecting sets it back to the grey color; reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each new ViewHolder runs AutoUtils.auto on the tab view again before the text is
                // restyled.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTab.setTextSize(11);
                holder.tvTab.setTextColor(Color.parseColor("#27A5FB"));
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        addWeightPointView();

                        break;
                    case 1:
                        addWeightTimeView();

                        break;
                    case 2:
                        addWeightPlateNumberView();
                        break;
                    case 3:
                        addWeightGoodsView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTab.setTextSize(11);
                holder.tvTab.setTextColor((Color.parseColor("#595B5A")));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Each add*View clears the frame, attaches its panel, then looks up the panel's children with
     * the activity's findViewById, which finds them only because the panel is attached first; the
     * fields are re-bound to the same views on every switch.
     */
    private void addWeightGoodsView() {
        // A view can have only one parent, so the previous panel must be removed before a reused
        // panel is added back; otherwise addView throws IllegalStateException.
        fmTab.removeAllViews();
        fmTab.addView(weihtGoods);
        rl_weight_goods = (RelativeLayout) findViewById(R.id.rl_weight_goods);
        tv_weight_goods = (TextView) findViewById(R.id.tv_weight_goods);
        iv_weight_goods = (ImageView) findViewById(R.id.iv_weight_goods);
        rl_weight_goods.setOnClickListener(this);
        iv_weight_goods.setOnClickListener(this);
    }

    private void addWeightPlateNumberView() {
        fmTab.removeAllViews();
        fmTab.addView(plateNumber);
        // The row id here is rl_plate_numbers, the id that onClick handles to open the plate
        // dialog.
        rl_plate_number = (RelativeLayout) findViewById(R.id.rl_plate_numbers);
        tv_plate_number = (TextView) findViewById(R.id.tv_plate_number);
        iv_plate_number = (ImageView) findViewById(R.id.iv_plate_number);
        rl_plate_number.setOnClickListener(this);
        iv_plate_number.setOnClickListener(this);

    }

    /**
     * The date row opens DateSelectorActivity through onClick, and the icon clears the range.
     */
    private void addWeightTimeView() {
        fmTab.removeAllViews();
        fmTab.addView(weightTime);
        ll_weight_time = (LinearLayout) findViewById(R.id.ll_weight_time);
        tv_weight_start_time = (TextView) findViewById(R.id.tv_weight_start_time);
        tv_weight_end_time = (TextView) findViewById(R.id.tv_weight_end_time);
        iv_weight_time = (ImageView) findViewById(R.id.iv_weight_time);
        ll_weight_time.setOnClickListener(this);
        iv_weight_time.setOnClickListener(this);
    }

    private void addWeightPointView() {
        fmTab.removeAllViews();
        fmTab.addView(weigtPoint);
        RelativeLayout rl_weight_point = findViewById(R.id.rl_weight_point);
        tv_weight_point = findViewById(R.id.tv_weight_point);
        iv_weight_point = findViewById(R.id.iv_weight_point);
        iv_weight_point.setOnClickListener(this);
        // The site row calls loadFactoryList directly through this lambda instead of going through
        // onClick; the icon still goes through onClick to clear the site.
        rl_weight_point.setOnClickListener(v -> loadFactoryList());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First-page request at start-up, made before any plate has been picked, so null goes in
        // the vehicle-code slot; on success LoadSir switches to the content view.
        HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, null, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
            @Override
            public void onSucess(WeightRecordBean weightRecordBean) {
                loadService.showSuccess();
                try {
                    rows.addAll(weightRecordBean.getData().getRows());

                } catch (NullPointerException e) {
                    L.e(e.getMessage());
                }
                recordAdapter = new WeightRecordAdapter(WeightingMonitoringRecordActivity.this, rows);
                recordAdapter.setOnItemClickListener(new WeightRecordAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        L.e("index = " + position);
                        WeightRecordBean.DataBean.RowsBean rowsBean = rows.get(position);
                        Intent intent = new Intent(WeightingMonitoringRecordActivity.this, WeightingMonitoringInfoActivity.class);
                        intent.putExtra("recordItem", rowsBean);
                        startActivity(intent);
                    }
                });
                weightRecordRv.setLayoutManager(new LinearLayoutManager(WeightingMonitoringRecordActivity.this));
                weightRecordRv.setAdapter(recordAdapter);
                L.e("请求成功" + new Gson().toJson(rows));
            }

            @Override
            public void onError() {
                loadService.showCallback(ErrorCallback.class);
            }
        });
        // Load-more is wired straight away, without waiting for the first response.
        loadMore();
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Pull-to-refresh and automatic load-more are turned off, so more rows load only when the
        // user pulls up past the end of the list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setPrimaryColor(Color.parseColor("#199efd"));
        footer.setAccentColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; onError lowers it again, so after a failed
                // pull for page 3 page goes back to 2 and the next pull asks for page 3 again.
                page++;
                HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                    @Override
                    public void onSucess(WeightRecordBean weightRecordBean) {
                        try {
                            // The next page is appended to the rows already shown; any exception
                            // from a missing body is caught and logged, and the list stays as it
                            // was.
                            rows.addAll(weightRecordBean.getData().getRows());
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                        if (recordAdapter != null) {
                            recordAdapter.notifyDataSetChanged();
                        }
                        L.e("请求成功" + new Gson().toJson(weightRecordBean));
                        // finishLoadMore is called in both branches so the footer's loading state
                        // always ends.
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError() {
                        page--;
                        smartRefreshLayout.finishLoadMore();
                        T.showToast(WeightingMonitoringRecordActivity.this, "加载更多失败");
                    }
                });
            }
        });
    }

    /**
     * Empties the list after a failed filter reload so the next pull loads page 1 of the new filter.
     */
    private void onFilterLoadError() {
        rows.clear();
        page = 0;
        // rows is cleared even if no adapter exists yet; the notify is then skipped.
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
        T.showToast(this, "加载失败");
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("称重监控");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The navigation arrow finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the plate only when scVehicleCode is not null, so a tap before any pick does
            // nothing; once cleared it is "", and a second tap sends the request again.
            case R.id.iv_plate_number://车牌号
                //点击清空车牌号
                if (scVehicleCode != null) {
                    scVehicleCode = "";
                    tv_plate_number.setText("未选中");
                    iv_plate_number.setImageResource(R.drawable.weight_pull_down);
                    page = 1;
                    // Filter reload pattern used throughout: rows is cleared only in onSucess, so
                    // the old rows stay on screen while the request runs and are replaced in one
                    // step when it returns.
                    HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                        @Override
                        public void onSucess(WeightRecordBean weightRecordBean) {
                            rows.clear();
                            try {
                                rows.addAll(weightRecordBean.getData().getRows());
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                            if (recordAdapter != null) {
                                recordAdapter.notifyDataSetChanged();
                            }
                            L.e("请求成功" + new Gson().toJson(rows));
                        }

                        // A failed request empties the list so the next pull loads page 1 of the
                        // new filter.
                        @Override
                        public void onError() {
                            onFilterLoadError();
                        }
                    });
                }
                break;

            case R.id.iv_weight_goods://点击清除物资名
                // Unlike the other clear actions this one has no guard, so every tap resets the
                // cargo filter and reloads page 1.
                szCargoName = "";
                tv_weight_goods.setText("未选中");
                iv_weight_goods.setImageResource(R.drawable.weight_pull_down);
                page = 1;
                HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                    @Override
                    public void onSucess(WeightRecordBean weightRecordBean) {
                        rows.clear();
                        try {
                            rows.addAll(weightRecordBean.getData().getRows());
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                        if (recordAdapter != null) {
                            recordAdapter.notifyDataSetChanged();
                        }
                        L.e("请求成功" + new Gson().toJson(rows));
                    }

                    @Override
                    public void onError() {
                        onFilterLoadError();
                    }
                });
                break;
            case R.id.iv_weight_point://点击清空厂区
                // "".equals(szScaleName) is false for both null and a chosen code, so the first
                // tap from the initial null state also reloads; only a site that has already been
                // cleared ("") skips the request.
                if (!("").equals(szScaleName)) {
                    tv_weight_point.setText("未选中");
                    szScaleName = "";
                    iv_weight_point.setImageResource(R.drawable.weight_pull_down);
                    page = 1;
                    HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                        @Override
                        public void onSucess(WeightRecordBean weightRecordBean) {
                            rows.clear();
                            try {
                                rows.addAll(weightRecordBean.getData().getRows());
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }

                            if (recordAdapter != null) {
                                recordAdapter.notifyDataSetChanged();
                            }
                            L.e("请求成功" + new Gson().toJson(rows));
                        }

                        @Override
                        public void onError() {
                            onFilterLoadError();
                        }
                    });
                }
                break;
            case R.id.iv_weight_time://点击清空时间
                // Runs only when a start time exists and is not empty, and it clears both ends of
                // the range together.
                if (startTime != null && !("").equals(startTime)) {
                    startTime = "";
                    endTime = "";
                    tv_weight_start_time.setText("开始时间");
                    tv_weight_end_time.setText("结束时间");
                    iv_weight_time.setImageResource(R.drawable.weight_pull_down);
                    page = 1;
                    HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                        @Override
                        public void onSucess(WeightRecordBean weightRecordBean) {
                            rows.clear();
                            try {
                                rows.addAll(weightRecordBean.getData().getRows());
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                            if (recordAdapter != null) {
                                recordAdapter.notifyDataSetChanged();
                            }
                            L.e("请求成功" + new Gson().toJson(rows));
                        }

                        @Override
                        public void onError() {
                            onFilterLoadError();
                        }
                    });

                }
                break;
            // Opens the date picker; the chosen range comes back through onActivityResult.
            case R.id.ll_weight_time: //称重时间点击跳到这里
                DateSelectorActivity.actionStart(this);
                break;
            case R.id.rl_plate_numbers:
                showDialogPlateNumber();
                break;
            case R.id.rl_weight_goods:
                L.e("物资点击了");
                showDialogWeightGoods();
                break;
            case R.id.rl_weight_place://称重点
                loadFactoryList();
                break;
            default:

                break;
        }
    }

    //弹出物资
    private void showDialogWeightGoods() {


        // Fetches the cargo names again each time; the dialog opens only on success, and a failure
        // is only logged.
        HttpHelper.getInstance().getWeightGoods(null, new HttpCallback<List<String>>() {
            @Override
            public void onSucess(List<String> data) {
                L.e("运送物资：" + data);
                WeightGoodsAdapter adapter = new WeightGoodsAdapter(WeightingMonitoringRecordActivity.this, data);
                adapter.setOnItemClickListener(new WeightGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, String item, int position) {
                        // close() dismisses the dialog and sets it to null, so the next picker
                        // builds a new one.
                        close();
                        // The item is trimmed before it is stored. A blank item stores "" and
                        // shows the placeholder label, and the clear icon is set only for a
                        // non-blank item.
                        szCargoName = item.trim();
                        //选择了物资之后，更新UI
                        tv_weight_goods.setText(item.trim().equals("") ? "未选中" : item.trim());
                        if (!"".equals(item.trim())) {
                            iv_weight_goods.setImageResource(R.drawable.clear_vehicle_code);
                        }

                        page = 1;
                        HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                            @Override
                            public void onSucess(WeightRecordBean weightRecordBean) {
                                rows.clear();
                                try {
                                    rows.addAll(weightRecordBean.getData().getRows());
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }

                                if (recordAdapter != null) {
                                    recordAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError() {
                                onFilterLoadError();
                            }
                        });
                    }
                });
                // The adapter is built before show() is called; show() creates rvParams when the
                // dialog is new, so the null check passes and the new list gets the adapter.
                show(R.drawable.sludge_dialog_bg1);
                if (rvParams != null)
                    rvParams.setAdapter(adapter);
                L.e("弹出");
            }

            @Override
            public void onError() {
                L.e("物资参数请求失败");
            }
        });

    }

    private void showDialogPlateNumber() {
        HttpHelper.getInstance().getVehicleInfo(null, new HttpCallback<VehicleInfoBean>() {
            @Override
            public void onSucess(VehicleInfoBean data) {
                // The dialog is fed the vehicle rows from the response; getData() is used without
                // a null check.
                ParamsListAdapter adapter = new ParamsListAdapter(WeightingMonitoringRecordActivity.this, data.getData().getRows());
                adapter.setOnItemClickListener(new ParamsListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, VehicleInfoBean.DataBean.RowsBean itemBean, int position) {
                        close();
                        String vehicleNum = itemBean.getVehicleNum();
                        scVehicleCode = vehicleNum;
                        //选择了车牌号之后，更新UI
                        tv_plate_number.setText(vehicleNum == null ? "未选中" : vehicleNum);
                        if (!("").equals(scVehicleCode)) {
                            iv_plate_number.setImageResource(R.drawable.clear_vehicle_code);
                        }

                        page = 1;
                        HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                            @Override
                            public void onSucess(WeightRecordBean weightRecordBean) {
                                rows.clear();
                                try {
                                    rows.addAll(weightRecordBean.getData().getRows());
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }

                                if (recordAdapter != null) {
                                    recordAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError() {
                                onFilterLoadError();
                            }
                        });
                    }
                });
                show(R.drawable.sludge_dialog_bg1);
                if (rvParams != null)
                    rvParams.setAdapter(adapter);
                L.e("请求成功{" + new Gson().toJson(data));

            }

            @Override
            public void onError() {
                L.e("请求失败");
            }
        });
    }

    /**
     * Wraps a tab's custom view; each construction also runs AutoUtils.auto on that view.
     */
    class ViewHolder {
        private ImageView ivTab;
        private TextView tvTab;

        public ViewHolder(View view) {
            AutoUtils.auto(view);
            ivTab = (ImageView) view.findViewById(R.id.iv_tab);
            tvTab = (TextView) view.findViewById(R.id.tv_tab);
        }
    }

    /**
     * Builds the dialog lazily. The transparent background and rootView are set on the window
     * after show(), so the AlertDialog's own layout, which is installed when it is first shown,
     * does not replace them; if the activity is finishing, the window is still set up but the
     * dialog is not shown.
     */
    public void show(int resId) {
        if (alertDialog == null) {
            rootView = LayoutInflater.from(this).inflate(R.layout.sludge_dialog_weight_rv, null);
            AutoUtils.auto(rootView);
            rvParams = (RecyclerView) rootView.findViewById(R.id.rv_params);
            rvParams.setLayoutManager(new LinearLayoutManager(this));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            alertDialog = builder.create();
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.getWindow().setContentView(rootView);
        } else {
            if (!isFinishing()) {
                alertDialog.show();
            }
        }
        // The background is applied on every call, whether the dialog is new or reused; all three
        // pickers pass the same drawable.
        rootView.findViewById(R.id.rl_bg).setBackgroundResource(resId);
    }

    public void close() {
        // Setting the field to null makes the next show() inflate a new rootView and rvParams,
        // which is why every caller sets the adapter after calling show().
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause means no picker stays open while the activity is paused; the next pick
        // opens a new dialog.
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AutoUtils.setSize(this, false, 1080, 1920);
        // Handles only the date picker's request and result codes; the intent and both FullDay
        // extras are read without null checks.
        if (requestCode == DateSelectorActivity.REQUEST_CODE && resultCode == DateSelectorActivity.RESULT_CODE) {
            FullDay startDay = data.getParcelableExtra("startDay");
            FullDay endDay = data.getParcelableExtra("endDay");
            L.e("mStartDay:" + startDay + ",mEndDay:" + endDay);

            tv_weight_start_time.setText(startDay.getDate());
            tv_weight_end_time.setText(endDay.getDate());
            // The month and day are padded to two digits: month 3 and day 7 give "-03-07", while
            // month 11 and day 25 stay as they are. day / 10 == 0 is true for days 1 to 9, and the
            // start of the range is set to 00:00:00 of its day.
            startTime = startDay.getYear() + "-" + (startDay.getMonth() > 9 ? startDay.getMonth() : "0" + startDay.getMonth()) + "-" + (startDay.getDay() / 10 == 0 ? "0" + startDay.getDay() : startDay.getDay()) + " " + "00:00:00";//开始是当天的00:00:00
            endTime = endDay.getYear() + "-" + (endDay.getMonth() > 9 ? endDay.getMonth() : "0" + endDay.getMonth()) + "-" + (endDay.getDay() / 10 == 0 ? "0" + endDay.getDay() : endDay.getDay()) + " " + "23:59:59";//结束是当天的23:59:59
            L.e("mStartDay:" + startTime + ",mEndDay:" + endTime);
            //选择了时间之后，更新UI
            if (!("").equals(startTime)) {
                iv_weight_time.setImageResource(R.drawable.clear_vehicle_code);
            }

            // The new range takes effect from page 1 with all the other current filters.
            page = 1;
            HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                @Override
                public void onSucess(WeightRecordBean weightRecordBean) {
                    rows.clear();
                    try {
                        rows.addAll(weightRecordBean.getData().getRows());
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                    if (recordAdapter != null) {
                        recordAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError() {
                    onFilterLoadError();
                }
            });

        }

    }

    private void showDialogWeightPlace() {
        Log.e(TAG, "showDialogWeightPlace: ");
        // Uses the list stored in the data field by showLoadFactoryListSucess; no request is made
        // here.
        FactoryListAdapter adapter = new FactoryListAdapter(this, data);
        adapter.setOnItemClickListener(new FactoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FactoryListModel.FactoryInfo itemBean, int position) {
                close();
                String pointName = itemBean.deptName;
                // The department code is sent as the site filter, while the department name is
                // shown as the label, with the placeholder if the name is null.
                szScaleName = itemBean.deptCode;
                //选择了厂区之后，更新UI
                tv_weight_point.setText(pointName == null ? "未选中" : pointName);
                if (!("").equals(szScaleName)) {
                    iv_weight_point.setImageResource(R.drawable.clear_vehicle_code);
                }

                page = 1;
                HttpHelper.getInstance().getSyncWeightInfoByVehicleCodeAndTime("" + page, limit, szScaleName, scVehicleCode, startTime, endTime, szCargoName, null, new HttpCallback<WeightRecordBean>() {
                    @Override
                    public void onSucess(WeightRecordBean weightRecordBean) {
                        rows.clear();
                        try {
                            rows.addAll(weightRecordBean.getData().getRows());
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                        if (recordAdapter != null) {
                            recordAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        onFilterLoadError();
                    }
                });
            }
        });
        show(R.drawable.sludge_dialog_bg1);
        if (rvParams != null)
            rvParams.setAdapter(adapter);
    }

    /**
     * 请求厂区列表
     */
    public void loadFactoryList() {
        // Only a response with code 200 opens the site dialog; any other code calls onError, whose
        // body is empty, so nothing is shown.
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                if (data.code == 200) {
                    showLoadFactoryListSucess(data.data);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 展示厂区列表
     */
    public void showLoadFactoryListSucess(List<FactoryListModel.FactoryInfo> data) {
        // An empty list opens no dialog and leaves the field holding the previous list; the
        // parameter has the same name as the field, which is why this.data is used.
        if (!data.isEmpty()) {
            this.data = data;
            showDialogWeightPlace();
        }
    }
}
