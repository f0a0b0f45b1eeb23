/*
 * Loads the report entries for one menu and source department for the stored user, and drives
 * ReportList2Activity through loading, list, empty and error states. onDestroy stops requests
 * tagged with this presenter.
 */
package com.brinotia.v30.models.peratingreports.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.peratingreports.m.ReportDetailResult;
import com.brinotia.v30.models.peratingreports.v.ReportList2Activity;

public class ReportFactoryListActivityPresenter implements IPresenter {

    private ReportList2Activity view;

    public ReportFactoryListActivityPresenter(ReportList2Activity view) {

        this.view = view;
    }
    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Shows the loading state first; each outcome of the request then calls exactly one of the
     * list, empty or error methods on the view.
     */
    public void loadReportList(String menuId, String sourceDept) {
        view.showLoading();

        String userId = SPHelper.getInstance().getUserId(view);
        HttpHelper.getInstance().loadUserReportDetailList(menuId, sourceDept, userId, this, new HttpCallback<ReportDetailResult>() {
            @Override
            public void onSucess(ReportDetailResult data) {
                // A null body or any status other than 200 is handled as an error; a 200 with a
                // null or empty list shows the empty state.
                if (data!=null&&data.status==200){
                    if (data.data==null||data.data.isEmpty()){
                        view.showEmptyReportList();
                    }else {
                        view.showReportList(data.data);
                    }
                }else {
                    onError();
                }

            }

            @Override
            public void onError() {
                view.showReportListError();
            }
        });
    }

}
