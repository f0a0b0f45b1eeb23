/*
 * Shows the first monitor view for one factory and manage id, and keeps its notification data
 * fresh by polling. newInstance stores the arguments; initData reads them back, gives the config
 * to the view and asks a Monitor1Presenter for the monitor data. showNotifyData pushes each reply
 * to the view and, while started, posts the poll again a minute later. onStart and onStop switch
 * isStarted and the queued runnable, so polling runs only between them.
 */
package com.brinotia.v30.models.monitor.v;

import android.os.Bundle;
import android.os.Handler;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.garrilor.lib_monitor.MonitorView1;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean1;
import com.garrilor.lib_monitor.models.NotifyData;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorFragment1Binding;
import com.brinotia.v30.models.monitor.p.Monitor1Presenter;
import com.pelviza.baselibrary.base.BaseBindingFragment;

/**
 *
 * 工艺监控第一版碎片
 */
public class Monitor1BindingFragment extends BaseBindingFragment<MonitorFragment1Binding> {


    private Monitor1Presenter p;
    private String factoryId;
    private int manageId;
    private boolean isFirstNotify = true;
    /**
     * True between onStart and onStop; showNotifyData reads it, so a reply that arrives while
     * stopped ends the loop.
     */
    private boolean isStarted;

    /**
     * The keys written here must match those read in initData; to is stored as factoryId and pos
     * as manageId.
     */
    public static Monitor1BindingFragment newInstance(ConfigBean configBean, String to, int pos) {
        Bundle args = new Bundle();
        args.putParcelable("configBean", configBean);
        args.putString("factoryId", to);
        args.putInt("manageId", pos);
        Monitor1BindingFragment fragment = new Monitor1BindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.monitor_fragment_1;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MonitorFragment1Binding binding) {
        AutoUtils.auto(binding.getRoot());
    }

    @Override
    protected void initData(Bundle savedInstanceState, MonitorFragment1Binding binding) {
        Bundle arguments;
        // Without arguments nothing loads and p stays null, which is why onDestroyView checks p.
        if ((arguments = getArguments()) == null) {
            return;
        }

        factoryId = arguments.getString("factoryId");
        manageId = arguments.getInt("manageId");
        ConfigBean configBean = arguments.getParcelable("configBean");
        binding.mv.setConfig(configBean);

        //加载第一版数据
        p = new Monitor1Presenter(this);
        p.loadMonitorData(factoryId, manageId);
    }

    private Handler handler = new Handler();
    /**
     * 1 * 60 * 1000 = 60,000 ms between a reply and the next poll.
     */
    private static final int DELAY_MILLIS = 1 * 60 * 1000;
    /**
     * Reads p, factoryId and manageId, which only initData sets.
     */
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
        // 首次onStart不刷新，之后每次onStart立即刷新
        if (isFirstNotify) {
            isFirstNotify = false;
            return;
        }
        L.e("开始刷新，manageId=" + manageId);
        // A delay of 0 runs the poll on the handler's next pass, not inside onStart.
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        L.e("停止刷新，manageId=" + manageId);
        // A reply still in flight will not reschedule, because isStarted is already false.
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
        T.showToast(_mActivity, "获取数据失败");
    }

    public void showMonitorData(MonitorBean1 monitorBean1) {
        getBinding().mv.setMonitorData(monitorBean1);
        L.e("工艺监控第一版,坐标点数据设置完成");
    }

    public void showNotifyData(NotifyData notifyData) {
        getBinding().mv.setNotifyData(notifyData);
        // While started, the next poll is scheduled one minute after each response, so each poll
        // waits for the previous reply.
        handler.removeCallbacks(runnable);
        if (isStarted) {
            handler.postDelayed(runnable, DELAY_MILLIS);
        }
        // Set again on every notify reply; confirming sends remoteControl for the chosen item with
        // this fragment's ids, and cancelling does nothing.
        getBinding().mv.setDialogClickListener(new MonitorView1.DialogClickListener() {
            @Override
            public void onYesClick(NotifyData.List value) {
                p.remoteControl(value, factoryId, manageId);
            }

            @Override
            public void onNoClick() {

            }
        });
    }
}
