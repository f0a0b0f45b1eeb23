/*
 * Loads one factory's alarm records for a given day and shows them in the day fragment as a list,
 * an empty state or an error. Each load records its date, and both callbacks drop any reply whose
 * date is no longer the latest, so quick date changes cannot put stale data on screen.
 */
package com.brinotia.v30.models.alarm.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;
import com.brinotia.v30.models.alarm.v.day.DayFragment;

public class DayPresenter implements IPresenter {
    private DayFragment v;
    /** The date asked for last; a reply for an earlier date is dropped. */
    private String lastQueryDate;

    public DayPresenter(DayFragment v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadDayAlarmInfo(String factoryId, final String queryDate) {
        // Set before sending, so replies to any earlier call for another date fail the checks
        // below and are ignored.
        lastQueryDate = queryDate;
        v.showLoading();
        HttpHelper.getInstance().getDayAlarmInfo(factoryId, queryDate, this, new HttpCallback<DayAlarmInfoModel>() {
            @Override
            public void onSucess(DayAlarmInfoModel data) {
                if (!queryDate.equals(lastQueryDate)) {
                    return;
                }
                if (data == null) {
                    onError();
                    return;
                }
                // An empty list shows the empty state rather than an empty view.
                if (data.list.isEmpty()) {
                    v.showEmpty();
                } else {
                    v.showDayAlarmView(data.list, queryDate);
                }
            }

            @Override
            public void onError() {
                if (!queryDate.equals(lastQueryDate)) {
                    return;
                }
                v.showError();
            }
        });
    }
}
