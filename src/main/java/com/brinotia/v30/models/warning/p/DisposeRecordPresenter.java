/*
 * Drives the alarm-handling record screen, loading the factory list for filters, the first page of
 * records, further pages and the parameter list for a chosen department. Each load goes through
 * HttpHelper, and results go to DisposeRecordActivity. The first-page load stores the returned
 * list in dataBeans and hands that same list to the view. loadMoreDisposeData then appends later
 * pages into it and calls showMoreData with no arguments, so the view sees new rows only through
 * the shared list. loadDisposeData must therefore succeed with rows before loadMoreDisposeData is
 * used.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.DisposeRecordModel;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.v.DisposeRecordActivity;

import java.util.List;

//处理记录
public class DisposeRecordPresenter implements IPresenter {

    private DisposeRecordActivity view;
    /**
     * The list last shown by loadDisposeData, appended to in place by later pages. It stays null
     * until a first page with rows arrives.
     */
    private List<DisposeRecordModel.DataBean> dataBeans;

    public DisposeRecordPresenter(DisposeRecordActivity activity) {
        this.view = activity;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    //加载厂列表
    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                L.e("处理记录厂列表请求成功"+new Gson().toJson(data));
                if (data == null) {
                    onError();
                } else {
                    // An empty factory list leaves the filters alone and reports nothing.
                    if (data.data.size() > 0) {
                        view.initParams(data);
                    }
                }
            }

            @Override
            public void onError() {
                L.e("处理记录厂列表请求失败");
            }
        });
    }

    //加载处理记录数据
    public void loadDisposeData(String deptId,String paramName,String startTime,String endTime,int page) {
        HttpHelper.getInstance().loadDisposeData(deptId,paramName,startTime,endTime,page,this, new HttpCallback<DisposeRecordModel>() {
            @Override
            public void onSucess(DisposeRecordModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                // An empty first page shows the empty state and leaves dataBeans unchanged.
                if (data.data.size() == 0) {
                    view.showEmpty();
                } else {
                    // Keeping this reference lets loadMoreDisposeData add rows to the very list
                    // the view displays.
                    dataBeans = data.data;
                    L.e("处理记录数据请求成功"+new Gson().toJson(data));
                    view.showDisposeRecordList(dataBeans);
                }
            }

            @Override
            public void onError() {
                view.showError();
                L.e("处理记录数据请求失败");
            }
        });
    }


    //更多记录
    public void loadMoreDisposeData(String deptId,String paramName,String startTime,String endTime,int page) {
        HttpHelper.getInstance().loadDisposeData(deptId,paramName,startTime,endTime,page,this, new HttpCallback<DisposeRecordModel>() {
            @Override
            public void onSucess(DisposeRecordModel data) {
                if (data != null) {
                    if (data.data.size() > 0) {
                        L.e("更多处理数据加载成功");
                        // Appends in place, so with 10 rows shown and a page of 10 returned, the
                        // shared list holds 20 before showMoreData runs.
                        dataBeans.addAll(data.data);
                        view.showMoreData();
                    } else {
                        // An empty later page adds nothing and switches the view to its no-data
                        // state.
                        view.showNoData();
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                // Both a null body and a failed request end here, in the same error state as the
                // first-page load.
                view.showError();
            }
        });
    }



    /////////////////////////////////////////////////////处理记录--获取报警参数
    public void loadParamData(String deptId){
        HttpHelper.getInstance().getAlarmParamList( this, deptId, new HttpCallback<List<DisposeRecordParamModel>>() {
            @Override
            public void onSucess(List<DisposeRecordParamModel> data) {
                L.e("报警参数请求成功" + new Gson().toJson(data));
                // Any non-null list is passed to the view, even an empty one. An empty list
                // additionally raises a toast.
                if (data != null){
                    view.showAlarmParamList(data);
                }
                if (data != null && data.size() == 0){
                    T.showToast(view,"暂无报警参数");
                }
            }

            // Failures leave the view as it was and show nothing.
            @Override
            public void onError() {

            }
        });

    }
}
