/*
 * Handles a forced logout: it finishes the activities tracked by ActivityCollector and opens the
 * login screen.
 */
package com.brinotia.v30.models.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrilor.common.utils.ActivityCollector;
import com.garrilor.common.utils.L;
import com.brinotia.v30.models.login.v.LoginBindingActivity;

public class LoginOutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.e("接受到退出登录的广播");
        ActivityCollector.finish();
        Intent intent1 = new Intent(context, LoginBindingActivity.class);
        // A receiver's context is not an activity, so starting an activity from it needs the
        // new-task flag.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
