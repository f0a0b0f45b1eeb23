/*
 * Shows the third monitor view for one factory and manage id and polls its notify data every
 * minute while started. newInstance and initData pass the config, factoryId and manageId through
 * the arguments bundle; initData then configures mv3 and asks a Monitor3Presenter for the monitor
 * data. showNotifyData feeds the view and queues the next request only when isStarted is true,
 * with onStart and onStop keeping that flag and the queue in step.
 */
package com.brinotia.v30.models.monitor.v;

import android.os.Bundle;
import android.os.Handler;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean3;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorFragment3Binding;
import com.brinotia.v30.models.monitor.p.Monitor3Presenter;
import com.pelviza.baselibrary.base.BaseBindingFragment;

/**
 * 工艺监控第三版。
 */
public class Monitor3BindingFragment extends BaseBindingFragment<MonitorFragment3Binding> {


    private Monitor3Presenter p;

    private String factoryId;
    private int manageId;

    /**
     * The first onStart clears this and returns early; later starts request notify data
     * immediately.
     */
    private boolean isFirstNotify = true;
    private boolean isStarted;

    /**
     * Argument keys here and in initData must agree.
     */
    public static Monitor3BindingFragment newInstance(ConfigBean configBean, String to, int pos) {
        Bundle args = new Bundle();
        args.putParcelable("configBean", configBean);
        args.putString("factoryId", to);
        args.putInt("manageId", pos);
        Monitor3BindingFragment fragment = new Monitor3BindingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootID() {
        return R.layout.monitor_fragment_3;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MonitorFragment3Binding binding) {
        AutoUtils.auto(binding.getRoot());
    }

    @Override
    protected void initData(Bundle savedInstanceState, MonitorFragment3Binding binding) {
        Bundle arguments;
        // Returns before creating p when no arguments were set.
        if ((arguments = getArguments()) == null) {
            return;
        }

        manageId = arguments.getInt("manageId");
        factoryId = arguments.getString("factoryId");

        ConfigBean configBean = arguments.getParcelable("configBean");
        binding.mv3.setConfig(configBean);

        // 请求监控数据
        p = new Monitor3Presenter(this);
        p.loadMonitorData(factoryId, manageId);
    }

    public void showMonitorData(MonitorBean3 monitorBean3) {
        getBinding().mv3.setMonitorData(monitorBean3);
    }

    public void showNotifyData(NotifyData notifyData) {
        getBinding().mv3.notifyData(notifyData);
        // Schedules the next poll one minute after each response while started, so polls wait for
        // the previous reply.
        handler.removeCallbacks(runnable);
        if (isStarted) {
            handler.postDelayed(runnable, DELAY_MILLIS);
        }

    }

    public void showError() {

    }


    private Handler handler = new Handler();
    /**
     * 1 * 60 * 1000 = 60,000 ms.
     */
    private static final int DELAY_MILLIS = 1 * 60 * 1000;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
        }

        void update() {
            // Uses the ids stored by initData.
            p.loadNotifyData(factoryId, manageId);
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (isFirstNotify) {
            isFirstNotify = false;
            return;
        }
        L.e("开始刷新,manageId=" + manageId);

        handler.postDelayed(runnable, 0);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared before removing callbacks so a late reply cannot queue a new request.
        isStarted = false;
        L.e("停止刷新,manageId=" + manageId);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (p != null) {
            // p is null when initData returned early.
            p.onDestroy();
        }
    }
}
