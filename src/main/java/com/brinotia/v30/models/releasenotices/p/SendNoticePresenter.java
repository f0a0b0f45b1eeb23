/*
 * Fetches the factory list and sends notices through HttpHelper, and reports the results back to
 * SendNoticeActivity. It passes itself to each request and to stop in onDestroy. A non-empty
 * factory list goes to showFactoryList, an empty one only produces a toast, and a null response or
 * failed request goes to showError. A send with status 200 shows a toast and closes the activity.
 */
package com.brinotia.v30.models.releasenotices.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.releasenotices.m.SendNoticeModel;
import com.brinotia.v30.models.releasenotices.v.SendNoticeActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

public class SendNoticePresenter implements IPresenter {
    private SendNoticeActivity activity;

    public SendNoticePresenter(SendNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A null response is routed through onError, so it ends in the same error view as
                // a failed request.
                if (data != null) {
                    // An empty list shows a toast only and leaves the error view untouched.
                    if (data.data.size() <= 0) {
                        T.showToast(activity, "无法获取厂列表");
                    } else {
                        L.e("发布公告厂列表请求成功" + new Gson().toJson(data));
                        activity.showFactoryList(data.data);
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                activity.showError();
            }
        });
    }

    public void sendNotice(String title, String depts, String content) {
        HttpHelper.getInstance().sendNotice(title, depts, content, this, new HttpCallback<SendNoticeModel>() {
            @Override
            public void onSucess(SendNoticeModel data) {
                // A null body takes the failure path too, which leaves the screen open.
                if (data != null) {
                    // Any status other than 200 is handled the same as a failed request, and the
                    // screen stays open.
                    if (data.status == 200) {
                        T.showToast(activity, "发布成功");
                        activity.finish();
                    } else {
                        onError();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                activity.showError();
            }
        });
    }
}
