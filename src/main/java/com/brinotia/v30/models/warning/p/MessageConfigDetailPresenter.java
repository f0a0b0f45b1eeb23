/*
 * Backs the message alarm configuration detail screen. It loads one configuration, the department
 * list, the monitoring points for a department and the recipient tree, saves edits with a PUT and
 * deletes a configuration. Most calls go through HttpHelper and report to
 * MessageConfigDetailActivity through show methods or toasts. saveEditorData instead builds its
 * request with OkGo, tags it with this presenter and sends the stored token as the Authorization
 * header. Save and delete finish the activity only on a 200 status, compared as a string for save
 * and as an int for delete.
 */
package com.brinotia.v30.models.warning.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.m.AbnormalSubmitModel;
import com.brinotia.v30.models.warning.m.DeleteConfigModel;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageConfigDetailModel;
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;
import com.brinotia.v30.models.warning.v.MessageConfigDetailActivity;

import java.util.HashMap;
import java.util.List;

//短信配置详情
public class MessageConfigDetailPresenter implements IPresenter {

    /**
     * The activity serves both as the target of show calls and as the Context for toasts and the
     * token lookup.
     */
    private final MessageConfigDetailActivity view;

    public MessageConfigDetailPresenter(MessageConfigDetailActivity activity) {
        this.view = activity;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    //加载返回详情数据
    public void loadDefaultData(String standParamId) {
        HttpHelper.getInstance().getDefaultConfigData(standParamId, this, new HttpCallback<MessageConfigDetailModel>() {
            @Override
            public void onSucess(MessageConfigDetailModel data) {
                if (data != null) {
                    L.e("短信配置详情请求成功"+new Gson().toJson(data));
                    // A list with no rows goes to showEmpty. Only a list with at least one row
                    // reaches showDefaultData, which receives the whole object.
                    if (data.data.size() <=0){
                        view.showEmpty();
                    }else {
                        view.showDefaultData(data);
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    //获取部门列表
    public void loaFactoryList(){
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A null reply is dropped silently, while a failed request shows a network toast.
                if (data != null){
                    L.e("部门列表请求成功");
                    view.showFactoryList(data);
                }
            }

            @Override
            public void onError() {
                T.showToast(view,"网络异常，请检查网络设置");
            }
        });
    }

    //获取监测点列表
    public void  loaPointData(String deptId) {
        L.e("厂id=="+deptId);
        HttpHelper.getInstance().getAlarmParamList( this, deptId, new HttpCallback<List<DisposeRecordParamModel>>() {
            @Override
            public void onSucess(List<DisposeRecordParamModel> data) {
                L.e("监测点请求成功" + new Gson().toJson(data));
                // Any non-null list opens the point picker, even an empty one. Unlike
                // DisposeRecordPresenter, no empty-list toast is shown.
                if (data != null){
                    view.showMonitorPointPop(data);
                }
            }

            @Override
            public void onError() {
                T.showToast(view,"网络异常，请检查网络设置");
            }
        });
    }

    ///////////////////////////////////短信接收人
    public void loadRecipient() {
        HttpHelper.getInstance().getWarningRecipient(this, new HttpCallback<List<MessageWarningRecipient>>() {
            @Override
            public void onSucess(List<MessageWarningRecipient> data) {
                L.e("短信报警接收人请求成功"+new Gson().toJson(data));
                // A null or empty tree goes to onError, which only logs, so no picker opens.
                if (data == null || data.isEmpty()) {
                    onError();
                    return;
                }
                // Only the first root is used, and its second-level children, each with its own
                // leaf list, are what the picker receives. If two roots come back, the second is
                // ignored.
                List<MessageWarningRecipient.ChildrenBeanX> childrenBeans = data.get(0).children;
                L.e("数" +new Gson().toJson(childrenBeans));
                view.showRecipientPop(childrenBeans);

            }

            @Override
            public void onError() {
                L.e("短信报警接收人请求失败");

            }

        });
    }


    //提交编辑
    public void saveEditorData(String standardParamsId, String standardParamsName, String standardParamsType,String standardParamsMonitoridField, String standardParamsMonitoridText, String standardParamsMsgLabel,String standardParamsMsgSendUser, String standardParamsMsgStatus, String standardParamsFreq,String creDept,String standardParamsTotop, String standardParamsTofloor, String creCmpy,String modTime, String modUserId, String creTime, String creUserId){
        L.e("开始保存");
        String url = "http://server.example:8765/api/prodata/syStandardParams/" + standardParamsId;
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("standardParamsId", standardParamsId);//id
        mMap.put("standardParamsName", standardParamsName); //监测点id
        mMap.put("standardParamsType", standardParamsType);//目标
        mMap.put("standardParamsMonitoridField", standardParamsMonitoridField);    //环比对比
        mMap.put("standardParamsMonitoridText", standardParamsMonitoridText);  //同比对比
        mMap.put("standardParamsMsgLabel", standardParamsMsgLabel);     //短信类型
        mMap.put("standardParamsMsgSendUser", standardParamsMsgSendUser);   //短信接收人
        mMap.put("standardParamsMsgStatus", standardParamsMsgStatus);   //短信状态
        mMap.put("standardParamsFreq", standardParamsFreq);   //频率
        mMap.put("creDept", creDept);   //部门id
        mMap.put("standardParamsTotop", standardParamsTotop);   //监测值上限
        mMap.put("standardParamsTofloor", standardParamsTofloor);   //监测值下限
        // delFlag is not a parameter, so each save sends the fixed string 1.
        mMap.put("delFlag", "1");   //是否标记删除
        mMap.put("creCmpy", creCmpy);   //单位id
        mMap.put("modTime", modTime);   //操作时间
        mMap.put("modUserId", modUserId);   //操作人id
        mMap.put("creTime", creTime);   //创建时间
        mMap.put("creUserId", creUserId);   //创建人id
        // Gson writes the map as a flat JSON object of string values. Key order follows the
        // HashMap, not the order of the put calls above.
        String json = new Gson().toJson(mMap);
        // The PUT is built directly with OkGo rather than through HttpHelper, tagged with this
        // presenter, with the stored token as the Authorization header and the JSON as the body.
        OkGo.<AbnormalSubmitModel>put(url).tag(this)
                .headers("Authorization", SPHelper.getInstance().getToken(view))
                .upJson(json)
                .execute(
                        new JsonCallback<AbnormalSubmitModel>(AbnormalSubmitModel.class) {
                            @Override
                            public void onSuccess(Response<AbnormalSubmitModel> response) {
                                L.e("保存成功");
                                // Success means the body's status equals the string 200. Any other
                                // value, including null, shows a failure toast and keeps the
                                // screen open for another try.
                                if (TextUtils.equals("200", response.body().status)) {
                                    T.showToast(view, "保存成功");
                                    view.finish();
                                } else {
                                    L.e("保存失败");
                                    T.showToast(view, "保存失败，请重新保存");
                                }
                            }
                        }
                );
    }


    /////////////////////////////删除
    public void deleteConfigInfo(String standParamsId){
        HttpHelper.getInstance().deleteMessageConfig( this, standParamsId, new HttpCallback<DeleteConfigModel>() {
            @Override
            public void onSucess(DeleteConfigModel data) {
                // Here status is an int compared with 200. A null body or any other status falls
                // through to onError and shows the same toast as a failed request.
                if (data != null && data.status==200){
                    L.e("删除=="+new Gson().toJson(data));
                    T.showToast(view,"删除成功");
                    view.finish();
                }else {
                    onError();
                }

            }

            @Override
            public void onError() {
                T.showToast(view,"删除失败");
            }
        });
    }
}
