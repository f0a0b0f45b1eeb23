/*
 * Shows the second monitor view for one factory and manage id and repeats the notify request once
 * a minute while visible. initData takes the arguments written by newInstance, configures the mv2
 * view and asks a Monitor2Presenter for the monitor data. Each call of showNotifyData updates the
 * view and, when isStarted holds, queues the next request; onStop clears the flag and the queue,
 * and every onStart after the first posts a request at once.
 */
package com.brinotia.v30.models.monitor.v;

import android.os.Bundle;
import android.os.Handler;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean2;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorFragment2Binding;
import com.brinotia.v30.models.monitor.p.Monitor2Presenter;
import com.pelviza.baselibrary.base.BaseBindingFragment;

public class Monitor2BindingFragment extends BaseBindingFragment<MonitorFragment2Binding> {


    private Monitor2Presenter p;

    private String factoryId;
    private int manageId;

    /**
     * Cleared by the first onStart and never set back, so only that first start skips the
     * immediate request.
     */
    private boolean isFirstNotify = true;

    /**
     * Guards rescheduling in showNotifyData; false before the first onStart and after each onStop.
     */
    private boolean isStarted;

    public static Monitor2BindingFragment newInstance(ConfigBean configBean, String to, int pos) {
        Bundle args = new Bundle();
        args.putParcelable("configBean", configBean);
        args.putString("factoryId", to);
        args.putInt("manageId", pos);
        Monitor2BindingFragment fragment = new Monitor2BindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MonitorFragment2Binding binding) {
        AutoUtils.auto(binding.getRoot());
    }

    @Override
    protected void initData(Bundle savedInstanceState, MonitorFragment2Binding binding) {
        Bundle arguments;
        // With no arguments p is never created, hence the null check in onDestroyView.
        if ((arguments = getArguments()) == null) {
            return;
        }

        manageId = arguments.getInt("manageId");
        factoryId = arguments.getString("factoryId");
        ConfigBean configBean = arguments.getParcelable("configBean");
        binding.mv2.setConfig(configBean);

        p = new Monitor2Presenter(this);
        p.loaMonitorData(factoryId, manageId);
    }

    @Override
    protected int getRootID() {
        return R.layout.monitor_fragment_2;
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the runnable
     * runs there.
     */
    private Handler handler = new Handler();
    private static final int DELAY_MILLIS = 1 * 60 * 1000;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
        }


        void update() {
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
        L.e("开始刷新，manageId=" + manageId);
        // Polls immediately when the fragment comes back after a stop.
        handler.postDelayed(runnable, 0);
    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        L.e("停止刷新，manageId=" + manageId);
        // Drops any queued request so no poll fires while stopped.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (p != null) {
            p.onDestroy();
        }
    }

    public void showError() {

    }

    public void showNotifyData(NotifyData notifyData) {
        getBinding().mv2.notifyData(notifyData);
        // Schedules the next poll one minute after this response, only while started.
        handler.removeCallbacks(runnable);
        if (isStarted) {
            handler.postDelayed(runnable, DELAY_MILLIS);
        }
    }

    public void showMonitorData(MonitorBean2 monitorBean2) {
        getBinding().mv2.setMonitorData(monitorBean2);
    }

}
