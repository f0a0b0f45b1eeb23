/*
 * Requests report data through the shared HttpHelper and passes a non-null result to the owning
 * CustomReportActivity through showReport. A null payload goes down the same onError path as a
 * failed request, and that path only logs. onDestroy asks the helper to stop work registered under
 * this presenter, so the activity should call it when it goes away.
 */
package com.brinotia.v30.models.custom_report.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.custom_report.m.ReportBean;
import com.brinotia.v30.models.custom_report.v.CustomReportActivity;

public class ReportPresenter implements IPresenter{
    private CustomReportActivity activity;
    private Object reportData;


    public ReportPresenter(CustomReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getReportData() {
        HttpHelper.getInstance().loadReportData(this, new HttpCallback<ReportBean>() {
            @Override
            public void onSucess(ReportBean data) {
                // The log reads data.sj only when data is non-null, so logging cannot throw before
                // the null check below.
                L.e("报表数据请求成功标题：" + new Gson().toJson(data == null ? null : data.sj));
                if(data ==null ){
                    onError();
                    return;
                }
                activity.showReport(data);
            }

            @Override
            public void onError() {
                L.e("报表数据请求失败");
            }
        });

    }
}
