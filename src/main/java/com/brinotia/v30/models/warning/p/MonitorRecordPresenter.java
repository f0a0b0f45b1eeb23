/*
 * Feeds MonitorRecordActivity with alarm monitoring records. It loads the factory list for the
 * filters and the alarm parameters of a chosen department. It then loads records paged by
 * department, parameter code and time range. The first-page load stores its list and passes it to
 * the view; loadMoreMonitorRecord appends later pages to that list and only signals the view, so
 * paging needs a prior first page. All requests use this presenter as the tag that onDestroy
 * stops.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MonitorRecordModel;
import com.brinotia.v30.models.warning.v.MonitorRecordActivity;

import java.util.List;

/**
 * 报警监测记录
 */
public class MonitorRecordPresenter implements IPresenter {

    private MonitorRecordActivity view;
    /**
     * Replaced by each non-empty first-page load and grown in place by loadMoreMonitorRecord.
     */
    private List<MonitorRecordModel.DataBean> dataBeans;
    public MonitorRecordPresenter(MonitorRecordActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    public void loadFactoryList(){
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                L.e("厂列表请求成功" + new Gson().toJson(data));

                // A null body is only logged through onError; the view receives nothing.
                if (data == null){
                    onError();
                    return;
                }

                // An empty factory list is not passed on, so initParams runs only with at least
                // one factory.
                if (data.data.size() > 0){
                    view.initParams(data);
                }
            }

            @Override
            public void onError() {
                L.e("厂列表请求失败");
            }
        });
    }

    public void loadMonitorRecord(String deptId, String paramCode, String startTime, String endTime, int page){
        HttpHelper.getInstance().loadMonitorData(deptId, paramCode, startTime, endTime,page, this, new HttpCallback<MonitorRecordModel>() {
            @Override
            public void onSucess(MonitorRecordModel data) {
                // A null body goes through onError, which shows the error state and logs.
                if (data == null){
                    onError();
                    return;
                }

                // Zero records show the empty state without touching dataBeans, so a later
                // load-more still appends to the previous result.
                if (data.data.size() == 0){
                    view.showEmpty();
                }else {
                    dataBeans = data.data;
                    L.e("报警监测记录数据请求成功" + new Gson().toJson(data));
                    view.showMonitorRecordList(dataBeans);
                }
            }

            @Override
            public void onError() {
                view.showError();
                L.e("报警监测记录数据请求失败");
            }
        });
    }

    public void loadMoreMonitorRecord(String deptId, String paramCode, String startTime, String endTime, int page){
        HttpHelper.getInstance().loadMonitorData(deptId, paramCode,startTime,endTime, page, this, new HttpCallback<MonitorRecordModel>() {
            @Override
            public void onSucess(MonitorRecordModel data) {
                if (data != null){
                    if (data.data.size() > 0){
                        L.e("更多处理数据加载成功"+ new Gson().toJson(data));
                        // Appends to the list given to showMonitorRecordList, e.g. 20 rows after
                        // page 1 plus 15 from page 2 gives 35 rows.
                        dataBeans.addAll(data.data);
                        view.showMoreData();
                    }else {
                        // An empty later page means no more records exist for these filters.
                        view.showNoData();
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


    public void loadParamData(String deptId){
        HttpHelper.getInstance().getAlarmParamList(this, deptId,new HttpCallback<List<DisposeRecordParamModel>>() {
            @Override
            public void onSucess(List<DisposeRecordParamModel> data) {
                L.e("报警参数请求成功"+new Gson().toJson(data));
                // Any non-null list, even an empty one, reaches showMonitorParamList, so the
                // view's parameter choices follow the latest department.
                if (data != null){
                    view.showMonitorParamList(data);
                }

                // An empty list both reaches the view above and raises a toast saying there are no
                // alarm parameters.
                if (data != null && data.size()==0){
                    T.showToast(view,"暂无报警参数");
                }
            }

            // A failed parameter request changes nothing on screen.
            @Override
            public void onError() {

            }
        });
    }

}
