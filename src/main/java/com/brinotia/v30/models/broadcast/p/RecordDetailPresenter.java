/*
 * Loads one broadcast record for RecordDetailsActivity and lets the user approve it. The detail
 * load goes through HttpHelper under this presenter's tag. The audit is sent directly with OkGo as
 * a JSON PUT carrying the stored token, and is not registered with that tag. A status of 200 in
 * the audit reply shows an approval toast and closes the screen; anything else shows a failure
 * toast.
 */
package com.brinotia.v30.models.broadcast.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.m.AuditRecordModel;
import com.brinotia.v30.models.broadcast.m.RecordDetailModel;
import com.brinotia.v30.models.broadcast.v.RecordDetailsActivity;

import java.util.HashMap;

public class RecordDetailPresenter implements IPresenter {
    private RecordDetailsActivity v;

    public RecordDetailPresenter(RecordDetailsActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadRecordDetailData(String recordId) {
        HttpHelper.getInstance().getRecordDetailData(recordId, this, new HttpCallback<RecordDetailModel>() {
            @Override
            public void onSucess(RecordDetailModel data) {
                L.e("播报详情请求成功" + new Gson().toJson(data));
                // A null or failed detail reply leaves the screen unfilled.
                if (data != null) {
                    v.showRecordDetail(data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 审核播报
     */
    public void auditRecord(String recordAlarmStatus, String recordOwner, String creDept, int delFlag, String recordAlarmContext, int recordId, String recordOwnerNums, int recordStatus, String recordAlarmTime) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        // The token stored through SPHelper is sent as the Authorization value exactly as stored.
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // Every value goes in as a string, so the int fields are converted first; recordId 42, for
        // example, reaches the JSON body as "42".
        HashMap<String, String> map = new HashMap<>();
        map.put("recordAlarmStatus", recordAlarmStatus);
        map.put("recordOwner", recordOwner);
        map.put("creDept", creDept);
        map.put("delFlag", String.valueOf(delFlag));
        map.put("recordAlarmContext", recordAlarmContext);
        map.put("recordId", String.valueOf(recordId));
        map.put("recordOwnerNums", recordOwnerNums);
        map.put("recordStatus", String.valueOf(recordStatus));
        map.put("recordAlarmTime", recordAlarmTime);
        String body = new Gson().toJson(map);
        // recordId is both in the body and at the end of the path, so both name the same record.
        OkGo.<AuditRecordModel>put("http://api.example:8765/api/prodata/sySmallSecretaryRecord/" + recordId)
                .headers(httpHeaders)
                .upJson(body)
                .execute(new JsonCallback<AuditRecordModel>(AuditRecordModel.class) {
                    @Override
                    public void onSuccess(Response<AuditRecordModel> response) {
                        // Only status 200 counts as approval, after which the screen closes; any
                        // other status toasts a failure.
                        if (response != null && response.body().status == 200) {
                            T.showToast(v, "审核通过");
                            v.finish();
                        } else {
                            T.showToast(v, "审核失败");
                        }
                    }
                });
    }
}
