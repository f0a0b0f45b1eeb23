/*
 * Loads the data behind the month fragment: the alarm times within a month and the alarm records
 * for one chosen day. Both requests use the factory id held in TempData, put the fragment into its
 * loading state first, treat a null body as an error and show the empty state for an empty list.
 * Unlike DayPresenter, nothing here drops replies to older requests, so whichever reply arrives
 * last is the one shown.
 */
package com.brinotia.v30.models.alarm.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;
import com.brinotia.v30.models.alarm.m.MonthAlarmInfoModel;
import com.brinotia.v30.models.alarm.v.month.MonthFragment;

public class MonthPresenter implements IPresenter {
    private MonthFragment v;

    public MonthPresenter(MonthFragment v) {
        this.v = v;
    }

    public void loadMonthAlarmInfo(final String queryDate) {
        v.showLoading();
        HttpHelper.getInstance().getMonthAlarmInfo(TempData.factoryId, queryDate, this, new HttpCallback<MonthAlarmInfoModel>() {
            @Override
            public void onSucess(MonthAlarmInfoModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                if (data.list.isEmpty()) {
                    v.showEmpty();
                } else {
                    v.showMonthAlarm(data.list);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }

    /**
     * The query date is passed on with the records so the fragment knows which day they belong to.
     */
    public void loadDayAlarmInfo(final String queryDate) {
        v.showLoading();
        HttpHelper.getInstance().getDayAlarmInfo(TempData.factoryId, queryDate, this, new HttpCallback<DayAlarmInfoModel>() {
            @Override
            public void onSucess(DayAlarmInfoModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                if (data.list.isEmpty()) {
                    v.showEmpty();
                } else {
                    v.showDayAlarmView(data.list, queryDate);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }
}
