/*
 * Gathers many of the app's server calls behind one lazily created singleton. Each request method
 * packs its arguments, plus values read from SPHelper such as the token, user id and department,
 * into query parameters, headers or a JSON body. It then hands the request either to the shared
 * HttpLoaderStratergy loader or, for many JSON posts and puts, straight to OkGo. Loader calls pass
 * a tag object and a Class or Gson TypeToken type, and the caller's HttpCallback receives the
 * parsed model. The direct OkGo calls forward the JsonCallback body on success and call onError
 * after the library's own error handling. Calls that read the stored token depend on SPHelper
 * already holding it.
 */
package com.brinotia.v30.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.httploader.HttpParams;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.L;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean1;
import com.garrilor.lib_monitor.models.MonitorBean2;
import com.garrilor.lib_monitor.models.MonitorBean3;
import com.garrilor.lib_monitor.models.NotifyData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.App;
import com.brinotia.v30.models.alarm.m.AlarmCountModel;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;
import com.brinotia.v30.models.alarm.m.MonthAlarmInfoModel;
import com.brinotia.v30.models.alarm.m.YearAlarmCompareInfoModel;
import com.brinotia.v30.models.alarm.m.YearAlarmPankInfoModel;
import com.brinotia.v30.models.analysis.m.BasicDataRet;
import com.brinotia.v30.models.analysis.m.BodCodRet;
import com.brinotia.v30.models.analysis.m.CNPRet;
import com.brinotia.v30.models.analysis.m.CslBasicDataRet;
import com.brinotia.v30.models.analysis.m.FanPowerConsumeRet;
import com.brinotia.v30.models.analysis.m.FunnelRet;
import com.brinotia.v30.models.analysis.m.GaugeRet;
import com.brinotia.v30.models.analysis.m.IDandNameRet;
import com.brinotia.v30.models.analysis.m.MessageResult;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.m.PowerOrMedicineDataRet;
import com.brinotia.v30.models.broadcast.m.BroadCastListModel;
import com.brinotia.v30.models.broadcast.m.ConfigDetailModel;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;
import com.brinotia.v30.models.broadcast.m.ContenConfigModel;
import com.brinotia.v30.models.broadcast.m.DeleteBroadConfigModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.RecordDetailModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.contacts.m.UserProfileResult;
import com.brinotia.v30.models.curve.m.CurveDay;
import com.brinotia.v30.models.curve.m.CurveHour;
import com.brinotia.v30.models.curve.m.CurveMonth;
import com.brinotia.v30.models.curve.m.CurveParamModel1;
import com.brinotia.v30.models.curve.m.CurveParamModel2;
import com.brinotia.v30.models.curve.m.CurveRealTime;
import com.brinotia.v30.models.custom_report.m.ReportBean;
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.FillDataBean;
import com.brinotia.v30.models.filldata.m.FillDataListBean;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailResult;
import com.brinotia.v30.models.filldata.m.InspectRecordResult;
import com.brinotia.v30.models.filldata.m.NewFactoryListBean;
import com.brinotia.v30.models.filldata.m.NewFillDataListBean;
import com.brinotia.v30.models.filldata.m.NewTypeFillListBean;
import com.brinotia.v30.models.filldata.m.NewTypeFillRecordBean;
import com.brinotia.v30.models.filldata.m.SubmitBean;
import com.brinotia.v30.models.filldata.m.SureFillModel;
import com.brinotia.v30.models.filldata.m.SurePermissionModel;
import com.brinotia.v30.models.gzsb.m.DelareDetailModel;
import com.brinotia.v30.models.gzsb.m.FaultDeclareModel;
import com.brinotia.v30.models.login.m.LoginBean;
import com.brinotia.v30.models.login.m.LoginToken;
import com.brinotia.v30.models.login.m.NewInfoCountModel;
import com.brinotia.v30.models.login.m.NewTimeModel;
import com.brinotia.v30.models.login.m.RSAModel;
import com.brinotia.v30.models.login.m.UserFunctionResult;
import com.brinotia.v30.models.login.m.UserInfoBean;
import com.brinotia.v30.models.main.m.LoginStatusResult;
import com.brinotia.v30.models.me.m.UpdatePwdResult;
import com.brinotia.v30.models.me.m.UploadIconPathResult;
import com.brinotia.v30.models.monitor.m.MonitorPlantTabsModel;
import com.brinotia.v30.models.monitor.p.Monitor3Presenter;
import com.brinotia.v30.models.monitor_pano.m.MonitorPanoModel;
import com.brinotia.v30.models.monitor_pano.m.WorkShopModel;
import com.brinotia.v30.models.mytip.m.MyTipMessageModel;
import com.brinotia.v30.models.mytip.p.MyTipPresenter;
import com.brinotia.v30.models.peratingreports.m.ReportDetailResult;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.peratingreports.m.ReportTreeBean;
import com.brinotia.v30.models.realtimemonitor.m.EquipmentStatusResult;
import com.brinotia.v30.models.realtimemonitor.m.MetricListInfoModel;
import com.brinotia.v30.models.realtimemonitor.m.ParamListBean;
import com.brinotia.v30.models.realtimemonitor.m.RealTimeData;
import com.brinotia.v30.models.realtimemonitor.m.StructureListModel;
import com.brinotia.v30.models.releasenotices.m.SendNoticeModel;
import com.brinotia.v30.models.report.m.ReportHistoryResult;
import com.brinotia.v30.models.report.m.ReportInfoResult;
import com.brinotia.v30.models.report.m.ReportUploadResult;
import com.brinotia.v30.models.sludge.m.VehicleInfoBean;
import com.brinotia.v30.models.sludge.m.WeightRecordBean;
import com.brinotia.v30.models.topmenu.m.AbnormalModel;
import com.brinotia.v30.models.topmenu.m.AbnormalSubmitModel;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.m.BacklogPassModel;
import com.brinotia.v30.models.topmenu.m.NoticeDataModel;
import com.brinotia.v30.models.topmenu.m.RejectModel;
import com.brinotia.v30.models.topmenu.m.TaskModel;
import com.brinotia.v30.models.topmenu.m.UploadSignaturePathResult;
import com.brinotia.v30.models.vehicle.model.LocationBean;
import com.brinotia.v30.models.vehicle.model.TrackStatus;
import com.brinotia.v30.models.vehicle.model.VehcileInformationBean;
import com.brinotia.v30.models.warning.m.ChartDataModel;
import com.brinotia.v30.models.warning.m.DeleteConfigModel;
import com.brinotia.v30.models.warning.m.DisposeRecordDetailModel;
import com.brinotia.v30.models.warning.m.DisposeRecordModel;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageConfigDetailModel;
import com.brinotia.v30.models.warning.m.MessageConfigModel;
import com.brinotia.v30.models.warning.m.MessageRecipientModel;
import com.brinotia.v30.models.warning.m.MessageRecordDetailModel;
import com.brinotia.v30.models.warning.m.MessageRecordListModel;
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;
import com.brinotia.v30.models.warning.m.MetricUnit;
import com.brinotia.v30.models.warning.m.MonitorRecordModel;
import com.brinotia.v30.models.warning.m.WarningInfoModel;
import com.brinotia.v30.models.warning.m.WarningParamModel;
import com.brinotia.v30.models.work.m.bean.FunctionGroupItem;
import com.brinotia.v30.models.ywgl.m.OperationDetailModel;
import com.brinotia.v30.models.ywgl.m.OperationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only field is the singleton itself, so no request state is kept between calls. Every request
 * method returns void at once, and its result arrives later through the HttpCallback it was given.
 */
public class HttpHelper {

