/*
 * Loads, submits and saves a report for ReportActivity through the shared HttpHelper, tagging each
 * request with this presenter so that onDestroy can stop them together. Results return through the
 * view: success goes to showReportInfo, showUploadSuccess or showSaveSuccess. A non-200 code and a
 * failed request both show the same network error text. Load and upload call showLoading first;
 * save does not.
 */
package com.brinotia.v30.models.report.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.report.m.ReportInfoResult;
import com.brinotia.v30.models.report.m.ReportUploadResult;
import com.brinotia.v30.models.report.v.ReportActivity;

public class ReportPresenter implements IPresenter {
    private ReportActivity view;

    public ReportPresenter(ReportActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadReportInfo() {
        view.showLoading();
        HttpHelper.getInstance().getReportInfo(this, new HttpCallback<ReportInfoResult>() {
            @Override
            public void onSucess(ReportInfoResult data) {
                // Unlike the history presenter, this one ignores the server's msg and shows the
                // fixed network text for any non-200 code.
                if (data.code == 200) {
                    view.showReportInfo(data.data);
                } else {
                    view.showError("网络连接失败,请检查网络连接");
                }
            }

            @Override
            public void onError() {
                view.showError("网络连接失败,请检查网络连接");
            }
        });
    }

    public void uploadReportInfo(String reportInfo, String status) {
        view.showLoading();
        HttpHelper.getInstance().uploadReport(reportInfo, status, this, new HttpCallback<ReportUploadResult>() {
            @Override
            public void onSucess(ReportUploadResult data) {
                if (data.code == 200) {
                    view.showUploadSuccess();
                } else {
                    view.showError("网络连接失败,请检查网络连接");
                }
            }

            @Override
            public void onError() {
                view.showError("网络连接失败,请检查网络连接");
            }
        });
    }

    /**
     * No showLoading call here, so the view gets only the final success or error callback.
     */
    public void saveReportInfo(String msg, String date, String status) {
        HttpHelper.getInstance().saveReport(msg, date, status, this, new HttpCallback<ReportUploadResult>() {
            @Override
            public void onSucess(ReportUploadResult data) {
                if (data.code == 200) {
                    view.showSaveSuccess();
                } else {
                    view.showError("网络连接失败,请检查网络连接");
                }
            }

            @Override
            public void onError() {
                view.showError("网络连接失败,请检查网络连接");
            }
        });
    }
}
