/*
 * Carries out the approve and reject actions for one backlog item on the review screen. passFlow
 * sends the held item's report time, URL and department, and any non-null reply is treated as
 * approval. The two reject calls take their values as arguments and close the screen when the
 * reply has a message. Only passFlow passes the presenter along to HttpHelper, the same reference
 * onDestroy hands to stop.
 */
package com.brinotia.v30.models.topmenu.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.m.BacklogPassModel;
import com.brinotia.v30.models.topmenu.m.RejectModel;
import com.brinotia.v30.models.topmenu.v.ExamineActivity;

public class ExaminePresenter implements IPresenter {
    private ExamineActivity v;
    /**
     * The item under review, fixed at construction and read only by passFlow.
     */
    private BacklogDataModel.DataBean data;

    public ExaminePresenter(ExamineActivity v, BacklogDataModel.DataBean data) {
        this.v = v;
        this.data = data;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void passFlow() {
        HttpHelper.getInstance().passBacklog(data.reportTime,data.reportUrl,data.creDept, this, new HttpCallback<BacklogPassModel>() {
            @Override
            public void onSucess(BacklogPassModel data) {
                if (data != null) {
                    v.showPassSuccess();
                } else onError();
            }

            @Override
            public void onError() {
                T.showToast(v, "连接失败，请检查网络设置");
            }
        });
    }

    /**
     * 驳回最后一步
     */
    public void rejectLastStep(String time, String reportUrl, String factoryId, String rejectReason) {
        HttpHelper.getInstance().rejectLastStep(time, reportUrl, factoryId, rejectReason, new HttpCallback<RejectModel>() {
            @Override
            public void onSucess(RejectModel data) {

                if (data != null) {
                    // A non-null reply with a null msg does nothing: there is no toast and the
                    // screen stays open.
                    if (data.msg!=null) {
                        T.showToast(v, "驳回成功");
                        v.finish();
                    }
                } else {
                    onError();
                }

            }

            @Override
            public void onError() {
                T.showToast(v, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * 驳回第一步
     */
    public void rejectFirstStep(String reportTime, String reportUrl, String creDept, String rejectReason) {
        HttpHelper.getInstance().rejectFirstStep(reportTime, reportUrl, creDept, rejectReason, new HttpCallback<RejectModel>() {
            @Override
            public void onSucess(RejectModel data) {
                // Same rule as the last-step reject: success needs a non-null msg, and a null
                // reply goes to onError.
                if (data != null) {
                    if (data.msg!=null) {
                        T.showToast(v,"驳回成功");
                        v.finish();
                    }
                } else {
                    onError();
                }

            }

            @Override
            public void onError() {
                T.showToast(v,"网络异常，请检查网络设置");
            }
        });
    }
}
