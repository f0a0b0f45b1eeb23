/*
 * Lists the vehicles and lets the user open one vehicle's live location or its track query.
 * initData sets up BitmapUtil and the App's LBS client, then VehiclePresenter loads the list and
 * switches LoadSir between loading, error and content. Tapping a row opens a bottom dialog whose
 * buttons pass that row's vehicleNum to TrackActivity or TrackQueryActivity. onDestroy undoes the
 * setup: it detaches or clears the App's trace client, resets the trace flags and their saved
 * preferences, clears BitmapUtil and stops the presenter's requests.
 */
package com.brinotia.v30.models.vehicle.v;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.global.App;
import com.brinotia.v30.models.vehicle.adapter.VehicleAdapter;
import com.brinotia.v30.models.vehicle.model.VehcileInformationBean;
import com.brinotia.v30.models.vehicle.p.VehiclePresenter;
import com.brinotia.v30.models.vehicle.utils.BitmapUtil;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;

public class VehicleInformationActivity extends MyBaseActivity {

    private TextView toolbarTitle;
    private VehiclePresenter presenter;
    private LoadService loadService;
    private ListView vehicle;
    private Dialog dialog;
    private App trackApp;

    public static void actionStart(Context context) {

        Intent intent = new Intent(context, VehicleInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.vehicle_information_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        vehicle = (ListView) findViewById(R.id.lv_vehicle);
        initToolbar(toolbar);
        View contentView = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(contentView);
        // Retrying from the error layout runs the whole list load again; it relies on presenter,
        // which is only set in initData.
        loadService = LoadSir.getDefault().register(this, v -> {
            presenter.loadVehicleInformation();
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // BitmapUtil.init and trackApp.initLBS pair with BitmapUtil.clear and the trace client
        // teardown in onDestroy.
        BitmapUtil.init();
        trackApp= (App) App.getContext();
        trackApp.initLBS();
        presenter = new VehiclePresenter(this);
        presenter.loadVehicleInformation();


    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("车辆监管");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public void showLoadError() {

        loadService.showCallback(ErrorCallback.class);

    }

    public void showloading() {

        loadService.showCallback(LoadingCallback.class);

    }

    public void showVehicleList(ArrayList<VehcileInformationBean> data) {
        loadService.showSuccess();
        VehicleAdapter adapter = new VehicleAdapter(this, data);
        vehicle.setAdapter(adapter);
        // The listener captures this list, so a tap indexes the list most recently shown.
        vehicle.setOnItemClickListener((adapterView, view, position, l) -> showDialog(data, position));
    }

    private void showDialog(ArrayList<VehcileInformationBean> data, int position) {
        // A new Dialog is built on every tap and kept in dialog so the button handlers can dismiss
        // it.
        dialog = new Dialog(this, R.style.head_setting);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_dia, null);
        // 得到加载view
        dialog.setContentView(inflate);
        // 设置窗口的大小
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 设置窗口弹出动画
        // 设置布局的宽度
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = 20;
        // The dialog spans the screen width minus 20 px on each side, so a 1080 px screen gives
        // 1040 px. y lifts it 20 px from the bottom edge set by the gravity.
        attributes.width = getResources().getDisplayMetrics().widthPixels - 20 * 2;
        // 获取测量的高度
        inflate.measure(0, 0);
        // measure(0, 0) passes unspecified specs, so this is the layout's own natural height.
        attributes.height = inflate.getMeasuredHeight();

        // 将属性设置给窗体
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        initDialogView(inflate, data,position);

    }

    private void initDialogView(LinearLayout inflate, ArrayList<VehcileInformationBean> data, int position) {
        Button location = (Button) inflate.findViewById(R.id.location);
        Button track = (Button) inflate.findViewById(R.id.track);
        Button cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(view -> dialog.dismiss());
        location.setOnClickListener(view -> {
            Intent intent = new Intent(VehicleInformationActivity.this, TrackActivity.class);
            // TrackActivity reads the "vehicleNum" extra and stores it as the App's entityName.
            // position indexes the same list given to the adapter.
            intent.putExtra("vehicleNum", data.get(position).vehicleNum);
            dialog.dismiss();
            startActivity(intent);
        });
        track.setOnClickListener(view -> {
            Intent intent = new Intent(VehicleInformationActivity.this, TrackQueryActivity.class);
            dialog.dismiss();
            // Uses the same extra key as the location button; dismissing before putExtra does not
            // matter, because the intent is only used afterwards.
            intent.putExtra("vehicleNum", data.get(position).vehicleNum);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** 还原各类参数配置 **/
        if (trackApp.trackConf.contains("is_trace_started")
                && trackApp.trackConf.getBoolean("is_trace_started", true)) {
            // If the saved flag says tracing was started, only the listener is detached; a missing
            // or false flag clears the client instead. The default of true is never used, because
            // contains is checked first.
            trackApp.mClient.setOnTraceListener(null);
        } else {
            trackApp.mClient.clear();
        }
        // Both in-memory flags and their saved keys are reset, so the next start sees no trace or
        // gather in progress; apply writes the removal asynchronously.
        trackApp.isTraceStarted = false;
        trackApp.isGatherStarted = false;
        SharedPreferences.Editor editor = trackApp.trackConf.edit();
        editor.remove("is_trace_started");
        editor.remove("is_gather_started");
        editor.apply();
        BitmapUtil.clear();

        if (presenter!=null) {
            presenter.onDestroy();

        }
    }
}
