/*
 * Drives the inspection shift fill screen. It loads the list of sections, loads the fill items for
 * a chosen section, submits the filled data and saves drafts locally. Each load shows the loading
 * view first and ends in either a list view or the load-error view. Both submit paths close the
 * activity when the reply flag is "true", and the resubmit path first clears the stored draft for
 * that section and time. A network failure shows a toast and the submit-error view, while a flag
 * other than "true" shows only a toast so the user can retry.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.m.SubmitBean;
import com.brinotia.v30.models.filldata.v.InspectFillDataActivity;

import java.util.ArrayList;

public class InspectFillPresenter implements IPresenter {

    private InspectFillDataActivity v;

    public InspectFillPresenter(InspectFillDataActivity c) {
        v = c;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList() {
        // Loading is shown before the request so the view has a state until a callback arrives;
        // both callbacks replace it.
        v.showloading();
        HttpHelper.getInstance().getFactoryListFill(this, new HttpCallback<FactoryListFillBean>() {
            @Override
            public void onSucess(FactoryListFillBean data) {
                // A null reply, a missing list and an empty list are all handled as a load error,
                // so this screen never shows an empty state.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    onError();
                    return;
                }
                v.showFactoryFillList(data.list);
            }

            @Override
            public void onError() {
                v.showLoadError();
            }
        });
    }

    public void loadInspectFillData(String checkFactory) {
        v.showloading();
        HttpHelper.getInstance().getInspectFillData(checkFactory, this, new HttpCallback<InspectFillBean>() {
            @Override
            public void onSucess(InspectFillBean data) {
                L.e("填报项列表请求成功！" + new Gson().toJson(data));
                if (data == null) {
                    onError();
                    return;
                }
                // An empty item list goes to the error view, since there is nothing to fill.
                if (data.list.isEmpty()) {
                    onError();
                    return;
                }
                v.showInspectFill(data);
            }

            @Override
            public void onError() {
                L.e("填报项列表请求失败！");
                v.showLoadError();
            }
        });
    }

    /**
     * 备班提交
     *
     * @param checkFactory 工段名称  填字段名即可
     * @param fillData     填报数据
     */
    public void submitFillData(String checkFactory, String fillData) {
        HttpHelper.getInstance().submitFillData(checkFactory, fillData, this, new HttpCallback<SubmitBean>() {
            @Override
            public void onSucess(SubmitBean data) {
                // Only the exact string "true" counts as success. A null reply, "false" or any
                // other value takes the failure branch and keeps the screen open for another try.
                if (data != null && "true".equals(data.flag)) {
                    L.e("提交成功");
                    T.showToast(v, "提交成功");
                    v.finish();
                } else {
                    L.e("提交失败" + new Gson().toJson(fillData));
                    T.showToast(v, "提交失败，请重新提交");
                }
            }

            @Override
            public void onError() {
                L.e("网络请求失败");
                T.showToast(v, "网络异常");
                // Unlike the failed-flag branch, a network failure also notifies the view through
                // showSubmitError.
                v.showSubmitError();
            }
        });
    }

    /**
     * 重新提交
     *
     * @param checkFactory 工段名称  填字段名即可
     * @param fillData     填报数据
     * @param dayTime      填报时间
     */
    public void submitFillDataAgain(String checkFactory, String fillData,String dayTime) {
        // Sends through the same submit call as submitFillData. dayTime is not sent; it is used
        // only to find the draft to clear.
        HttpHelper.getInstance().submitFillData(checkFactory, fillData, this, new HttpCallback<SubmitBean>() {
            @Override
            public void onSucess(SubmitBean data) {
                if (data != null && "true".equals(data.flag)) {
                    L.e("提交成功");
                    T.showToast(v, "提交成功");
                    // The stored draft is cleared only after a confirmed submit, so a failed
                    // resend keeps it for the next try.
                    SPHelper.getInstance().cleanInspectFill(v, checkFactory,dayTime);
                    v.finish();
                } else {
                    L.e("提交失败");
                    T.showToast(v, "提交失败，请重新提交");
                }
            }

            @Override
            public void onError() {
                L.e("网络请求失败");
                T.showToast(v, "网络异常");
                v.showSubmitError();
            }
        });
    }

    /**
     * Stores the current items locally under checkFactory without making a request. Saving is
     * keyed by checkFactory alone, while cleanInspectFill in submitFillDataAgain also takes
     * dayTime.
     */
    public void saveFillData(String checkFactory, ArrayList<InspectFillBean.FillItemBean> fillData) {
        SPHelper.getInstance().saveInspectFill(v, checkFactory, fillData);
    }
}
