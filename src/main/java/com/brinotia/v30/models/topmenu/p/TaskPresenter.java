/*
 * Fetches pages of task records for a TaskActivity through HttpHelper and sends each outcome to
 * one of the activity's display methods. A first page replaces the held list, shows it and saves
 * the first record's alarm time through SPHelper. A further page is appended to that same list, so
 * loadTaskData must have succeeded before loadMoreTaskData is called. Both requests are tagged
 * with this presenter, which lets onDestroy stop them together.
 */
package com.brinotia.v30.models.topmenu.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.m.TaskModel;
import com.brinotia.v30.models.topmenu.v.TaskActivity;

import java.util.List;

/**
 * @Description: 播报助手 presenter
 */

public class TaskPresenter implements IPresenter {

    private TaskActivity v;
    /**
     * List from the latest successful first-page load. It is handed to the view and then grown in
     * place by loadMoreTaskData.
     */
    private List<TaskModel.DataBean> dataBeans;

    public TaskPresenter(TaskActivity v) {
        this.v = v;
    }

    public void loadTaskData(String userId, String dateTime, int page){
        HttpHelper.getInstance().getTaskData(userId,dateTime, page, this, new HttpCallback<TaskModel>() {
            @Override
            public void onSucess(TaskModel data) {
                // A null body or a null list is treated like a network failure and goes to
                // onError.
                if (data != null && data.data != null){
                    // An empty first page means there are no records for this user and date, so
                    // the view shows its no-data state instead of a list.
                    if (data.data.size() == 0){
                        v.showNoData();
                        return;
                    }
                    if (data.data.size() > 0){
                        L.e("播报助手数据请求成功"+new Gson().toJson(data));
                        dataBeans = data.data;
                        v.showTaskList(dataBeans);
                        // Saves the alarm time of record 0, which always exists here because the
                        // size is above zero. The view doubles as the context argument.
                        SPHelper.getInstance().saveTaskTime(v, dataBeans.get(0).record_alarm_time);
                    }else {
                        v.showEmpty();
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                v.showError();
                L.e("播报助手数据请求失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this presenter, the same tag both load methods pass
        // to getTaskData.
        HttpHelper.getInstance().stop(this);
    }

    public void loadMoreTaskData(String userId, String dateTime, int page) {
        HttpHelper.getInstance().getTaskData(userId, dateTime, page, this, new HttpCallback<TaskModel>() {
            @Override
            public void onSucess(TaskModel data) {
                if (data != null && data.data != null){
                    if (data.data.size() > 0){
                        L.e("加载更多数据成功");
                        // Appends into the list kept from loadTaskData, so showMoreData only has
                        // to refresh the display and is not given the new items.
                        dataBeans.addAll(data.data);
                        v.showMoreData();
                    }else {
                        v.showEmpty();
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }
}
