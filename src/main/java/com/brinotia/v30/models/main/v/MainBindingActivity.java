/*
 * Hosts the main tabbed screen and keeps the session checked while it is open. initData starts
 * RequestTokenService and, five seconds later, the first login-status check. Each successful check
 * posts the next one five seconds after it, so the checks chain rather than repeat on a fixed
 * timer. A failed check shows its message and broadcasts a logout. The activity also listens on
 * EventBus for FriendMessage events to open a user profile. onDestroy stops the service, removes
 * the pending check and clears flag so later callbacks do nothing.
 */
package com.brinotia.v30.models.main.v;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.netease.nim.uikit.business.contact.FriendMessage;
import com.brinotia.v30.R;
import com.brinotia.v30.models.contacts.v.UserProfileActivity;
import com.brinotia.v30.models.main.p.MainPresenter;
import com.brinotia.v30.models.main.service.LoginOutBroadcastReceiver;
import com.brinotia.v30.models.main.service.RequestTokenService;
import com.pelviza.baselibrary.base.BaseBindingActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBindingActivity extends BaseBindingActivity {


    private MainPresenter presenter;
    private Intent requestService;
    /**
     * Cleared in stopRefreshToken so that results arriving after the screen closes neither
     * reschedule a check nor trigger a logout.
     */
    boolean flag =true;
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainBindingActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.main_activity_root;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, ViewDataBinding binding) {
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);
        EventBus.getDefault().register(this);
        // After a restore the root fragment already exists, so it is loaded only when absent to
        // avoid stacking a duplicate.
        if (findFragment(MainBindingFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainBindingFragment.newInstance());
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendMessage message) {
        L.e("收到发送了");
        UserProfileActivity.actionStart(this, message.message);

    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initData(Bundle savedInstanceState, ViewDataBinding binding) {
        presenter = new MainPresenter(this);

        requestService = new Intent(this, RequestTokenService.class);
        startService(requestService);


        startRefreshToken();

    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        stopService(requestService);
        stopRefreshToken();
        super.onDestroy();
        if (presenter != null) {
            this.presenter.onDestroy();
        }

    }

    private void startRefreshToken() {


        // The first check waits five seconds. Later checks are posted from showloginSucess.
        mHandler.postDelayed(runnable, 5000);
    }

    private void stopRefreshToken() {
        // Removing the runnable drops a queued check, but a request already in flight can still
        // call back, which is why flag is cleared as well.
        mHandler.removeCallbacks(runnable);
        flag =false;
    }

    private Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            MainBindingActivity.this.presenter.getLoginStatus();
        }
    };

    public void showLoginFail(String msg) {
        if(flag){
            T.showToast(this,msg);
            Intent i = new Intent(MainBindingActivity.this, LoginOutBroadcastReceiver.class);
            sendBroadcast(i);
        }

    }

    public void showloginSucess() {
        if(flag){
            mHandler.postDelayed(runnable, 5000);
        }

    }
}
