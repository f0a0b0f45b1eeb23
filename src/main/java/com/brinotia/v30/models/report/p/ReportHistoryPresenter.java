/*
 * Fetches one page of report history through the shared HttpHelper and forwards the entries to the
 * list activity. A response whose code is not 200 shows the server's own message. A failed request
 * shows a fixed network error text instead. Each request is registered under this presenter, so
 * onDestroy can stop them.
 */
package com.brinotia.v30.models.report.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.report.m.ReportHistoryResult;
import com.brinotia.v30.models.report.v.ReportHistoryListActivity;

public class ReportHistoryPresenter implements IPresenter {

    private ReportHistoryListActivity view;

    public ReportHistoryPresenter(ReportHistoryListActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getReportHistoryList(int page) {
        HttpHelper.getInstance().getReportHistoryList(page, this, new HttpCallback<ReportHistoryResult>() {
            @Override
            public void onSucess(ReportHistoryResult data) {
                // 200 is the only code treated as success; the data list is passed on without
                // further checks.
                if (data.code != 200) {
                    view.showError(data.msg);
                    return;
                }

                view.showHistoryList(data.data);
            }

            @Override
            public void onError() {
                view.showError("网络连接失败,请检查网络连接");
            }
        });
    }
}
