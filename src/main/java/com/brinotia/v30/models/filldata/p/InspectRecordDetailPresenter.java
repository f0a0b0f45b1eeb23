/*
 * Drives the inspection record detail screen: it loads one record, checks whether the current user
 * may confirm records for that section, and saves or submits edited data. loadRecordDetail chains
 * into loadSurePermission, using the user and department ids stored in SPHelper. sureFillData runs
 * two requests in order: it submits the data, and only on a "true" flag it clears the local draft
 * and calls sure, which closes the screen on a non-null reply. submitEditorData clears the draft
 * after a successful save but closes the screen only when fillStatus is "0".
 */
package com.brinotia.v30.models.filldata.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailResult;
import com.brinotia.v30.models.filldata.m.SubmitBean;
import com.brinotia.v30.models.filldata.m.SureFillModel;
import com.brinotia.v30.models.filldata.m.SurePermissionModel;
import com.brinotia.v30.models.filldata.v.InspectRecordDetailActivity;

import java.util.ArrayList;

public class InspectRecordDetailPresenter implements IPresenter {
    private InspectRecordDetailActivity v;

    public InspectRecordDetailPresenter(InspectRecordDetailActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 通过记录ID获取记录详情
     *
     * @param deptTable 区分工段
     * @param id        记录数据库ID
     */
    public void loadRecordDetail(String deptTable, int id) {
        v.showLoading();
        HttpHelper.getInstance().getInspectRecordDetail(deptTable, id, this, new HttpCallback<InspectRecordDetailResult>() {
            @Override
            public void onSucess(InspectRecordDetailResult data) {
                L.e("详情数据" + new Gson().toJson(data));
                // A null reply shows no details, but the permission check below still runs.
                if (data != null) {
                    v.showRecordDetailInfo(data);
                }
                // The permission check starts only after a detail reply arrives, whether or not it
                // was null, and is skipped when the detail request fails.
                String userId = SPHelper.getInstance().getUserId(v);
                String userDeptId = SPHelper.getInstance().getUserDeptId(v);
                loadSurePermission(userId, deptTable, userDeptId);
            }

            @Override
            public void onError() {
                v.showLoadError();
            }
        });
    }

    //获取当前用户是否具有确认填报记录权限
    private void loadSurePermission(String userId, String deptTable, String userDeptId) {
        // The reply is passed to the view as it is. On failure nothing is called on the view.
        HttpHelper.getInstance().getSurePermission(userId, deptTable, userDeptId, this, new HttpCallback<SurePermissionModel>() {
            @Override
            public void onSucess(SurePermissionModel data) {
                L.e("确认权限请求成功" + new Gson().toJson(data));
                v.showIsSure(data);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 提交被退回的填报数据
     *
     * @param deptTable  工段名称  填字段名即可
     * @param fillData   填报数据
     * @param dayTime    填报时间，不需要修改
     * @param fillStatus 填报状态，不需要修改
     */
    public void submitEditorData(String deptTable, String fillData, String dayTime, String fillStatus) {
        // Reuses the general submit call. dayTime and fillStatus are not sent; they only decide
        // what happens after a successful save.
        HttpHelper.getInstance().submitFillData(deptTable, fillData, this, new HttpCallback<SubmitBean>() {
            @Override
            public void onSucess(SubmitBean data) {
                if ("true".equals(data.flag)) {
                    L.e("保存成功");
                    T.showToast(v, "保存成功");
                    // The local edit draft for this section and time is cleared only after a
                    // confirmed save, so a failed save keeps it.
                    SPHelper.getInstance().cleanInspectEditor(v, deptTable, dayTime);
                    // TextUtils.equals returns false for null, so any status other than "0",
                    // including null, keeps the screen open after the save.
                    if (TextUtils.equals("0", fillStatus)) {
                        v.finish();
                    }
                } else {
                    L.e("保存失败");
                    T.showToast(v, "保存失败，请重新提交");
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
     * Stores the edited detail items locally under deptTable without making a request.
     * submitEditorData and sureFillData clear them by deptTable and dayTime after a successful
     * save.
     */
    public void saveFillData(String deptTable, ArrayList<InspectRecordDetailResult.DataBean> fillData) {
        SPHelper.getInstance().saveInspectEditor(v, deptTable, fillData);
    }

    /**
     * toJson is sent as the fill data. sure is called only from the success branch, so in this
     * class a confirm always follows a saved submit.
     */
    public void sureFillData(String toJson, String dayTime, String deptTable) {
        HttpHelper.getInstance().submitFillData(deptTable, toJson, this, new HttpCallback<SubmitBean>() {
            @Override
            public void onSucess(SubmitBean data) {
                if ("true".equals(data.flag)) {
                    L.e("保存成功");
                    T.showToast(v, "保存成功");
                    SPHelper.getInstance().cleanInspectEditor(v, deptTable, dayTime);
                    // Unlike submitEditorData, this branch does not close the screen; the screen
                    // closes only when sure succeeds.
                    sure(dayTime, deptTable);
                } else {
                    L.e("保存失败");
                    T.showToast(v, "保存失败，请重新提交");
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

    //确认
    private void sure(String dayTime, String deptTable) {
        HttpHelper.getInstance().sureFillData(dayTime, deptTable, this, new HttpCallback<SureFillModel>() {
            @Override
            public void onSucess(SureFillModel data) {
                // Any non-null reply counts as confirmed, and its fields are not checked. A null
                // reply reuses onError.
                if (data != null) {
                    L.e("成功确认");
                    T.showToast(v, "确认完成");
                    v.finish();
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                L.e("确认失败");
                // A failed confirm only shows a toast and leaves the screen open. By then the data
                // is saved and its draft cleared, and since sure is private, a retry has to go
                // through sureFillData again.
                T.showToast(v, "确认失败，请检查网络设置并重新确认");
            }
        });
    }
}
