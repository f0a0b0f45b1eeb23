/*
 * Loads the user's report menu tree through HttpHelper and hands one nested branch of it to
 * PeratingReportActivity, or reports an error there instead. The request is tagged with this
 * presenter, and onDestroy stops requests under that tag.
 */
package com.brinotia.v30.models.peratingreports.p;

import android.text.TextUtils;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.peratingreports.v.PeratingReportActivity;

import java.util.List;

public class PeratingReportPersenter implements IPresenter{
    private PeratingReportActivity view;

    public PeratingReportPersenter(PeratingReportActivity view) {
        this.view = view;
    }

    public void getReportMenuTree() {
        HttpHelper.getInstance().loadUserReportMenuList(this, new HttpCallback<List<ReportMenuBean>>() {
            @Override
            public void onSucess(List<ReportMenuBean> data) {
                // Finds the top-level entry with id 46, then its child with id 61, and shows that
                // child's children; for example, data 46 → [12, 61 → [a, b]] shows [a, b].
                if (data!=null){
                    for (ReportMenuBean reportMenu : data) {
                        if (TextUtils.equals(reportMenu.id, "46")){
                            List<ReportMenuBean> children = reportMenu.children;
                            if (children == null) continue;
                            for (ReportMenuBean childMenu : children) {
                                if (TextUtils.equals(childMenu.id,"61")){
                                    // A matching 61 with null children only ends the inner loop;
                                    // the outer loop goes on, and reaching the end without a
                                    // return falls through to onError.
                                    if (childMenu.children == null) break;
                                    view.showReportMenuList(childMenu.children);
                                    return;
                                }
                            }
                        }
                    }
                }
                onError();

            }

            @Override
            public void onError() {
                view.showReportMenuListError();
            }
        });
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }
}