    /**
     * Set on the first getInstance call and kept in a static field from then on; the private
     * constructor leaves getInstance as the only way to obtain it.
     */
    private static HttpHelper instance;

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        // The outer null check avoids taking the lock once the instance exists. The inner check,
        // made while holding the class lock, stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    public void stop(IPresenter p) {
        // Passes the tag to the loader's stop. A null argument is ignored, so the loader never
        // receives null from here. Requests sent directly through OkGo below do not go through the
        // loader at all.
        if (p != null)
            HttpLoaderStratergy.getLoader().stop(p);
    }

    /**
     * 获取登录token
     *
     * @param username
     * @param password
     * @param httpCallback
     */
    public void getLoginToken(String username, String password, final HttpCallback<LoginToken> httpCallback) {
        // Gson serialises the LoginBean into the JSON body, so the field names the server sees
        // come from LoginBean's fields, not from these parameter names.
        LoginBean loginBean = new LoginBean(username, password);
        String upJson = new Gson().toJson(loginBean);
        // Posted directly through OkGo with no tag, so no presenter is attached to this request.
        // JsonCallback is given LoginToken.class so that response.body() arrives as a LoginToken.
        OkGo.<LoginToken>post("http://gateway.example:8765/api/auth/jwt/token").upJson(upJson).execute(new JsonCallback<LoginToken>(LoginToken.class) {
            @Override
            public void onSuccess(Response<LoginToken> response) {
                // The parsed LoginToken is passed on unchanged; nothing here reads it or stores it
                // in SPHelper.
                httpCallback.onSucess(response.body());
            }

            @Override
            public void onError(Response<LoginToken> response) {
                // The library's own error handling runs first. The caller is notified only when a
                // callback was supplied, and onError is called with no arguments, so the caller
                // learns nothing about why the request failed.
                super.onError(response);
                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }
        });
    }

    /**
     * 获得用户的报表列表
     *
     * @param id
     * @param p
     * @param httpCallback
     */
    @Deprecated
    public void getReportList(String id, IPresenter p, HttpCallback<ArrayList<ReportTreeBean>> httpCallback) {
        // The menu id is sent as a form parameter of a POST. The anonymous TypeToken subclass
        // keeps the full List<ReportTreeBean> type at runtime, which a class literal cannot do
        // because generic type arguments are erased.
        HttpParams params = new HttpParams();
        params.put("menuId", id);
        HttpLoaderStratergy.getLoader().post("http://gateway.example:8762/app/element", params, p, new TypeToken<List<ReportTreeBean>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取填报列表
     *
     * @param p
     * @param httpCallback
     */
    public void getFillDataList(IPresenter p, HttpCallback<List<FillDataBean>> httpCallback) {
        // The query string is part of the URL itself and params is null, so nothing else is added.
        // The reply is parsed as a list of FillDataBean through a TypeToken.
        HttpLoaderStratergy.getLoader().post("http://gateway.example:8762/app/menu?pid=81", null, p, new TypeToken<List<FillDataBean>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取某个用户的功能配置列表
     *
     * @param p
     * @param httpCallback
     */
    @Deprecated
    public void getUserFunctionList(String userId, IPresenter p, HttpCallback<FunctionGroupItem> httpCallback) {
        // A GET to a fixed path with null params; the reply is parsed as a single
        // FunctionGroupItem through the Class overload.
        HttpLoaderStratergy.getLoader().get("http://oss-app.example/app3/functionConfig/testconfig1", null, p, FunctionGroupItem.class, httpCallback);
    }

    /**
     * 获取某个用户的功能配置列表
     *
     * @param p
     * @param httpCallback
     */
    public void getUserFunctionList2(String userId, IPresenter p, HttpCallback<UserFunctionResult> httpCallback) {
        // The user id and the stored token both go out as query parameters. No Authorization
        // header is set, unlike the header-based gateway calls further down.
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/front/appMenus", params, p, UserFunctionResult.class, httpCallback);
    }

    /**
     * 获得服务器公钥
     */
    public void getPublicKey(IPresenter p, HttpCallback<RSAModel> httpCallback) {
        // Sends neither parameters nor a token. The reply is parsed into RSAModel.
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/getPublicKey.ajax", null, p, RSAModel.class, httpCallback);
    }

    public void getPlantTabList(String factoryId, IPresenter p, HttpCallback<MonitorPlantTabsModel> callback) {
        // The factory id is the only parameter; the reply becomes a MonitorPlantTabsModel.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/monitor/showMonitorManage.ajax", params, p, MonitorPlantTabsModel.class, callback);
    }

    public void getMonitorConfig(String factoryId, int monitorManageId, IPresenter p, HttpCallback<ConfigBean> callback) {
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        // The id is sent under manageId here, while getMonitorData1 sends the same kind of value
        // as managerId. Each endpoint gets its own spelling, so keep each key as written.
        params.put("manageId", monitorManageId);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/queryMonitorLocationByManageId_new.ajax", params, p, ConfigBean.class, callback);
    }

    /**
     * Sends the id under managerId and adds a fixed imgType of "1"; the reply is parsed into
     * MonitorBean1.
     */
    public void getMonitorData1(String factoryId, int manageId, IPresenter presenter, HttpCallback<MonitorBean1> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("managerId", manageId);
        params.put("imgType", "1");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/app/monitor/point-config.ajax", params, presenter, MonitorBean1.class, httpCallback);
    }

    /**
     * Sends the same factoryId and manageId pair as getMonitorConfig, but to a different endpoint,
     * and the reply is parsed into MonitorBean2.
     */
    public void getMonitorData2(String factoryId, int manageId, IPresenter presenter, HttpCallback<MonitorBean2> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("manageId", manageId);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/queryMonitorLocationByManageId.ajax", params, presenter, MonitorBean2.class, httpCallback);
    }

    /**
     * Takes the concrete Monitor3Presenter type rather than IPresenter, and carries both ids in
     * the URL path instead of in parameters.
     */
    public void getMonitorData3(String factoryId, int manageId, Monitor3Presenter p, HttpCallback<MonitorBean3> httpCallback) {
        // String.format fills the two %s slots in order. For example, factoryId "12" and manageId
        // 5 give a path ending in 12/monitor_points_5. No encoding is applied, and params is null
        // because both values travel in the path.
        String url = String.format("http://oss-monitor-xml.example/%s/monitor_points_%s", factoryId, manageId);
        HttpLoaderStratergy.getLoader().get(url, null, p, MonitorBean3.class, httpCallback);
    }

    /**
     * Sends the same ids as getMonitorData2 plus a fixed dataType of "1"; the reply is parsed into
     * NotifyData.
     */
    public void getNotifyData(String factoryId, int manageId, IPresenter presenter, HttpCallback<NotifyData> callback) {
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("manageId", manageId);
        params.put("dataType", "1");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/phone/monitor/getMonitorDatasByManageId_new.ajax", params, presenter, NotifyData.class, callback);
    }

    /**
     * 遥控上报
     *
     * @param factoryId
     * @param userId
     * @param itemId
     * @param p
     * @param callback
     */
    public void setRemoteControl(String factoryId, int userId, String itemId, String itemVal, IPresenter p, HttpCallback<String> callback) {
        // All four values go out as query parameters of a GET. The reply is delivered as a raw
        // String rather than parsed into a model, so any parsing is left to the callback.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("userId", userId);
        params.put("itemId", itemId);
        params.put("itemVal", itemVal);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/anylink/remote_control_meter.ajax", params, p, String.class, callback);
    }

    /**
     * 获取我的小秘书数据
     */
    public void getMyTipMessage(int start, String factoryId, MyTipPresenter p, HttpCallback<MyTipMessageModel> callback) {
        // Paging is by a start position with a fixed limit of 10, not by page number. The user id
        // is read from SPHelper, not taken from the caller.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("start", start);
        params.put("limit", 10);
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/secretaryList.ajax", params, p, MyTipMessageModel.class, callback);
    }

    /**
     * 网络请求全景图数据
     *
     * @param manageId
     * @param factoryId
     * @param p
     * @param httpCallback
     */
    public void getPhotoData(String manageId, String factoryId, IPresenter p, HttpCallback<MonitorPanoModel> httpCallback) {
        // Uses an https host that no other method here uses; both ids go out as plain query
        // parameters.
        HttpParams params = new HttpParams();
        params.put("manageId", manageId);
        params.put("factoryId", factoryId);
        HttpLoaderStratergy.getLoader().get("https://www.example/monitor/getPhotoData.ajax", params, p, MonitorPanoModel.class, httpCallback);
    }

    /**
     * 获取各个报警的数量
     *
     * @param factoryId
     * @param queryDate
     * @param p
     */
    public void getAlarmCount(String factoryId, String queryDate, IPresenter p, HttpCallback<AlarmCountModel> callback) {
        // The date string is passed through untouched, so its format is whatever the caller
        // supplies.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("queryDate", queryDate);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/count.ajax", params, p, AlarmCountModel.class, callback);
    }

    /**
     * 获取日报警信息
     *
     * @param factoryId
     * @param queryDate
     * @param p
     * @param callback
     */
    public void getDayAlarmInfo(String factoryId, String queryDate, IPresenter p, HttpCallback<DayAlarmInfoModel> callback) {
        // flag "d" goes out with the factory and date on the list endpoint. getMonthAlarmInfo uses
        // a separate endpoint and sends no flag at all.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("queryDate", queryDate);
        params.put("flag", "d");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/list.ajax", params, p, DayAlarmInfoModel.class, callback);
    }

    /**
     * 获取月报警信息
     *
     * @param factoryId
     * @param queryDate
     * @param p
     * @param callback
     */
    public void getMonthAlarmInfo(String factoryId, String queryDate, IPresenter p, HttpCallback<MonthAlarmInfoModel> callback) {
        // Sends only the factory and date; the monthly variant is chosen by the endpoint, not by a
        // flag.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("queryDate", queryDate);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/listByMonth.ajax", params, p, MonthAlarmInfoModel.class, callback);
    }

    /**
     * 获取年同期对比
     *
     * @param factoryId
     * @param p
     * @param callback
     */
    public void getYearCompareData(String factoryId, String queryDate, IPresenter p, HttpCallback<YearAlarmCompareInfoModel> callback) {
        // flag "m" is sent alongside the factory and date; the reply is parsed into
        // YearAlarmCompareInfoModel.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("queryDate", queryDate);
        params.put("flag", "m");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/curve.ajax", params, p, YearAlarmCompareInfoModel.class, callback);
    }

    /**
     * 获取年排行榜
     *
     * @param factoryId
     * @param queryDate
     * @param p
     * @param callback
     */
    public void getYearPankData(String factoryId, String queryDate, IPresenter p, HttpCallback<YearAlarmPankInfoModel> callback) {
        // num is fixed at "6" and sent as a string rather than an int; the reply is parsed into
        // YearAlarmPankInfoModel.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("queryDate", queryDate);
        params.put("num", "6");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/paramsWarn/ranking.ajax", params, p, YearAlarmPankInfoModel.class, callback);
    }

    /**
     * 获取实时曲线的数据
     *
     * @param factoryId
     * @param p
     * @param callback
     */
    public void getCurveParamsList(String factoryId, IPresenter p, HttpCallback<CurveParamModel1> callback) {
        // getCurveParamsList2 calls the same endpoint with the same valueType 0. The only
        // difference is the boolean flag, true here and false there, and each parses into its own
        // model class. So the flag value and the result class must change together.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("valueType", 0);
        params.put("flag", true);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/curve/newSearchList.ajax", params, p, CurveParamModel1.class, callback);
    }

    /**
     * 获取其他曲线数据
     *
     * @param factoryId
     * @param p
     * @param callback
     */
    public void getCurveParamsList2(String factoryId, IPresenter p, HttpCallback<CurveParamModel2> callback) {
        // Counterpart of getCurveParamsList: flag false, with CurveParamModel2 as the result type.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("valueType", 0);
        params.put("flag", false);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/curve/newSearchList.ajax", params, p, CurveParamModel2.class, callback);
    }

    /**
     * 获取实时曲线数据
     *
     * @param factoryId
     * @param paramsId
     * @param p
     * @param callback
     */
    public void getRealTimeCurveList(String factoryId, String paramsId, String date, IPresenter p, HttpCallback<CurveRealTime> callback) {
        // The chosen parameter ids go out under dataids, and the date is passed through unchanged
        // under date.
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("dataids", paramsId);
        params.put("date", date);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/app/multiCurve_realTime.ajax", params, p, CurveRealTime.class, callback);
    }

    /**
     * 获取时曲线数据
     *
     * @param factoryId
     * @param timeBegin
     * @param timeEnd
     * @param paramsId
     * @param p
     * @param callback
     */
    public void getHourCurveList(String factoryId, String timeBegin, String timeEnd, String paramsId, IPresenter p, HttpCallback<CurveHour> callback) {
        // The hour, day and month curves all send tb, te, type "1", dataids and a lowercase
        // factoryid key. The hour curve has an endpoint of its own and sends no remark.
        HttpParams params = new HttpParams();
        params.put("te", timeEnd);
        params.put("dataids", paramsId);
        params.put("factoryid", factoryId);
        params.put("type", "1");
        params.put("tb", timeBegin);
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/app/multiCurve.ajax", params, p, CurveHour.class, callback);
    }

    /**
     * 获取日曲线数据
     *
     * @param factoryId
     * @param timeBegin
     * @param timeEnd
     * @param paramsId
     * @param p
     * @param callback
     */
    public void getDayCurveList(String factoryId, String timeBegin, String timeEnd, String paramsId, IPresenter p, HttpCallback<CurveDay> callback) {
        // Shares its endpoint with getMonthCurveList. remark "d" here versus "m" there is the only
        // thing that tells the two requests apart; the result classes differ too.
        HttpParams params = new HttpParams();
        params.put("te", timeEnd);
        params.put("tb", timeBegin);
        params.put("type", "1");
        params.put("factoryid", factoryId);
        params.put("dataids", paramsId);
        params.put("remark", "d");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/app/multiCurve_md.ajax", params, p, CurveDay.class, callback);
    }

    /**
     * 获取月曲线数据
     *
     * @param factoryId
     * @param timeBegin
     * @param timeEnd
     * @param paramsId
     * @param p
     * @param callback
     */

    public void getMonthCurveList(String factoryId, String timeBegin, String timeEnd, String paramsId, IPresenter p, HttpCallback<CurveMonth> callback) {
        // Identical to getDayCurveList except for remark "m" and the CurveMonth result type.
        HttpParams params = new HttpParams();
        params.put("te", timeEnd);
        params.put("tb", timeBegin);
        params.put("type", "1");
        params.put("factoryid", factoryId);
        params.put("dataids", paramsId);
        params.put("remark", "m");
        HttpLoaderStratergy.getLoader().get("http://app.example/ZHSW_APP_INTERFACE/app/multiCurve_md.ajax", params, p, CurveMonth.class, callback);
    }

    /**
     * 获取实时数据
     *
     * @param p
     * @param httpCallback
     */
    public void getRealTimeData(IPresenter p, HttpCallback<ArrayList<RealTimeData>> httpCallback) {

        // The stored token goes in the Authorization header instead of a parameter. This loader
        // overload takes headers first and params second, and params is null here.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getSSCSLLAllFac", httpHeaders, null, p, new TypeToken<List<RealTimeData>>() {
        }.getType(), httpCallback);

    }

    /**
     * 获取全景图车间列表
     *
     * @param factoryId
     * @param p
     * @param httpCallback
     */
    public void getWorkShopList(String factoryId, IPresenter p, HttpCallback<WorkShopModel> httpCallback) {
        // The factory id is appended straight after the trailing slash, so an id of "7" becomes
        // the last path segment as is. params is null.
        String WorkShopUrl = "http://oss-app.example/app3/panoConfig/";
        HttpLoaderStratergy.getLoader().get(WorkShopUrl + factoryId, null, p, WorkShopModel.class, httpCallback);
    }

    /**
     * 监测规划列表
     *
     * @param creDept
     * @param p
     * @param httpCallback
     */

    public void getListStruct(String creDept, IPresenter p, HttpCallback<ArrayList<StructureListModel>> httpCallback) {
        // Sends the Authorization header plus creDept as a query parameter. The reply is parsed
        // through a TypeToken into a list of StructureListModel.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("creDept", creDept);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syMonitorMetricInfo/listStructSimulation", httpHeaders, params, p, new TypeToken<List<StructureListModel>>() {
        }.getType(), httpCallback);
    }

    /**
     * 设备状态
     */
    public void getTransTaskAnalysis(String creDept, IPresenter p, HttpCallback<EquipmentStatusResult> httpCallback) {
        // Uses the same header and creDept as getListStruct, but the reply is parsed into a single
        // EquipmentStatusResult.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("creDept", creDept);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syMonitorMetricInfo/getTransTaskAnalysis", httpHeaders, params, p, EquipmentStatusResult.class, httpCallback);
    }


    /**
     * 监测项明细列表
     */
    public void getListMonitorMetricInfo(String facCode, String structCode, IPresenter p, HttpCallback<ArrayList<MetricListInfoModel>> httpCallback) {
        // facCode and structCode select the structure. getParamList calls the same endpoint with
        // the same two keys, but parses into ParamListBean and adds a JSON Content-Type header.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("facCode", facCode);
        params.put("structCode", structCode);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syMonitorMetricInfo/listMonitorMetricInfo", httpHeaders, params, p, new TypeToken<List<MetricListInfoModel>>() {
        }.getType(), httpCallback);
    }

    public void getVehicleInfo(IPresenter p, HttpCallback<VehicleInfoBean> httpCallback) {
        // A header-only GET: the token is sent in the header and params is null.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/syVehicleInfo/page", httpHeaders, null, p, VehicleInfoBean.class, httpCallback);
    }


    /**
     * 称重记录
     */
    public void getSyncWeightInfoByVehicleCodeAndTime(String page, String limit,
                                                      String szScaleName, String szVehicleCode,
                                                      String startTime, String endTime,
                                                      String szCargoName,
                                                      IPresenter presenter,
                                                      HttpCallback<WeightRecordBean> callback) {
        // The token is the only header. Each filter below has its own rule for when it is left
        // out, so the query shape depends on which arguments are null or empty.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        // limit and page are left out only when null; an empty string is still sent.
        if (limit != null) {
            params.put("limit", limit);
        }
        if (page != null) {
            params.put("page", page);
        }
        // Start and end times are left out only when they equal the empty string. A null is not
        // equal to "", so it passes this test and is put as is.
        if (!"".equals(startTime)) {
            params.put("startTime", startTime);
        }
        if (!"".equals(endTime)) {
            params.put("endTime", endTime);
        }
        // The vehicle code is left out only when null, so an empty code is still sent as an empty
        // parameter.
        if (szVehicleCode != null) {
            params.put("szVehicleCode", szVehicleCode);
        }
        // The scale name is the one filter that is dropped for both null and empty.
        if (szScaleName != null && !"".equals(szScaleName)) {
            params.put("szScaleName", szScaleName);
        }
        // The cargo name is always put, whatever its value. For example, page "1", limit null,
        // startTime "", endTime "", szVehicleCode null and szScaleName "" send only page and
        // szCargoName.
        params.put("szCargoName", szCargoName);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/syncWeightInfo/page", httpHeaders, params, presenter, WeightRecordBean.class, callback);
    }


    /**
     * 车辆信息
     */
    public void getVehicleInformation(IPresenter p, HttpCallback<ArrayList<VehcileInformationBean>> httpCallback) {
        // The whole vehicle list is parsed through a TypeToken into a list of
        // VehcileInformationBean; params is null.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/syVehicleInfo/all", httpHeaders, null, p, new TypeToken<List<VehcileInformationBean>>() {
        }.getType(), httpCallback);
    }

    public void getTrackSates(String date, String vehicleNum, IPresenter p, HttpCallback<TrackStatus> httpCallback) {
        // The date and vehicle number go out as parameters, with the token in the header.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("date", date);
        params.put("vehicleNum", vehicleNum);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/app/transportStatus", httpHeaders, params, p, TrackStatus.class, httpCallback);
    }

    /**
     * 车辆定位
     */
    public void getLocation(IPresenter p, String vehicleNum, HttpCallback<LocationBean> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        // The vehicle number is sent under the key veNum, whereas getTrackSates sends it as
        // vehicleNum.
        params.put("veNum", vehicleNum);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/vehicleGpsData/vehiclePosition", httpHeaders, params, p, LocationBean.class, httpCallback);
    }


    /**
     * 获取某个监测规划下的参数列表
     */
    public void getParamList(String facCode, String structCode, IPresenter p, HttpCallback<List<ParamListBean>> httpCallback) {
        // Same endpoint and parameters as getListMonitorMetricInfo. This version also sets a JSON
        // Content-Type header and parses the reply into ParamListBean instead.
        String url = "http://gateway.example:8765/api/prodata/syMonitorMetricInfo/listMonitorMetricInfo";
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        HttpParams params = new HttpParams();
        params.put("facCode", facCode);
        params.put("structCode", structCode);
        HttpLoaderStratergy.getLoader().get(url, httpHeaders, params, p, new TypeToken<List<ParamListBean>>() {
        }.getType(), httpCallback);
    }

    /**
     * 巡检填报
     */
    public void getInspectFillData(String deptTable, IPresenter p, HttpCallback<InspectFillBean> httpCallback) {
        // Only the table name is sent: no token and no header. getNewFillDataList calls the same
        // endpoint but adds the stored token and parses into NewFillDataListBean.
        HttpParams params = new HttpParams();
        params.put("deptTable", deptTable);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/listBt", params, p, InspectFillBean.class, httpCallback);

    }

    /**
     * 巡检工厂填报
     */
    public void getFactoryListFill(IPresenter p, HttpCallback<FactoryListFillBean> httpCallback) {
        // Sends neither parameters nor a token; the reply is parsed into FactoryListFillBean.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/listSelect", null, p, FactoryListFillBean.class, httpCallback);
    }

    /**
     * 提交填报数据
     */
    public void submitFillData(String deptTable, String fillData, IPresenter p, HttpCallback<SubmitBean> httpCallback) {
        // fillData arrives as a ready-made string. submitFormData reaches the same endpoint but
        // builds that string itself from a map. Neither version sends the token.
        HttpParams params = new HttpParams();
        params.put("fillData", fillData);
        params.put("deptTable", deptTable);
        // Both values are passed to L.e before the request is sent.
        L.e("参数:fillData:" + fillData + "deptTable:" + deptTable);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/addNewReport/v2", params, p, SubmitBean.class, httpCallback);
    }

    /**
     * 增加报表请求
     */
    public void loadReportData(IPresenter p, HttpCallback<ReportBean> httpCallback) {
        HttpParams params = new HttpParams();
        // deptTable and dayTime are literals here, so every call requests the same table and day
        // whatever the caller wants.
        params.put("deptTable", "cdps_3d_gybsmcgyyxjlba3");
        params.put("dayTime", "2019-04-26");
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/reportData", params, p, ReportBean.class, httpCallback);
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(String token, IPresenter p, HttpCallback<UserInfoBean> httpCallback) {
        HttpParams params = new HttpParams();
        // Uses the token handed in by the caller rather than the one held by SPHelper.
        params.put("token", token);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/user/front/info", params, p, UserInfoBean.class, httpCallback);
    }

    /**
     * 获取用户的报表菜单列表
     */
    public void loadUserReportMenuList(IPresenter p, HttpCallback<List<ReportMenuBean>> httpCallback) {
        // loadWarningData sends exactly the same request, and both parse the reply as a list of
        // ReportMenuBean.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/front/menus", params, p, new TypeToken<List<ReportMenuBean>>() {
        }.getType(),httpCallback);
    }

    /**
     * 获取用户的报表详情
     */
    public void loadUserReportDetailList(String menuId, String deptId, String userId, IPresenter p, HttpCallback<ReportDetailResult> httpCallback) {
        // All three ids and the stored token are sent as query parameters; no header is set.
        HttpParams params = new HttpParams();
        params.put("menuId", menuId);
        params.put("deptId", deptId);
        params.put("userId", userId);
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/appElementUrl", params, p, ReportDetailResult.class, httpCallback);
    }

    /**
     * 登录状态验证
     */
    public void getLoginStatus(IPresenter p, HttpCallback<LoginStatusResult> httpCallback) {
        HttpParams params = new HttpParams();
        // Only the stored token is sent; the server's reply comes back as a LoginStatusResult.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/validate/token", params, p, LoginStatusResult.class, httpCallback);
    }

    /**
     * 获取巡检填报历史记录列表
     */
    public void getInspectRecordList(String deptTable, int page, IPresenter p, HttpCallback<InspectRecordResult> httpCallback) {
        // The table name and page are passed to L.e before the parameters are built.
        L.e("请求开始:" + deptTable + ",page=" + page);
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("deptTable", deptTable);
        // The caller's page number is sent with a fixed count of 10.
        params.put("page", page);
        params.put("count", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/inspectionReport", params, p, InspectRecordResult.class, httpCallback);
    }

    /**
     * 获取巡检填报单条历史记录
     */
    public void getInspectRecordDetail(String deptTable, int id, IPresenter p, HttpCallback<InspectRecordDetailResult> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("deptTable", deptTable);
        // The int id is put as a number. getNewTypeFillRecord calls the same endpoint with a
        // String id instead.
        params.put("id", id);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getByIdIos/v2", params, p, InspectRecordDetailResult.class, httpCallback);
    }

    /**
     * 获取工厂列表
     */
    public void getFactoryList(Object p, HttpCallback<FactoryListModel> httpCallback) {
        // Accepts any Object as the tag, not only a presenter. getNewFactoryList calls the same
        // endpoint but takes the user id from the caller and adds the token.
        HttpParams params = new HttpParams();
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/getFactoryByUserId", params, p, FactoryListModel.class, httpCallback);
    }
    /**
     * 获取污泥秤车间类列表
     */
    public void getCleanFactoryList(Object p, HttpCallback<FactoryListModel> httpCallback) {
        // Same user-id-only request as getFactoryList, sent to a different endpoint and parsed
        // into the same FactoryListModel.
        HttpParams params = new HttpParams();
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getMemFactory", params, p, FactoryListModel.class, httpCallback);
    }
    /**
     * 网络请求默认数据
     */
    public void getDefaultData(String deptCode, String date, IPresenter p, HttpCallback<WarningInfoModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("deptCode", deptCode);
        // paramName is forced to the empty string. The rest matches getWarningInfo, which calls
        // the same endpoint with a caller-chosen parameter.
        params.put("paramName", "");
        params.put("date", date);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getAlarmList", params, p, WarningInfoModel.class, httpCallback);
    }

    /**
     * 获取参数列表
     */
    public void getWarningParamList(IPresenter p, String deptCode, HttpCallback<WarningParamModel> httpCallback) {
        HttpParams params = new HttpParams();
        // The user id comes from SPHelper and the department code from the caller.
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("deptCode", deptCode);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getAlarmParam", params, p, WarningParamModel.class, httpCallback);
    }

    /**
     * 获取警告信息
     */
    public void getWarningInfo(IPresenter p, String deptCode, String paramCode, String tvDate, HttpCallback<WarningInfoModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("deptCode", deptCode);
        // paramCode is sent under the key paramName and tvDate under date.
        params.put("paramName", paramCode);
        params.put("date", tvDate);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getAlarmList", params, p, WarningInfoModel.class, httpCallback);
    }

    /**
     * 获取折线图数据
     */
    public void getChartData(String deptCode, String startTime, String endTime,
                             IPresenter p, HttpCallback<ChartDataModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("deptCode", deptCode);
        // The caller's startTime and endTime go out under startDate and endDate.
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getTablePhotoData", params, p, ChartDataModel.class, httpCallback);
    }

    /**
     * 上传头像信息
     */
    public void uploadUserIconPath(String path, IPresenter p, HttpCallback<UploadIconPathResult> httpCallback) {
        // The image path is sent as a query parameter of a GET, together with the user id from
        // SPHelper and the token in the header. This call sends the path string only, not the
        // file's contents.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("userImg", path);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/uploadImg", httpHeaders, params, p, UploadIconPathResult.class, httpCallback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String account, IPresenter p, HttpCallback<UserProfileResult> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        // The account argument is sent under the key userId.
        params.put("userId", account);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/queryById", httpHeaders, params, p, UserProfileResult.class, httpCallback);
    }

    /**
     * 退出登录
     */
    public void logout(IPresenter p) {
        // Sent directly through OkGo, tagged with the presenter, with the stored token as a
        // parameter. The empty onSuccess discards the reply, and there is no callback, so the
        // caller cannot learn how the request ended.
        OkGo.<String>get("http://gateway.example:8765/api/admin/syOrgDept/logout").tag(p)
                .params("token", SPHelper.getInstance().getToken(App.getContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * 获取播报小助手数据
     */
    public void getTaskData(String userId, String dateTime, int page, IPresenter p, HttpCallback<TaskModel> httpCallback) {
        // Sends the token, user, date, a fixed count of 10 and the caller's page; the values are
        // passed to L.e before sending.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", userId);
        params.put("date", dateTime);
        params.put("count", 10);
        params.put("page", page);
        L.e("播报助手：userId=" + userId + ",date" + dateTime + ",page=" + page);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getTodayDatasMobile", params, p, TaskModel.class, httpCallback);
    }

    /**
     * 获取在线状态
     */
    public void getOnlineStates(Object p, HttpCallback<Map<String, String>> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // The tag may be any Object. The reply is read as a flat string-to-string map, and the
        // TypeToken keeps Map<String, String> intact at runtime.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/syOrgDept/userStatus", httpHeaders, null, p, new TypeToken<Map<String, String>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取最近更新时间
     */
    public void getNewTimeInfo(IPresenter p, HttpCallback<NewTimeModel> httpCallback) {
        HttpParams params = new HttpParams();
        // All three values come from SPHelper, so the stored token, department and user id must be
        // in place before this call.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", SPHelper.getInstance().getUserDeptId(App.getContext()));
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getNewTime", params, p, NewTimeModel.class, httpCallback);
    }

    /**
     * 获取新数据数量
     */
    public void getNewInfoCount(IPresenter p, HttpCallback<NewInfoCountModel> httpCallback) {
        HttpParams params = new HttpParams();
        String deptId;
        // A department type of "3" sends creDept as the empty string; any other type sends the
        // user's own department id. For example, type "3" sends "", and type "1" sends the stored
        // department id.
        if (SPHelper.getInstance().getUserDeptType(App.getContext()).equals("3")) {
            deptId = "";
        } else {
            deptId = SPHelper.getInstance().getUserDeptId(App.getContext());
        }
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", deptId);
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getCounts", params, p, NewInfoCountModel.class, httpCallback);
    }

    /**
     * 获取异常报警数据
     */
    public void getAbnormalData(String userId, String dateTime, int page, IPresenter p, HttpCallback<AbnormalModel> httpCallback) {
        // Same paging shape as getTaskData: token, user, date, a count of 10 and the caller's
        // page, passed to L.e before sending.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", userId);
        params.put("date", dateTime);
        params.put("count", 10);
        params.put("page", page);
        L.e("异常报警：userId=" + userId + ",date=" + dateTime + ",page=" + page);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getWarningUnprocessfo", params, p, AbnormalModel.class, httpCallback);
    }

    /**
     * 获取通知公告数据
     */
    public void getNoticeData(String factoryId, String dateTime, int page, IPresenter p, HttpCallback<NoticeDataModel> httpCallback) {
        // Keyed by factory rather than user; otherwise the same token, date, count of 10 and page
        // shape.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("factoryId", factoryId);
        params.put("date", dateTime);
        params.put("count", 10);
        params.put("page", page);
        L.e("通知公告：factoryId=" + factoryId + ",date=" + dateTime + ",page=" + page);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getRecent7DatasMobile", params, p, NoticeDataModel.class, httpCallback);
    }

    /**
     * 修改密码 首先验证原密码是否正确
     */
    public void updateNewPassword(String oldPwd, String newPwd, IPresenter p, HttpCallback<UpdatePwdResult> httpCallback) {
        // The username comes from SPHelper. The old and new passwords go out as query parameters
        // of a GET, with the token in the Authorization header.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("username", SPHelper.getInstance().getLoginUserName(App.getContext()));
        params.put("password", oldPwd);
        params.put("newPassword", newPwd);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/front/validatePwd", httpHeaders, params, p, UpdatePwdResult.class, httpCallback);
    }

    /**
     * 获取待办事宜列表
     */
    public void getBacklogData(String userId, String dateTime, int page, IPresenter p, HttpCallback<BacklogDataModel> httpCallback) {
        HttpParams params = new HttpParams();
        // The token, user, a count of 10 and the caller's page make up the paging request; the
        // user id is passed to L.e below.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", userId);
        params.put("dateTime", "");
        params.put("count", 10);
        params.put("page", page);
        L.e("userId==" + userId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getReportByJobForMobile", params, p, BacklogDataModel.class, httpCallback);
    }

    /**
     * 待办审核通过
     */
    public void passBacklog(String reportTime, String reportUrl, String id, IPresenter presenter, HttpCallback<BacklogPassModel> httpCallback) {
        // Builds the JSON body by hand and posts it through OkGo with the token header.
        // sureFillData posts to the same path through the loader and reads factoryId from SPHelper
        // instead of an argument.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dayTime", reportTime);
        map.put("address", reportUrl);
        map.put("factoryId", id);
        map.put("userName", SPHelper.getInstance().getLoginUserName(App.getContext()));
        // By default Gson leaves out map entries whose value is null. A null reportUrl therefore
        // produces a body with no address key at all, not an address of null.
        String upJson = new Gson().toJson(map);
        // JsonCallback is given BacklogPassModel.class, so the body handed to onSucess is already
        // that model.
        OkGo.<BacklogPassModel>post("http://gateway.example:8765/api/prodata/reportAuditDoing/addAuditValue").headers(httpHeaders).upJson(upJson).execute(new JsonCallback<BacklogPassModel>(BacklogPassModel.class) {
            @Override
            public void onSuccess(Response<BacklogPassModel> response) {
                httpCallback.onSucess(response.body());
            }

            @Override
            public void onError(Response<BacklogPassModel> response) {
                // The library's error handling runs first; the caller is then notified only if a
                // callback exists.
                super.onError(response);
                if (httpCallback != null) {
                    httpCallback.onError();
                }
            }
        });
    }

    /**
     * 确认通过时上传签名路径接口
     */
    public void uploadSignaturePath(String body, Object p, HttpCallback<UploadSignaturePathResult> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // The caller supplies the whole body as one string. This loader post overload takes
        // headers, then the body, then the tag, then the result class.
        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/reportAuditSignatureImg", httpHeaders, body, p, UploadSignaturePathResult.class, httpCallback);
    }


    /**
     * 驳回上一步
     */
    public void rejectLastStep(String time, String reportUrl, String factoryId, String rejectReason, HttpCallback<RejectModel> httpCallback) {
        // Builds the same four-key body as rejectFirstStep; only the endpoint differs, so the path
        // alone decides which rejection the server performs.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dayTime", time);
        map.put("address", reportUrl);
        map.put("factoryId", factoryId);
        map.put("cutReason", rejectReason);
        // cutReason carries the rejection text. There is no presenter argument, so the OkGo
        // request has no tag.
        String upJson = new Gson().toJson(map);
        OkGo.<RejectModel>post("http://gateway.example:8765/api/prodata/reportAuditDoing/cutOneAuditValue").headers(headers).upJson(upJson)
                .execute(new JsonCallback<RejectModel>(RejectModel.class) {
                    @Override
                    public void onSuccess(Response<RejectModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<RejectModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 驳回第一步
     */
    public void rejectFirstStep(String time, String reportUrl, String factoryId, String rejectReason, HttpCallback<RejectModel> httpCallback) {
        // Same body as rejectLastStep, posted to its own endpoint with the same token header.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dayTime", time);
        map.put("address", reportUrl);
        map.put("factoryId", factoryId);
        map.put("cutReason", rejectReason);
        String upJson = new Gson().toJson(map);
        OkGo.<RejectModel>post("http://gateway.example:8765/api/prodata/reportAuditDoing/cutAllAuditValue").headers(headers).upJson(upJson)
                .execute(new JsonCallback<RejectModel>(RejectModel.class) {
                    @Override
                    public void onSuccess(Response<RejectModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<RejectModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }


    /**
     * 异常处置
     */
    public void loadDisposeData(String deptId, String paramName, String startTime, String endTime,
                                int page, IPresenter p, HttpCallback<DisposeRecordModel> httpCallback) {
        // Sends the token, department, the parameter name under staParName, the time range, and
        // the caller's page with a count of 10. loadMonitorData builds the identical parameter set
        // for another endpoint.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", deptId);
        params.put("staParName", paramName);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page", page);
        params.put("count", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getCheckAlarmRecordMastertList", params, p, DisposeRecordModel.class, httpCallback);
    }

    /**
     * 获取处置详情
     */
    public void getRecordDetail(String id, IPresenter presenter, HttpCallback<DisposeRecordDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        // Sends the record id with the token; the reply is parsed into DisposeRecordDetailModel.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("id", id);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getCheckAlarmRecordMastert", params, presenter, DisposeRecordDetailModel.class, httpCallback);
    }

    /**
     * 获取参数列表
     */
    public void getAlarmParamList(IPresenter p, String deptId, HttpCallback<List<DisposeRecordParamModel>> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The department id is sent under the key factoryId, with a fixed type of "0". The reply
        // is a list of DisposeRecordParamModel built through a TypeToken.
        params.put("factoryId", deptId);
        params.put("type", "0");
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syStandardParams/getMonitor", params, p, new TypeToken<List<DisposeRecordParamModel>>() {
        }.getType(), httpCallback);

    }

    /**
     * 巡检报表
     *
     * @param page
     * @param p
     * @param httpCallback
     */
    public void loadMonitorData(String deptId, String paramCode, String startTime, String endTime, int page, IPresenter p, HttpCallback<MonitorRecordModel> httpCallback) {
        // Same parameters as loadDisposeData, with paramCode sent as staParName; the reply is
        // parsed into MonitorRecordModel.
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", deptId);
        params.put("staParName", paramCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page", page);
        params.put("count", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getsyCheckAlarmRecordList", params, p, MonitorRecordModel.class, httpCallback);
    }

    /**
     * 报警消息处理左侧加载数据
     */
    public void loadWarningData(IPresenter p, HttpCallback<List<ReportMenuBean>> httpCallback) {
        HttpParams params = new HttpParams();
        // Token-only request, identical to loadUserReportMenuList's, with the same list type.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/front/menus", params, p, new TypeToken<List<ReportMenuBean>>() {
        }.getType(), httpCallback);
    }

    /**
     * 公告记录
     *
     * @param selectName
     * @param page
     * @param creDept
     * @param p
     * @param httpCallback
     */
    public void loadMessageRecord(String selectName, int page, String creDept, IPresenter p, HttpCallback<MessageRecordListModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // selectName goes out as recordRecname; paging is the caller's page with a count of 10.
        params.put("recordRecname", selectName);
        params.put("page", page);
        params.put("count", 10);
        params.put("creDept", creDept);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getsyOrgNoticeRecordList", params, p, MessageRecordListModel.class, httpCallback);
    }

    /**
     * 公告记录详情
     *
     * @param messageId
     * @param httpCallback
     */
    public void getMessageRecordDetail(String messageId, HttpCallback<MessageRecordDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The message id is appended to the path. null is passed where other calls pass a
        // presenter, so no presenter is attached to this request.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syOrgNoticeRecord/" + messageId, params, null, MessageRecordDetailModel.class, httpCallback);
    }

    /**
     * 公告记录收件人信息
     *
     * @param p
     * @param httpCallback
     */
    public void loadMessageRecipient(IPresenter p, HttpCallback<MessageRecipientModel> httpCallback) {
        String deptId;
        // TextUtils.equals accepts null and returns false for it, so a missing type takes the else
        // branch and sends the user's own department.
        String deptType = SPHelper.getInstance().getUserDeptType(App.getContext());
        // Type "3" sends an empty creDept, the same rule getNewInfoCount applies.
        if (TextUtils.equals("3", deptType)) {
            deptId = "";
        } else {
            deptId = SPHelper.getInstance().getUserDeptId(App.getContext());
        }
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", deptId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/queryUserList", params, p, MessageRecipientModel.class, httpCallback);
    }

    /**
     * 公告配置页面数据
     *
     * @param userFacId
     * @param statusCode
     * @param page
     * @param p
     * @param httpCallback
     */
    public void getMessageConfigData(String userFacId, String statusCode, int page, IPresenter p, HttpCallback<MessageConfigModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // userFacId goes out as creDept and statusCode as standardParamsMsgStatus, with the
        // caller's page and a count of 10.
        params.put("creDept", userFacId);
        params.put("standardParamsMsgStatus", statusCode);
        params.put("page", page);
        params.put("count", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getStandardParamsList", params, p, MessageConfigModel.class, httpCallback);
    }

    /**
     * 公告配置默认数据
     */
    public void getDefaultConfigData(String messageId, IPresenter p, HttpCallback<MessageConfigDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The config id is sent under the key id, together with the token.
        params.put("id", messageId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getStandardParams", params, p, MessageConfigDetailModel.class, httpCallback);
    }

    /**
     * 公告配置中收件人信息
     */
    public void getWarningRecipient(IPresenter p, HttpCallback<List<MessageWarningRecipient>> httpCallback) {
        HttpParams params = new HttpParams();
        // Token only; the reply is a list of MessageWarningRecipient built through a TypeToken.
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/user/front/orgInfo", params, p, new TypeToken<List<MessageWarningRecipient>>() {
        }.getType(), httpCallback);
    }

    /**
     * 公告提交新配置
     */
    public void postNewConfig(String deptCode, String warningCount, String volatility, String dudation,
                              String warningTypeId, String recipientId, String statusId, String monitorPointId,
                              String minValue, String maxValue, String targetId, HttpCallback<AbnormalSubmitModel> httpCallback) {
        // Every argument becomes a string field of the JSON body under a standardParams key,
        // paired by the puts below rather than by name. For example, volatility lands in
        // standardParamsMonitoridField and monitorPointId in standardParamsName.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("creDept", deptCode);
        map.put("standardParamsFreq", warningCount);
        map.put("standardParamsMonitoridField", volatility);
        map.put("standardParamsMonitoridText", dudation);
        map.put("standardParamsMsgLabel", warningTypeId);
        map.put("standardParamsMsgSendUser", recipientId);
        map.put("standardParamsMsgStatus", statusId);
        map.put("standardParamsName", monitorPointId);
        map.put("standardParamsTofloor", minValue);
        map.put("standardParamsTotop", maxValue);
        map.put("standardParamsType", targetId);
        map.put("creUserId", SPHelper.getInstance().getUserId(App.getContext()));
        // The same user id that fills creUserId is passed to L.e.
        L.e("userId=" + SPHelper.getInstance().getUserId(App.getContext()));
        String upJson = new Gson().toJson(map);
        OkGo.<AbnormalSubmitModel>post("http://gateway.example:8765/api/prodata/syStandardParams").headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<AbnormalSubmitModel>(AbnormalSubmitModel.class) {
                    @Override
                    public void onSuccess(Response<AbnormalSubmitModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<AbnormalSubmitModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 删除报警配置
     */
    public void deleteMessageConfig(IPresenter p, String messageId, HttpCallback<DeleteConfigModel> httpCallback) {
        // Deletion here is a PUT to the config's own path with delFlag "0" in the body, not an
        // HTTP DELETE. Content-Type is also set explicitly as a header.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("standardParamsId", messageId);
        map.put("delFlag", "0");
        String upJson = new Gson().toJson(map);
        // Unlike the OkGo posts above, this request is tagged with the presenter.
        OkGo.<DeleteConfigModel>put("http://gateway.example:8765/api/prodata/syStandardParams/" + messageId).tag(p).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<DeleteConfigModel>(DeleteConfigModel.class) {
                    @Override
                    public void onSuccess(Response<DeleteConfigModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<DeleteConfigModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 播报记录列表
     *
     * @param deptId
     * @param paramCode
     * @param startTime
     * @param endTime
     * @param page
     * @param p
     * @param httpCallback
     */
    public void getRecordListData(String deptId, String paramCode, String startTime, String endTime, int page, IPresenter p, HttpCallback<BroadCastListModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("creDept", deptId);
        // paramCode goes out as recordOwner, along with the time range and the caller's page with
        // a count of 10.
        params.put("recordOwner", paramCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("count", 10);
        params.put("page", page);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getBroadcastRecord", params, p, BroadCastListModel.class, httpCallback);
    }

    /**
     * 播报收件人列表
     */
    public void getRecipientData(String deptId, IPresenter p, HttpCallback<RecipientModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // Same endpoint as loadMessageRecipient, but the caller chooses the department instead of
        // the type "3" rule.
        params.put("creDept", deptId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/queryUserList", params, p, RecipientModel.class, httpCallback);
    }

    /**
     * 播报记录详情
     */
    public void getRecordDetailData(String recordId, IPresenter p, HttpCallback<RecordDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The record id is appended to the path; the token is the only parameter.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/sySmallSecretaryRecord/" + recordId, params, p, RecordDetailModel.class, httpCallback);
    }

    /**
     * 播报配置列表
     *
     * @param page
     * @param p
     * @param httpCallback
     */
    public void getConfigData(int page, IPresenter p, HttpCallback<ContenConfigModel> httpCallback) {
        // No token is sent; paging is the caller's page with a count of 10.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("count", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getContentList", params, p, ContenConfigModel.class, httpCallback);
    }

    /**
     * 播报配置页面站点参数
     */
    public void getConfigParam(IPresenter p, HttpCallback<ConfigParamModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // Sends a fixed metricdType "2" and an empty Column20. getMetricNameList sends the same
        // two keys with caller values to a different path, using a header token.
        params.put("metricdType", "2");
        params.put("Column20", "");
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/metricStantdInfoByType", params, p, ConfigParamModel.class, httpCallback);
    }

    /**
     * 播报配置页面保存提交
     */
    public void saveConfig(String statusId, String remarkContent, String senderId, String senderName, String paramsId, String paramName,
                           String dateTime, IPresenter p, HttpCallback<SaveModel> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // Maps the form onto JSON keys: senderId fills senderName, senderName fills
        // senderNameValue, paramsId fills ssIds and paramName fills ssIdsValue. creUserId is read
        // from SPHelper.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", statusId);
        map.put("remark", remarkContent);
        map.put("senderName", senderId);
        map.put("senderNameValue", senderName);
        map.put("ssIds", paramsId);
        map.put("ssIdsValue", paramName);
        map.put("createTime", dateTime);
        map.put("creUserId", SPHelper.getInstance().getUserId(App.getContext()));
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>post("http://gateway.example:8765/api/prodata/sySmallSecretarySenderConf").headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        // The SaveModel built by JsonCallback is forwarded unchanged.
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });

    }

    /**
     * 播报配置详情
     */
    public void getConfigDetail(String id, IPresenter p, HttpCallback<ConfigDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        // Only the config id is sent, as sscId, with no token or header.
        params.put("sscId", id);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getSenderContent", params, p, ConfigDetailModel.class, httpCallback);
    }

    /**
     * 播报配置详情删除
     */
    public void deletConfig(IPresenter p, String id, HttpCallback<DeleteBroadConfigModel> httpCallback) {
        // Deletes by sending a PUT with delFlag "0" to the config's path, tagged with the
        // presenter so it is tied to that caller.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("sscId", id);
        map.put("delFlag", "0");
        String upJson = new Gson().toJson(map);
        OkGo.<DeleteBroadConfigModel>put("http://gateway.example:8765/api/prodata/sySmallSecretarySenderConf/" + id).tag(p).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<DeleteBroadConfigModel>(DeleteBroadConfigModel.class) {
                    @Override
                    public void onSuccess(Response<DeleteBroadConfigModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<DeleteBroadConfigModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 播报配置修改
     */
    public void saveEditor(String cre_cmpy, String cre_dept, String cre_time, String cre_user_id, String dateTime, int del_flag,
                           String statusId, String mod_time, String remarkContent, String senderId, String senderName, String paramsId,
                           String paramName, String id, HttpCallback<DeleteBroadConfigModel> httpCallback) {
        // Rewrites the whole config record with a PUT to its path. The id appears both in the path
        // and as sscId in the body.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("creCmpy", cre_cmpy);
        map.put("creDept", cre_dept);
        map.put("creTime", cre_time);
        map.put("creUserId", cre_user_id);
        map.put("createTime", dateTime);
        // del_flag is the only int argument and is turned into a string, so 1 becomes "1" in the
        // JSON.
        map.put("delFlag", String.valueOf(del_flag));
        map.put("flag", statusId);
        map.put("modTime", mod_time);
        map.put("remark", remarkContent);
        map.put("senderName", senderId);
        map.put("senderNameValue", senderName);
        map.put("ssIds", paramsId);
        map.put("ssIdsValue", paramName);
        map.put("sscId", id);
        String upJson = new Gson().toJson(map);
        OkGo.<DeleteBroadConfigModel>put("http://gateway.example:8765/api/prodata/sySmallSecretarySenderConf/" + id).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<DeleteBroadConfigModel>(DeleteBroadConfigModel.class) {
                    @Override
                    public void onSuccess(Response<DeleteBroadConfigModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<DeleteBroadConfigModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });

    }

    /**
     * 交接班列表
     */
    public void getDefaultOperation(IPresenter p, int page, String factoryId, String operatorId, HttpCallback<OperationModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("page", page);
        params.put("limit", 10);
        // List queries send delFlag 1 as an int, while the delete below writes "0". operatorId
        // filters by dmKeeper.
        params.put("delFlag", 1);
        params.put("creDept", factoryId);
        params.put("dmKeeper", operatorId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/inspection/syDutyManage/page", params, p, OperationModel.class, httpCallback);
    }

    /**
     * 交接班提交填报
     */
    public void submitInfo(String departmentId, String condition, String endTimes, String watchId, String successorId, String startTimes, String satrapId,
                           String suggestion, String filesPath, HttpCallback<SaveModel> httpCallback) {
        // Creates a handover record with a POST. submitEditorInfo sends the same fields plus dmId
        // with a PUT to the record's path.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("creDept", departmentId);
        map.put("dmCondition", condition);
        map.put("dmEndTime", endTimes);
        map.put("dmKeeper", watchId);
        map.put("dmNextKeeper", successorId);
        map.put("dmStartTime", startTimes);
        map.put("dmSurpervisor", satrapId);
        map.put("dmdSug", suggestion);
        map.put("dmdFiles", filesPath);
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>post("http://gateway.example:8765/api/inspection/syDutyManage").headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 交接班详情
     */
    public void getOperationDetail(IPresenter p, String dmId, HttpCallback<OperationDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/inspection/syDutyManage/" + dmId, params, p, OperationDetailModel.class, httpCallback);
    }

    /**
     * 交接班提交编辑
     */
    public void submitEditorInfo(String dmId, String departmentId, String condition, String endTimes, String watchId, String successorId,
                                 String startTimes, String satrapId, String suggestion, String filesPath, HttpCallback<SaveModel> httpCallback) {
        // Same body as submitInfo plus dmId, sent with a PUT to the record's own path.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dmId", dmId);
        map.put("creDept", departmentId);
        map.put("dmCondition", condition);
        map.put("dmEndTime", endTimes);
        map.put("dmKeeper", watchId);
        map.put("dmNextKeeper", successorId);
        map.put("dmStartTime", startTimes);
        map.put("dmSurpervisor", satrapId);
        map.put("dmdSug", suggestion);
        map.put("dmdFiles", filesPath);
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>put("http://gateway.example:8765/api/inspection/syDutyManage/" + dmId).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 交接班删除
     */
    public void deleteOpretion(String dmId, HttpCallback<SaveModel> httpCallback) {
        // Deletes by sending a PUT with dmId and delFlag "0" to the same path the edit uses.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dmId", dmId);
        map.put("delFlag", "0");
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>put("http://gateway.example:8765/api/inspection/syDutyManage/" + dmId).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 交接班确认接收
     */
    public void sureOperation(String dmId, HttpCallback<SaveModel> httpCallback) {
        // Confirmation also sends a PUT to that path, carrying only dmId and meetClassState "1".
        // So edit, delete and confirm differ only in body content.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("dmId", dmId);
        map.put("meetClassState", "1");
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>put("http://gateway.example:8765/api/inspection/syDutyManage/" + dmId).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 故障申报列表
     */
    public void getFaultDeclareList(IPresenter p, int page, String deptId, String userId, HttpCallback<FaultDeclareModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("page", page);
        params.put("limit", 10);
        // delFlag is sent as the string "1" here, while getDefaultOperation sends the int 1.
        params.put("delFlag", "1");
        params.put("userId", userId);
        params.put("creDept", deptId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syTroubleReport/page", params, p, FaultDeclareModel.class, httpCallback);
    }

    /**
     * 故障申报提交
     */
    public void submitDeclare(String title, String describe, String time, String recipientId, String departmentId, String filesPath, HttpCallback<SaveModel> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        // describe goes out as troubleMsg, recipientId as receiveUser and filesPath as photo;
        // creUserId is read from SPHelper.
        map.put("title", title);
        map.put("time", time);
        map.put("receiveUser", recipientId);
        map.put("troubleMsg", describe);
        map.put("photo", filesPath);
        map.put("creDept", departmentId);
        map.put("creUserId", SPHelper.getInstance().getUserId(App.getContext()));
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>post("http://gateway.example:8765/api/prodata/syTroubleReport").headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });

    }

    /**
     * 故障申报详情
     */
    public void getDeclareDetail(IPresenter p, String faultId, HttpCallback<DelareDetailModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The fault id goes in the path, and the token is the only parameter.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syTroubleReport/" + faultId, params, p, DelareDetailModel.class, httpCallback);
    }

    /**
     * 故障申报填写原因编辑
     */
    public void submitDeclareEditor(String faultId, int statusId, String faultReason, String method, HttpCallback<SaveModel> httpCallback) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", faultId);
        // statusId is converted to a string, so 2 becomes "2". deleteDeclare sends its PUT to the
        // same record path, with delFlag "0".
        map.put("status", String.valueOf(statusId));
        map.put("reason", faultReason);
        map.put("solvedPlan", method);
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>put("http://gateway.example:8765/api/prodata/syTroubleReport/" + faultId).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 故障申报删除
     */
    public void deleteDeclare(String faultId, HttpCallback<SaveModel> httpCallback) {
        // Deletes by sending a PUT with the id and delFlag "0" to the fault's path.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", faultId);
        map.put("delFlag", "0");
        String upJson = new Gson().toJson(map);
        OkGo.<SaveModel>put("http://gateway.example:8765/api/prodata/syTroubleReport/" + faultId).headers(httpHeaders).upJson(upJson).
                execute(new JsonCallback<SaveModel>(SaveModel.class) {
                    @Override
                    public void onSuccess(Response<SaveModel> response) {
                        httpCallback.onSucess(response.body());
                    }

                    @Override
                    public void onError(Response<SaveModel> response) {
                        super.onError(response);
                        if (httpCallback != null) {
                            httpCallback.onError();
                        }
                    }
                });
    }

    /**
     * 节能管理-能源消耗的厂区与泵站数据
     */
    public void getPowerConsumeData(String factoryId, String startDate, String endDate, String dataType, IPresenter p, HttpCallback<PowerOrMedicineDataRet> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        // startDate and endDate go out as startMonth and endMonth, and dataType goes out as
        // allFacOrTonWater.
        params.put("startMonth", startDate);
        params.put("endMonth", endDate);
        params.put("allFacOrTonWater", dataType);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/Energy/EnergyConsume", headers, params, p, PowerOrMedicineDataRet.class, httpCallback);
    }

    /**
     * 节能管理-混凝剂与助凝剂消耗的厂区与泵站数据
     */
    public void getMedicineConsumeData(String factoryId, String startDate, String endDate, String dataType, IPresenter p, HttpCallback<PowerOrMedicineDataRet> httpCallback) {
        // Same parameters, header and result type as getPowerConsumeData; only the endpoint
        // differs.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("startMonth", startDate);
        params.put("endMonth", endDate);
        params.put("allFacOrTonWater", dataType);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/Medicine/MedicineConsume", headers, params, p, PowerOrMedicineDataRet.class, httpCallback);
    }


    /**
     * 获取运行数据统计表格厂区下拉列表
     */
    public void getAreaListData(String factoryId, IPresenter p, HttpCallback<List<IDandNameRet>> httpCallback) {
        // The area list reuses IDandNameRet, the same id-and-name type as the room and blower
        // lists below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/MemClean/getMeAreaList", headers, params, p, new TypeToken<List<IDandNameRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取运行数据统计表格数据
     */
    public void getBasicListData(String factoryId, String areaCode, String startTime, String endTime, IPresenter p, HttpCallback<BasicDataRet> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        // areaCode goes out as meAreaCode alongside the time range.
        params.put("meAreaCode", areaCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/MemClean/getBasicData", headers, params, p, BasicDataRet.class, httpCallback);
    }

    /**
     * CSL运行数据统计表格数据
     */
    public void getCSLBasicData(String factoryId, String areaCode, String startTime, String endTime, IPresenter p, HttpCallback<CslBasicDataRet> httpCallback) {
        // getCSLBasicData, getKmyBasicData and getTslBasicData send identical parameters and all
        // parse into CslBasicDataRet; only the path differs.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("meAreaCode", areaCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/MemClean/getCSLBasicData", headers, params, p, CslBasicDataRet.class, httpCallback);
    }


    /**
     * KMYC运行数据统计表格数据
     */
    public void getKmyBasicData(String factoryId, String areaCode, String startTime, String endTime, IPresenter p, HttpCallback<CslBasicDataRet> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("meAreaCode", areaCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Same request shape as getCSLBasicData, sent to its own endpoint.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/MemClean/getKMYCBasicData", headers, params, p, CslBasicDataRet.class, httpCallback);
    }

    /**
     * TSL运行数据统计表格数据
     */
    public void getTslBasicData(String factoryId, String areaCode, String startTime, String endTime, IPresenter p, HttpCallback<CslBasicDataRet> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("meAreaCode", areaCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Same request shape again; only the path changes.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/MemClean/getTSLBasicData", headers, params, p, CslBasicDataRet.class, httpCallback);
    }

    /**
     * 鼓风机电测跟踪---获取电室地点
     */
    public void getMonitorRoomList(String factoryId, IPresenter p, HttpCallback<List<IDandNameRet>> httpCallback) {
        // Each call in this group sends the previous one's parameters plus more. This one sends
        // only the factory; getAirBlowerList adds monitorRoom, getMonitorIndexList adds airBlower,
        // and getFanPowerConsumeData adds monitorIndex and a time range.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/FanPower/getMonitorRoomList", headers, params, p, new TypeToken<List<IDandNameRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * 鼓风机型号
     */
    public void getAirBlowerList(String factoryId, String roomId, IPresenter p, HttpCallback<List<IDandNameRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        // roomId is sent as monitorRoom.
        params.put("monitorRoom", roomId);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/FanPower/getAirBlowerList", headers, params, p, new TypeToken<List<IDandNameRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取跟踪指标详情
     */
    public void getMonitorIndexList(String factoryId, String roomId, String airBlowerId, IPresenter p, HttpCallback<List<Map<String, String>>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("monitorRoom", roomId);
        params.put("airBlower", airBlowerId);

        // Each entry comes back as a raw string map, so no model class fixes its keys.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/FanPower/getMonitorIndex", headers, params, p, new TypeToken<List<Map<String, String>>>() {
        }.getType(), httpCallback);
    }

    /**
     * 获取鼓风机电测跟踪数据
     */
    public void getFanPowerConsumeData(String factoryId, String roomId, String airBlowerId, String monitorIndex, String startTime, String endTime, IPresenter p, HttpCallback<FanPowerConsumeRet> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("monitorRoom", roomId);
        params.put("airBlower", airBlowerId);
        params.put("monitorIndex", monitorIndex);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        // Sends the full selection: factory, room, blower, index and time range; the reply is
        // parsed into FanPowerConsumeRet.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/FanPower/getFanPowerConsumePageData", headers, params, p, FanPowerConsumeRet.class, httpCallback);
    }

    /**
     * 出水BOD/COD趋势图
     */
    public void getBodCodChart(String factoryId, String startTime, String endTime, IPresenter p, HttpCallback<List<BodCodRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        // The caller's startTime is sent under beginTime, as in the three water-quality calls
        // below.
        params.put("beginTime", startTime);
        params.put("endTime", endTime);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/ReviveConsume/getBodCodChart", headers, params, p, new TypeToken<List<BodCodRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * cod、N、p趋势图
     */
    public void getCNPChart(String factoryId, String startTime, String endTime, IPresenter p, HttpCallback<List<CNPRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);

        // Same parameters as getBodCodChart, parsed into a list of CNPRet.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/ReviveConsume/getCNPChart", headers, params, p, new TypeToken<List<CNPRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * 三个水质指标
     */
    public void getGaugeData(String factoryId, String startTime, String endTime, IPresenter p, HttpCallback<List<GaugeRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);

        // Same parameters again; the reply is a list of GaugeRet.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/ReviveConsume/getThreeQuota", headers, params, p, new TypeToken<List<GaugeRet>>() {
        }.getType(), httpCallback);
    }


    /**
     * 九个水质指标
     */
    public void getFunnelData(String factoryId, String startTime, String endTime, IPresenter p, HttpCallback<List<FunnelRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);

        // Same parameters; the reply is a list of FunnelRet.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/ReviveConsume/getNineQuota", headers, params, p, new TypeToken<List<FunnelRet>>() {
        }.getType(), httpCallback);
    }


    /**
     * 自定义报表---监测参数name
     */
    public void getMetricNameList(String metricType, String Column20, IPresenter p, HttpCallback<List<MetricListRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("metricdType", metricType);
        // Column20 is passed through under that exact capitalised key.
        params.put("Column20", Column20);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syMetricDict/metricStantdInfoByType", headers, params, p, new TypeToken<List<MetricListRet>>() {
        }.getType(), httpCallback);
    }

    /**
     * 自定义报表---监测参数数据
     */
    public void getMetricNameData(String metricType, String groupType, String times,
                                  String startTime, String endTime, String deptArr,
                                  String metricArr, IPresenter p, HttpCallback<List<Map<String, String>>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // The parameters go into a plain map that fastjson turns into the JSON body. The OkGo
        // posts above use Gson instead.
        Map<String, String> params = new HashMap<>();
        // deptArr fills both factoryId and creDept.
        params.put("factoryId", deptArr);
        params.put("metricType", metricType);
        params.put("groupType", groupType);
        params.put("times", times);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("creDept", deptArr);
        // metricArr is sent as metricUidTag; its string format is whatever the caller builds.
        params.put("metricUidTag", metricArr);

        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/customRealtimeResult/getByMetricName", headers, JSON.toJSONString(params), p, new TypeToken<List<Map<String, String>>>() {
        }.getType(), httpCallback);
    }

    /**
     * 自定义报表---工艺单元
     */
    public void getMetricUnitList(String factoryId, IPresenter p, HttpCallback<List<MetricUnit>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);

        // Returns process units for a factory. getMetricNameList2 takes a unitId alongside the
        // same factory id.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syProcessUnitDict/getProcessUnit", headers, params, p, new TypeToken<List<MetricUnit>>() {
        }.getType(), httpCallback);
    }

    /**
     * 自定义报表---监测点参数
     */
    public void getMetricNameList2(String factoryId, String unitId, IPresenter p,
                                   HttpCallback<List<MetricListRet>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("factoryId", factoryId);
        params.put("unitId", unitId);

        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syProcessUnitDict/getMonitorPoint", headers, params, p,
                new TypeToken<List<MetricListRet>>() {
                }.getType(), httpCallback);
    }

    /**
     * 自定义报表---监测点详情
     */
    public void getMetricNameData2(String groupType, String times,
                                   String startTime, String endTime, String deptArr,
                                   String metricArr, IPresenter p, HttpCallback<List<Map<String, String>>> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        // Follows getMetricNameData's body pattern without factoryId or metricType; the metric
        // list goes out as point.
        Map<String, String> params = new HashMap<>();
        params.put("groupType", groupType);
        params.put("times", times);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("creDept", deptArr);
        params.put("point", metricArr);

        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/customRealtimeResult/getDataByRealPoint", headers, JSON.toJSONString(params), p,
                new TypeToken<List<Map<String, String>>>() {
                }.getType(), httpCallback);
    }

    /**
     * 公告通知
     */
    public void getMessageData(IPresenter p, HttpCallback<List<MessageResult>> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // Token-only GET; the reply is parsed into a list of MessageResult.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syTips/getTipsList", params, p,
                new TypeToken<List<MessageResult>>() {
                }.getType(), httpCallback);
    }

    /**
     * 巡检填报--获取审核权限
     */
    public void getSurePermission(String userId, String deptTable, String userDeptId, IPresenter p,
                                  HttpCallback<SurePermissionModel> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // userId is sent as id and userDeptId as factoryId.
        params.put("id", userId);
        params.put("deptTable", deptTable);
        params.put("factoryId", userDeptId);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/isAuditPermission", params, p, SurePermissionModel.class, httpCallback);
    }


    /**
     * 巡检填报--确定填报
     */
    public void sureFillData(String dayTime, String deptTable, IPresenter p,
                             HttpCallback<SureFillModel> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        Map<String, String> params = new HashMap<>();
        params.put("dayTime", dayTime);
        params.put("address", deptTable);
        params.put("factoryId", SPHelper.getInstance().getUserDeptId(App.getContext()));

        // Posts through the loader to the same path as passBacklog, with factoryId read from
        // SPHelper. The TypeToken here wraps a non-generic class, so its Type is just
        // SureFillModel.
        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/reportAuditDoing/addAuditValue", headers, JSON.toJSONString(params), p,
                new TypeToken<SureFillModel>() {
                }.getType(), httpCallback);
    }

    /**
     * 公告发送
     */
    public void sendNotice(String title, String depts, String content, IPresenter p,
                           HttpCallback<SendNoticeModel> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        Map<String, String> params = new HashMap<>();
        params.put("todoName", title);
        // type is fixed at "2". The department, user and company ids come from SPHelper, and depts
        // goes out as showDept.
        params.put("type", "2");
        params.put("creDept", SPHelper.getInstance().getUserDeptId(App.getContext()));
        params.put("showDept", depts);
        params.put("remark", content);
        params.put("creUserId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("creCmpy", SPHelper.getInstance().getCmpyId(App.getContext()));

        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/homepage/syOrgTodo", headers, JSON.toJSONString(params), p,
                SendNoticeModel.class, httpCallback);
    }

    /**
     * 动态报表列表厂区
     */
    public void getFillMenus(IPresenter p, HttpCallback<FillDataListBean> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // Token only; the reply is parsed into FillDataListBean.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getDataSecondMenu", params, p,
                FillDataListBean.class, httpCallback);
    }

    /**
     * 动态报表列表
     */
    public void getNewFillFormList(String factoryId, String report_name, int page, IPresenter p,
                                   HttpCallback<NewTypeFillListBean> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("factoryId", factoryId);
        params.put("deptTable", report_name);
        params.put("page", page);
        // Pages hold 20 here, unlike the count of 10 used elsewhere; report_name goes out as
        // deptTable.
        params.put("count", 20);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getData", params, p,
                NewTypeFillListBean.class, httpCallback);
    }

    /**
     * 报表工厂列表
     */
    public void getNewFactoryList(String userId, IPresenter p, HttpCallback<NewFactoryListBean> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", userId);
        // Same endpoint as getFactoryList, but here the user id is the caller's and the token is
        // added.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/app/getFactoryByUserId", params, p,
                NewFactoryListBean.class, httpCallback);
    }

    /**
     * 新填报格式内容
     */
    public void getNewFillDataList(String report_name, IPresenter p, HttpCallback<NewFillDataListBean> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("deptTable", report_name);//报表名称
        // Same endpoint as getInspectFillData, with the token added.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/listBt", params, p,
                NewFillDataListBean.class, httpCallback);
    }

    /**
     * 报表提交
     */
    public void submitFormData(Map<String, String> fillData, String report_name,
                               IPresenter p, HttpCallback<SubmitBean> httpCallback) {
        HttpParams params = new HttpParams();
        // Gson turns the field map into one JSON string, which travels as the fillData query
        // parameter. By default Gson drops entries whose value is null. No token is sent.
        params.put("fillData", new Gson().toJson(fillData));
        params.put("deptTable", report_name);//报表名称
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/addNewReport/v2", params, p,
                SubmitBean.class, httpCallback);
    }

    /**
     * 动态报表回显
     */
    public void getNewTypeFillRecord(String report_name, String id, IPresenter p,
                                     HttpCallback<NewTypeFillRecordBean> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("deptTable", report_name);//报表名称
        // The id is a String here, where getInspectRecordDetail sends an int to the same endpoint.
        params.put("id", id);//填报记录id
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/homepage/getByIdIos/v2", params, p,
                NewTypeFillRecordBean.class, httpCallback);
    }

    /**
     * 运行状况日志
     * @param p
     * @param httpCallback
     */
    public void getReportInfo(IPresenter p, HttpCallback<ReportInfoResult> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // The user and department ids come from SPHelper rather than the caller.
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("factoryId", SPHelper.getInstance().getUserDeptId(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syDayReportParams/getTodayReport", params, p,
                ReportInfoResult.class, httpCallback);
    }

    /**
     * History pages: the same SPHelper identity values as getReportInfo, with the caller's page
     * and a limit of 10.
     */
    public void getReportHistoryList(int page, IPresenter p, final HttpCallback<ReportHistoryResult> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("factoryId", SPHelper.getInstance().getUserDeptId(App.getContext()));
        params.put("page", page);
        params.put("limit", 10);
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/prodata/syDayReportParams/getHistoryReport", params, p,
                ReportHistoryResult.class, httpCallback);
    }

    /**
     * 流程节点填报
     */
    public void uploadReport(String reportInfo, String status, IPresenter p, final HttpCallback<ReportUploadResult> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("factoryId", SPHelper.getInstance().getUserDeptId(App.getContext()));
        params.put("reportInfo", reportInfo);
        params.put("status", status);

        // fastjson builds the body from the SPHelper ids plus the report text and status.
        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/syDayReportParams/addNodeValue", headers, JSON.toJSONString(params), p,
                ReportUploadResult.class, httpCallback);
    }

    /**
     * 保存日报记录
     */
    public void saveReport(String msg, String date, String status, IPresenter p, HttpCallback<ReportUploadResult> httpCallback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getToken(App.getContext()));
        Map<String, String> params = new HashMap<>();
        params.put("msg", msg);
        params.put("time", date);
        // msg, date and status go out as msg, time and status; creUserId and creDept come from
        // SPHelper.
        params.put("status", status);
        params.put("creUserId", SPHelper.getInstance().getUserId(App.getContext()));
        params.put("creDept", SPHelper.getInstance().getUserDeptId(App.getContext()));

        HttpLoaderStratergy.getLoader().post("http://gateway.example:8765/api/prodata/syDayReportRecord/saveDayReportRecord", headers, JSON.toJSONString(params), p,
                ReportUploadResult.class, httpCallback);
    }

    /**
     * 更新推送设备token
     */
    public void uploadPushId(Object p) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        params.put("userId", SPHelper.getInstance().getUserId(App.getContext()));
        // Sends the device token read from SPHelper. The callback is null and the result type is
        // Object, so nothing in this class reads the reply.
        params.put("deviceToken", SPHelper.getInstance().getDeviceToken(App.getContext()));
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/admin/user/updateDeviceToken", params, p,
                Object.class, null);
    }

    /**
     * 污泥秤
     */
    public void getWeightGoods(IPresenter p, HttpCallback<List<String>> httpCallback) {
        HttpParams params = new HttpParams();
        params.put("token", SPHelper.getInstance().getToken(App.getContext()));
        // Token only; the reply is a plain list of strings built through a TypeToken.
        HttpLoaderStratergy.getLoader().get("http://gateway.example:8765/api/sludge/syVehicleInfo/materialInfoList", params, p,
                new TypeToken<List<String>>(){
                }.getType(), httpCallback);
    }

}
