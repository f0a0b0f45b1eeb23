/*
 * Loads the two parts of the year fragment, a comparison chart and a ranking list, for the factory
 * id in TempData. start sends both requests for today's date. Each part has its own loading,
 * success and error views, so one can fail while the other still shows its data. A null body or an
 * empty list counts as an error, so neither part has an empty state.
 */
package com.brinotia.v30.models.alarm.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.alarm.m.YearAlarmCompareInfoModel;
import com.brinotia.v30.models.alarm.m.YearAlarmPankInfoModel;
import com.brinotia.v30.models.alarm.v.year.YearFragment;

import org.joda.time.LocalDate;

public class YearPresenter implements IPresenter {

    private YearFragment v;

    public YearPresenter(YearFragment v) {
        this.v = v;
    }

    /**
     * Both loads run at once with separate callbacks; the order in which they finish does not
     * matter because they update separate views.
     */
    public void start() {
        String date;
        date = new LocalDate().toString("yyyy-MM-dd");
        loadYearCompareAlarmInfo(date);
        loadYearRankAlarmInfo(date);
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadYearCompareAlarmInfo(String queryDate) {
        v.showLoadingYearCompareView();
        HttpHelper.getInstance().getYearCompareData(TempData.factoryId, queryDate, this, new HttpCallback<YearAlarmCompareInfoModel>() {
            @Override
            public void onSucess(YearAlarmCompareInfoModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                // No series means nothing to draw, so the error view is shown.
                if (data.series.isEmpty()) {
                    onError();
                    return;
                }
                v.showSucessYearCompareView(data.series);
            }

            @Override
            public void onError() {
                v.showErrorYearCompareView();
            }
        });
    }

    public void loadYearRankAlarmInfo(String queryDate) {
        v.showLoadingYearPank();
        HttpHelper.getInstance().getYearPankData(TempData.factoryId, queryDate, this, new HttpCallback<YearAlarmPankInfoModel>() {
            @Override
            public void onSucess(YearAlarmPankInfoModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                if (data.list.isEmpty()) {
                    onError();
                } else {
                    v.showSucessYearPank(data.list);
                }
            }

            @Override
            public void onError() {
                v.showErrorYearPank();
            }
        });
    }
}
