/*
 * Serves the form in NewMessageConfigActivity that creates a message alarm configuration. Three
 * lookups fill the form's pickers: the factory list, the monitor points of a chosen department,
 * and the recipient tree. saveConfigInfo posts the filled-in fields and closes the activity once
 * the server returns status "200". The lookups pass this presenter as the tag that onDestroy
 * stops. Lookup failures show a network toast or are only logged, and a failed save keeps the form
 * open.
 */
package com.brinotia.v30.models.warning.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.topmenu.m.AbnormalSubmitModel;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;
import com.brinotia.v30.models.warning.v.NewMessageConfigActivity;

import java.util.List;

public class NewMessageConfigPresenter implements IPresenter {

    /**
     * The activity that receives picker data, toasts and the finish call.
     */
    private NewMessageConfigActivity view;

    public NewMessageConfigPresenter(NewMessageConfigActivity activity) {
        view = activity;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    //请求单位列表
    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A null body is dropped silently; any non-null model, even one with no factories,
                // opens the factory picker.
                if (data != null) {
                    L.e("部门列表请求成功");
                    view.showFacPop(data);
                }
            }

            @Override
            public void onError() {
                T.showToast(view, "网络异常，请检查网络设置");
            }
        });
    }

    //请求监测点列表
    public void loadMonitorPoint(String deptCode) {
        // Uses the same alarm-parameter endpoint as the monitoring records screen, keyed by the
        // department the user picked.
        HttpHelper.getInstance().getAlarmParamList(this, deptCode, new HttpCallback<List<DisposeRecordParamModel>>() {
            @Override
            public void onSucess(List<DisposeRecordParamModel> data) {
                if (data != null) {
                    view.showMonitorPop(data);
                }
            }

            @Override
            public void onError() {
                T.showToast(view, "网络异常，请检查网络设置");
            }
        });
    }

    //请求短信提示接收人列表
    public void loadRecipient() {
        HttpHelper.getInstance().getWarningRecipient(this, new HttpCallback<List<MessageWarningRecipient>>() {
            @Override
            public void onSucess(List<MessageWarningRecipient> data) {
                L.e("短信报警接收人请求成功"+new Gson().toJson(data));
                // A null or empty response goes to onError, which only logs, so the recipient
                // picker is not shown.
                if (data == null || data.isEmpty()) {
                    onError();
                    return;
                }
                // Only the first top-level node's children are shown; with two roots in the
                // response, the second root's recipients never reach the view.
                List<MessageWarningRecipient.ChildrenBeanX> children = data.get(0).children;
                L.e("数"+ new Gson().toJson(children));
                view.showRecipient(children);
            }

            @Override
            public void onError() {
                L.e("短信报警接收人请求失败");
            }
        });
    }

    /**
     * 保存配置信息
     */
    public void saveConfigInfo(String deptCode, String warningCount, String volatility,
                               String dudation, String warningTypeId, String recipientId, String
                                       statusId, String monitorPointId,
                               String minValue, String maxValue, String targetId) {

        // The form values go to postNewConfig as strings in this order; unlike the lookups, no
        // presenter tag is passed with this request.
        HttpHelper.getInstance().postNewConfig(deptCode, warningCount, volatility,
                dudation, warningTypeId, recipientId, statusId, monitorPointId,
                minValue, maxValue, targetId, new HttpCallback<AbnormalSubmitModel>() {
                    @Override
                    public void onSucess(AbnormalSubmitModel data) {
                        L.e("保存成功");
                        // Saving counts as done only with a body whose status is "200"; any other
                        // status, e.g. "500", falls to the failure toast.
                        if (data != null && TextUtils.equals("200", data.status)) {
                            T.showToast(view, "新建配置保存成功！");
                            // The activity closes only after a confirmed save, so a failed save
                            // keeps the entered values for another try.
                            view.finish();
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onError() {
                        T.showToast(view, "新建配置保存失败！");
                    }
                });
    }
}
