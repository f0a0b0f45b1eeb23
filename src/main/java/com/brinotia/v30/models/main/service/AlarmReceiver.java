/*
 * Fired by the alarm that RequestTokenService schedules, it starts that service again so the token
 * refresh repeats roughly every ten minutes.
 */
package com.brinotia.v30.models.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(context, RequestTokenService.class);
        context.startService(i);
    }
}
