/*
 * Refreshes the login token in the background and reschedules itself. Each start command fetches a
 * token with the stored user name and password on a worker thread. On success it saves the token,
 * marks the user logged in and uploads the push ID; on failure it broadcasts a logout. It also
 * sets a wakeup alarm ten minutes ahead whose broadcast reaches AlarmReceiver, which starts this
 * service again, forming a refresh loop that lasts until onDestroy cancels the pending alarm.
 */
package com.brinotia.v30.models.main.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.ThreadUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.LoginToken;

public class RequestTokenService extends Service {
    private AlarmManager manager;
    private PendingIntent pi;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        ThreadUtils.runInThread(() -> {
            // Without a connection nothing is requested and no logout is sent. The alarm below is
            // still set, so the next attempt comes ten minutes later.
            if (NetworkUtil.isNetworkConnected(App.getContext())) {
                HttpHelper.getInstance().getLoginToken(SPHelper.getInstance().getLoginUserName(App.getContext()), SPHelper.getInstance().getLoginUserPassword(App.getContext()), new HttpCallback<LoginToken>() {
                    @Override
                    public void onSucess(LoginToken data) {
                        if (data == null) {
                            onError();
                            return;
                        }
                        // status is compared as text, so only exactly 200 counts as success.
                        if (!TextUtils.equals(String.valueOf(data.status), "200")) {
                            onError();
                            return;
                        }

                        SPHelper.getInstance().saveToken(App.getContext(), data.data);
                        SPHelper.getInstance().saveLoginStatus(App.getContext(),true);
                        HttpHelper.getInstance().uploadPushId(this);
                    }

                    @Override
                    public void onError() {

                        // This is an explicit broadcast to LoginOutBroadcastReceiver, which clears
                        // the activities and shows the login screen.
                        Intent i = new Intent(RequestTokenService.this, LoginOutBroadcastReceiver.class);
                        sendBroadcast(i);
                        // Stopping the service runs onDestroy, which cancels the pending alarm and
                        // so ends the refresh loop.
                        RequestTokenService.this.stopSelf();
                        L.e("TOKEN获取Token失败");
                    }
                });
            }

        });
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int tenMinute = 10 * 60 * 1000;
        long triggerAtTime = SystemClock.elapsedRealtime() + tenMinute;
        Intent i = new Intent(this, AlarmReceiver.class);
        pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.cancel(pi);
    }
}
