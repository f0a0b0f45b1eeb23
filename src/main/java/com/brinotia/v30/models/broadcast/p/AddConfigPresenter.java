/*
 * Drives the add-configuration screen: loads the recipient list and the metric parameter list to
 * fill its pickers, then submits the filled form. Each request is registered with this presenter
 * as its tag, which onDestroy passes to HttpHelper.stop. Successful replies go to
 * AddConfigActivity; a save that returns status 200 toasts and closes the screen, while any other
 * reply toasts a failure and leaves it open.
 */
package com.brinotia.v30.models.broadcast.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.broadcast.v.AddConfigActivity;

public class AddConfigPresenter implements IPresenter {
    private AddConfigActivity context;

    public AddConfigPresenter(AddConfigActivity context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Passes the same tag every request below registers with, when the screen is destroyed.
        HttpHelper.getInstance().stop(this);
    }

    public void loadSender() {
        String deptId;
        // A department type of "3" sends an empty department id; any other type sends the user's
        // own department id.
        if (SPHelper.getInstance().getUserDeptType(context).equals("3")) {
            deptId = "";
        } else {
            deptId = SPHelper.getInstance().getUserDeptId(context);
        }
        HttpHelper.getInstance().getRecipientData(deptId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel data) {
                L.e("接收人请求成功" + new Gson().toJson(data));
                if (data != null) {
                    context.showSenderList(data);
                } else {
                    // A null reply takes the error path, which does nothing, so the picker stays
                    // as it was.
                    onError();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    public void loadConfigParams() {
        HttpHelper.getInstance().getConfigParam(this, new HttpCallback<ConfigParamModel>() {
            @Override
            public void onSucess(ConfigParamModel data) {
                L.e("配置参数请求成功" + new Gson().toJson(data));
                if (data != null) {
                    context.showParamList(data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Forwards the form fields in the same order to HttpHelper.saveConfig; only a non-null reply
     * with status 200 counts as saved, and everything else reaches onError.
     */
    public void saveConfig(String statusId, String remarkContent, String senderId, String senderName, String paramsId, String paramsName, String dateTime) {
        HttpHelper.getInstance().saveConfig(statusId, remarkContent, senderId, senderName, paramsId, paramsName, dateTime, this, new HttpCallback<SaveModel>() {
            @Override
            public void onSucess(SaveModel data) {
                if (data != null && data.status == 200) {
                    T.showToast(AddConfigPresenter.this.context, "保存成功");
                    AddConfigPresenter.this.context.finish();
                } else {
                    onError();
                }

            }

            @Override
            public void onError() {
                T.showToast(context, "保存失败");
            }
        });
    }
}
