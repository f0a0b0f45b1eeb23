/*
 * Drives the add-declaration screen. It loads the factory list and a department's recipients into
 * the activity, then submits the new declaration and reports the outcome. All requests go through
 * the HttpHelper singleton. The two list loads pass this presenter as a tag, which onDestroy hands
 * to stop. The destroyed flag keeps the submit callbacks from touching the activity after
 * teardown.
 */
package com.brinotia.v30.models.gzsb.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.gzsb.v.AddDeclareActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

public class AddDeclarePresenter implements IPresenter {

    private final AddDeclareActivity activity;
    /**
     * volatile makes the write in onDestroy visible to whichever thread runs the submit callbacks.
     */
    private volatile boolean destroyed;

    public AddDeclarePresenter(AddDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        // Errors are ignored here, so a failed load leaves the activity's factory cache unchanged.
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSucess(FactoryListModel data) {
                if (data != null) {
                    L.e("部门：" + new Gson().toJson(data));
                    activity.cacheFactoryData(data.data);
                }
            }
        });
    }

    public void loadRecipient(String departmentId) {
        // The department id picks which recipients come back. A null response is dropped silently,
        // so no pop-up is shown.
        HttpHelper.getInstance().getRecipientData(departmentId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSucess(RecipientModel data) {
                if (data != null) {
                    L.e("接收人请求成功" + new Gson().toJson(data));
                    activity.showRecipientPop(data.data);
                }
            }
        });
    }

    /**
     * All six arguments are forwarded unchanged. This request carries no presenter tag, so the
     * destroyed checks below are what keep late callbacks away from the activity.
     */
    public void submitDeclare(String title, String describe, String time, String recipientId, String departmentId, String filesPath) {
        HttpHelper.getInstance().submitDeclare(title, describe, time, recipientId, departmentId, filesPath, new HttpCallback<SaveModel>() {
            @Override
            public void onError() {
                if (destroyed) {
                    return;
                }
                activity.showUploadIconError();
            }

            @Override
            public void onSucess(SaveModel data) {
                if (destroyed) {
                    return;
                }
                // Success needs a non-null body with status 200. A null body or any other status
                // is routed to onError, so the activity sees one failure path.
                if (data != null && data.status == 200) {
                    activity.showUploadIconSuccess();
                } else {
                    onError();
                }
            }
        });
    }
}
