/*
 * Backs the configuration detail screen, which shows and edits one content configuration.
 * getDetailData fetches the record, loadSender and loadConfigParams fill the same recipient and
 * parameter pickers as the add screen, and deleteConfig or saveEditorInfo change the record. Both
 * changes accept only a reply with status 200, then toast and finish the activity; any other reply
 * toasts a failure and keeps the screen open. Every request except the edit save passes this
 * presenter as its tag, which onDestroy hands to HttpHelper.stop.
 */
package com.brinotia.v30.models.broadcast.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.m.ConfigDetailModel;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;
import com.brinotia.v30.models.broadcast.m.DeleteBroadConfigModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.v.ConfigDetailActivity;

public class ConfigDetailPresenter implements IPresenter {
    private ConfigDetailActivity v;

    public ConfigDetailPresenter(ConfigDetailActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * A null reply takes the same path as a failed request and shows the error state.
     */
    public void getDetailData(String id) {
        HttpHelper.getInstance().getConfigDetail(id, this, new HttpCallback<ConfigDetailModel>() {
            @Override
            public void onSucess(ConfigDetailModel data) {
                L.e("配置详情请求成功" + new Gson().toJson(data));
                if (data != null) {
                    v.showDetail(data);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }

    public void loadSender() {
        String deptId;
        // Same rule as the add screen: type "3" sends an empty department id, any other type the
        // user's own.
        if (SPHelper.getInstance().getUserDeptType(v).equals("3")) {
            deptId = "";
        } else {
            deptId = SPHelper.getInstance().getUserDeptId(v);
        }
        HttpHelper.getInstance().getRecipientData(deptId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel data) {
                L.e("接收人请求成功" + new Gson().toJson(data));
                if (data != null) {
                    v.showSenderList(data);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Only a non-null reply reaches showParamList; a null or failed reply leaves the picker
     * unchanged.
     */
    public void loadConfigParams() {
        HttpHelper.getInstance().getConfigParam(this, new HttpCallback<ConfigParamModel>() {
            @Override
            public void onSucess(ConfigParamModel data) {
                L.e("配置参数请求成功" + new Gson().toJson(data));
                if (data != null) {
                    v.showParamList(data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public void deleteConfig(String id) {
        // deletConfig takes the tag before the id, the reverse order of the other HttpHelper calls
        // here.
        HttpHelper.getInstance().deletConfig(this, id, new HttpCallback<DeleteBroadConfigModel>() {
            @Override
            public void onSucess(DeleteBroadConfigModel data) {
                // A null reply or any status other than 200 goes to the failure toast, and the
                // screen stays open.
                if (data != null && data.status == 200) {
                    T.showToast(v, "删除成功");
                    v.finish();
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                T.showToast(v, "删除失败");
            }
        });
    }

    /**
     * Sends the whole edited record: the creator, company, department, creation time and deletion
     * flag named after the ConfigDetailModel fields, with the new status, remark, sender,
     * parameter and time; id selects the record to update.
     */
    public void saveEditorInfo(String cre_cmpy, String cre_dept, String cre_time, String cre_user_id, String dateTime, int del_flag, String statusId, String mod_time, String remarkContent, String senderId, String senderName, String paramsId, String paramName,String id) {
        // No presenter tag is passed here, so onDestroy's stop call does not cover this request.
        HttpHelper.getInstance().saveEditor(cre_cmpy, cre_dept, cre_time, cre_user_id, dateTime, del_flag, statusId, mod_time, remarkContent, senderId, senderName, paramsId, paramName,id, new HttpCallback<DeleteBroadConfigModel>() {
            @Override
            public void onSucess(DeleteBroadConfigModel data) {
                L.e("修改配置成功");
                if (data != null && data.status == 200) {
                    T.showToast(v, "配置修改成功");
                    v.finish();
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                // Shown for a failed request and for any non-200 reply alike, with a message
                // pointing to network settings.
                T.showToast(v, "配置修改失败，请检查网络设置");
            }
        });
    }
}
