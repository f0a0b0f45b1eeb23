/*
 * Reads and writes the app's saved settings and cached data through SP, each value under a fixed
 * string key with a Context. These values are login details, user, department and company ids,
 * timestamps, the selected function list, and the device token. Each getter passes the same key as
 * its matching setter, so changing a key in one place orphans the values already saved under the
 * other. Inspection records are the one non-trivial case: a whole list of records is kept as one
 * JSON string per deptTable key. Each save or clean reads that list, changes it in memory and
 * writes it back.
 */
package com.brinotia.v30.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.SP;
import com.brinotia.v30.global.App;
import com.brinotia.v30.global.Contants;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailResult;
import com.brinotia.v30.models.work.m.bean.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class SPHelper {
    /**
     * Created lazily by getInstance; every method works only through SP, so this object carries no
     * state of its own.
     */
    private static SPHelper instance;

    private SPHelper() {
    }

    /**
     * The second null check inside the synchronized block stops two threads that both saw null
     * from each creating an instance.
     */
    public static SPHelper getInstance() {
        if (null == instance) {
            synchronized (SPHelper.class) {
                if (null == instance)
                    instance = new SPHelper();
            }
        }
        return instance;
    }

    /**
     * Uses the application Context from App rather than a caller's, so it can be called where no
     * Context is at hand.
     */
    public long getOnlineStateSubsTime() {
        return SP.getLong(App.getContext(), "key_subscribe_time");
    }

    public void setOnlineStateSubsTime(long lastSubsTime) {
        SP.put(App.getContext(), "key_subscribe_time", lastSubsTime);
    }

    public void saveServiceIp(Context c, String host) {
        SP.put(c, "service_ip", host);
    }

    public String getServiceIp(Context c) {
        return (String) SP.get(c, "service_ip", "");
    }

    public void saveSelectedFun(Context c, List<FunctionItem> selectedFun) {
        // The key ends with the current user id, so each user keeps a separate list; saveUserId
        // must run before this, and after the id changes, lists saved under the old id are no
        // longer read.
        SP.put(c, "selected_funtion" + getUserId(c), new Gson().toJson(selectedFun));
    }

    public List<FunctionItem> getSelectedFun(Context c) {
        // Builds the key exactly as saveSelectedFun does; the TypeToken is needed so Gson rebuilds
        // FunctionItem elements rather than generic maps.
        return new Gson().fromJson(SP.getString(c, "selected_funtion" + getUserId(c)),
                new TypeToken<List<FunctionItem>>() {
                }.getType());
    }

    public void saveLoginUserName(Context c, String name) {
        SP.put(c, "login_user_name", name);
    }

    public String getLoginUserName(Context c) {
        return (String) SP.get(c, "login_user_name", "");
    }

    public String getLoginUserPassword(Context c) {
        return (String) SP.get(c, "login_user_password", "");
    }

    public void saveLoginUserPassword(Context c, String password) {
        SP.put(c, "login_user_password", password);
    }

    public boolean getLoginStatus(Context c) {
        return SP.getBoolean(c, "login_status");
    }

    public void saveLoginStatus(Context c, boolean status) {
        SP.put(c, "login_status", status);
    }

    public void saveToken(Context c, String data) {
        SP.put(c, "login_token", data);
    }

    public String getToken(Context c) {
        return SP.getString(c, "login_token");
    }

    public void saveStartTime(Context c, long startTime) {
        SP.put(c, "startTime", startTime);
    }

    public long getStartTime(Context c) {
        return SP.getLong(c, "startTime");
    }

    public void saveUserDeptId(Context c, String deptId) {
        SP.put(c, "user_dept_id", deptId);
    }

    public String getUserDeptId(Context c) {
        return SP.getString(c, "user_dept_id");
    }

    public void saveUserDeptType(Context c, String deptType) {
        SP.put(c, "user_dept_type", deptType);
    }

    public String getUserDeptType(Context c) {
        return SP.getString(c, "user_dept_type");
    }

    public void saveUserId(Context c, String userId) {
        SP.put(c, "user_id", userId);
    }

    public String getUserId(Context c) {
        return SP.getString(c, "user_id");
    }

    /**
     * Appends one submitted record (a list of items) to the list stored under deptTable and
     * rewrites the whole list. The deptTable key is also used by the editor methods, so one key
     * must not be used for both kinds of record.
     */
    public void saveInspectFill(Context c, String deptTable, ArrayList<InspectFillBean.FillItemBean> fillData) {
        ArrayList<ArrayList<InspectFillBean.FillItemBean>> ret = getInspectFill(c, deptTable);
        ret.add(fillData);
        SP.put(c, deptTable, new Gson().toJson(ret));
    }

    public void cleanInspectFill(Context c, String deptTable, String dayTime) {
        ArrayList<ArrayList<InspectFillBean.FillItemBean>> ret = SPHelper.getInstance().getInspectFill(c, deptTable);
        L.e("dayTime = " + dayTime);
        // Only the first record with a matching dayTime is removed
        outer:
        for (int i = 0; i < ret.size(); i++) {
            ArrayList<InspectFillBean.FillItemBean> fillItems = ret.get(i);
            for (InspectFillBean.FillItemBean item : fillItems) {
                if (TextUtils.equals("dayTime", item.getZd()) && TextUtils.equals(dayTime, item.getData())) {
                    L.e("发现相同条目:" + dayTime);
                    // Removing by object gives the same result as removing index i, since any
                    // earlier record equal to this one would have matched first.
                    ret.remove(fillItems);
                    // A plain break would leave only the inner loop, and the outer loop would then
                    // go on to remove later matches too.
                    break outer;
                }
            }
        }
        // The list is written back even when nothing matched, which re-saves it unchanged.
        SP.put(c, deptTable, new Gson().toJson(ret));
    }


    /**
     * Returns a fresh empty list when nothing, or an empty string, is stored under deptTable, so
     * saveInspectFill can always append to the result.
     */
    public ArrayList<ArrayList<InspectFillBean.FillItemBean>> getInspectFill(Context c, String deptTable) {
        String inspectResult = SP.getString(c, deptTable);
        ArrayList<ArrayList<InspectFillBean.FillItemBean>> ret;
        if (TextUtils.isEmpty(inspectResult)) {
            ret = new ArrayList<>();
        } else {
            ret = new Gson().fromJson(inspectResult,
                    new TypeToken<ArrayList<ArrayList<InspectFillBean.FillItemBean>>>() {
                    }.getType());
        }
        L.e("获取巡检填报数据:" + new Gson().toJson(ret));
        return ret;
    }

    /**
     * Works like saveInspectFill but for editor records, and it shares the same deptTable keys.
     */
    public void saveInspectEditor(Context c, String deptTable, ArrayList<InspectRecordDetailResult.DataBean> fillData) {
        ArrayList<ArrayList<InspectRecordDetailResult.DataBean>> ret = getInspectEditor(c, deptTable);
        ret.add(fillData);
        SP.put(c, deptTable, new Gson().toJson(ret));
    }


    public void cleanInspectEditor(Context c, String deptTable, String dayTime) {
        ArrayList<ArrayList<InspectRecordDetailResult.DataBean>> ret = SPHelper.getInstance().getInspectEditor(c, deptTable);
        L.e("dayTime = " + dayTime);
        // Only the first record with a matching dayTime is removed
        outer:
        for (int i = 0; i < ret.size(); i++) {
            ArrayList<InspectRecordDetailResult.DataBean> fillItems = ret.get(i);
            for (InspectRecordDetailResult.DataBean item : fillItems) {
                // Editor items mark their day with column "dayTime" and carry the day in value,
                // where fill items use zd and data.
                if (TextUtils.equals("dayTime", item.getColumn()) && TextUtils.equals(dayTime, item.getValue())) {
                    L.e("发现相同条目:" + dayTime);
                    ret.remove(fillItems);
                    break outer;
                }
            }
        }
        SP.put(c, deptTable, new Gson().toJson(ret));
    }

    /**
     * Private because only saveInspectEditor and cleanInspectEditor read editor records; an empty
     * or missing value gives an empty list, as in getInspectFill.
     */
    private ArrayList<ArrayList<InspectRecordDetailResult.DataBean>> getInspectEditor(Context c, String deptTable) {
        String inspectResult = SP.getString(c, deptTable);
        ArrayList<ArrayList<InspectRecordDetailResult.DataBean>> ret;
        if (TextUtils.isEmpty(inspectResult)) {
            ret = new ArrayList<>();
        } else {
            ret = new Gson().fromJson(inspectResult,
                    new TypeToken<ArrayList<ArrayList<InspectRecordDetailResult.DataBean>>>() {
                    }.getType());
        }
        L.e("获取巡检填报数据:" + new Gson().toJson(ret));
        return ret;
    }

    public void saveUserIcon(Context c, String url) {
        SP.put(c, "user_icon_url", url);
    }

    public String getUserIcon(Context c) {
        return SP.getString(c, "user_icon_url");
    }

    public void saveCmpyName(Context c, String cmpyName) {
        SP.put(c, "user_cmpy_name", cmpyName);
    }

    public void saveCmpyId(Context c, String cmpyId) {
        SP.put(c, "user_cmpy_id", cmpyId);
    }

    public String getCmpyId(Context c) {
        return SP.getString(c, "user_cmpy_id");
    }

    public String getCmpyName(Context c) {
        return SP.getString(c, "user_cmpy_name");
    }

    public void saveFactoryId(Context context, String valueOf) {
        SP.put(context, "report_factory_id", valueOf);
    }

    public String getFactoryId(Context c) {
        return SP.getString(c, "report_factory_id");
    }

    /**
     * This and the task and notice time methods take their keys from Contants, so those keys have
     * to stay unique against the literal keys used here.
     */
    public void saveBjTime(Context c, String bjtime) {
        SP.put(c, Contants.SP_ABNORMAL_TIME, bjtime);
    }

    public String getBjTime(Context c) {
        return SP.getString(c, Contants.SP_ABNORMAL_TIME);
    }

    public void saveTaskTime(Context c, String taskTime) {
        SP.put(c, Contants.SP_TASK_TIME, taskTime);
    }

    public String getTaskTime(Context c) {
        return SP.getString(c, Contants.SP_TASK_TIME);
    }

    public void saveNoticeTime(Context c, String noticeTime) {
        SP.put(c, Contants.SP_NOTICE_TIME, noticeTime);
    }

    public String getNoticeTime(Context c) {
        return SP.getString(c, Contants.SP_NOTICE_TIME);
    }

    public void saveDeviceToken(Context c, String token) {
        SP.put(c, "device_token", token);
    }

    public String getDeviceToken(Context c) {
        return SP.getString(c, "device_token");
    }
}
