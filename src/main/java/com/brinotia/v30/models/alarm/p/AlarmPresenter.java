/*
 * Loads a factory's alarm totals as of today and hands them to the alarm activity. The activity is
 * put into its loading state first, then gets either the counts or its error state. Requests are
 * tagged with this presenter so that onDestroy can stop any still running.
 */
package com.brinotia.v30.models.alarm.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.alarm.m.AlarmCountModel;
import com.brinotia.v30.models.alarm.v.AlarmActivity;

import org.joda.time.LocalDate;

public class AlarmPresenter implements IPresenter {
    private AlarmActivity v;

    public AlarmPresenter(AlarmActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadAlarmCount(String factoryId){
        v.showLoading();
        final String queryDate;
        queryDate = new LocalDate().toString("yyyy-MM-dd");
        HttpHelper.getInstance().getAlarmCount(factoryId, queryDate, this, new HttpCallback<AlarmCountModel>() {
            @Override
            public void onSucess(AlarmCountModel data) {
                // A null body is handled as a failed request.
                if (data == null){
                    onError();
                    return;
                }
                v.showAlarmCount(data);
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }
}
