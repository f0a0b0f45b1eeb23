/*
 * Backs the declaration detail screen. It fetches one declaration by id, loads factories and a
 * department's recipients into the activity, and sends either an edit or a delete. The three loads
 * pass results straight to the activity and swallow errors. submit and deleteDeclare check the
 * destroyed flag before touching the activity, and count only status 200 as success.
 */
package com.brinotia.v30.models.gzsb.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.gzsb.m.DelareDetailModel;
import com.brinotia.v30.models.gzsb.v.DeclareDetailActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

public class DeclareDetailPresenter implements IPresenter {

    private DeclareDetailActivity activity;

    /**
     * Set at the end of onDestroy, after the tagged requests are stopped. Only the submit and
     * delete callbacks read it.
     */
    private boolean destroyed;

    public DeclareDetailPresenter(DeclareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
        destroyed = true;
    }

    public void loadDetailData(String faultId) {
        // Unlike the other requests, this one takes the presenter tag before the id.
        HttpHelper.getInstance().getDeclareDetail(this, faultId, new HttpCallback<DelareDetailModel>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSucess(DelareDetailModel data) {
                // Serialising happens before the null check, and Gson turns a null response into
                // the text "null", so this line still runs when nothing came back.
                L.e("故障申报详情请求成功" + new Gson().toJson(data));
                if (data != null) {
                    activity.showDetail(data.data);
                }
            }
        });
    }

    public void loaFactory() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSucess(FactoryListModel data) {
                L.e("厂列表加载成功" + new Gson().toJson(data));
                if (data != null) {
                    activity.cacheFactoryList(data.data);
                }
            }
        });
    }

    public void loadRecipientList(String departmentId) {
        // Recipients are fetched per department, and each success hands the activity a fresh list.
        HttpHelper.getInstance().getRecipientData(departmentId, this, new HttpCallback<RecipientModel>() {

            @Override
            public void onError() {

            }

            @Override
            public void onSucess(RecipientModel data) {
                L.e("接收人列表+" + new Gson().toJson(data));
                if (data != null) {
                    activity.showRecipient(data.data);
                }
            }
        });
    }

    /**
     * statusId, faultReason and method go out exactly as given. Neither this request nor the
     * delete passes the presenter, so only the destroyed flag guards their callbacks.
     */
    public void submit(String faultId, int statusId, String faultReason, String method) {
        HttpHelper.getInstance().submitDeclareEditor(faultId, statusId, faultReason, method, new HttpCallback<SaveModel>() {
            @Override
            public void onError() {
                if (destroyed) return;
                activity.showUploadIconError();
            }

            @Override
            public void onSucess(SaveModel data) {
                if (destroyed) return;
                // A null body or any status other than 200 shows the same error as a transport
                // failure.
                if (data != null && data.status == 200) {
                    activity.showUploadIconSuccess();
                } else {
                    activity.showUploadIconError();
                }
            }
        });
    }

    public void deleteDeclare(String faultId) {
        HttpHelper.getInstance().deleteDeclare(faultId, new HttpCallback<SaveModel>() {
            @Override
            public void onError() {
                if (destroyed) return;
                // A toast is the only signal of failure, and the screen stays as it was.
                T.showToast(activity, "删除失败");
            }

            @Override
            public void onSucess(SaveModel data) {
                if (destroyed) return;
                // Only status 200 closes the screen. Any other status leaves it open and is
                // reported like a failed request.
                if (data != null && data.status == 200) {
                    L.e("故障申报删除成功");
                    activity.finish();
                } else {
                    onError();
                }
            }
        });
    }
}
