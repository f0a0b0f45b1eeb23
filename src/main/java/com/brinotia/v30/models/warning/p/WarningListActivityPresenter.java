/*
 * Loads the data behind the warning list screen and hands each result to WarningListActivity: the
 * factory list, a default warning summary, the alarm parameters of one factory, and warning info
 * for a chosen code, id and date. Every HttpHelper request passes this presenter as its tag, so
 * the single onDestroy call stops them all. loadDefaultData chains two requests: it fetches the
 * factory list first, then asks for the current month's data for the first factory. A null or
 * empty response usually becomes showEmpty, but a few paths make no view call at all.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.WarningInfoModel;
import com.brinotia.v30.models.warning.m.WarningParamModel;
import com.brinotia.v30.models.warning.v.WarningListActivity;

import java.text.SimpleDateFormat;

public class WarningListActivityPresenter implements IPresenter {
    private WarningListActivity view;

    public WarningListActivityPresenter(WarningListActivity warningListActivity) {

        this.view = warningListActivity;
    }

    @Override
    public void onDestroy() {
        // Stops the loader's pending requests for this tag, including the nested request in
        // loadDefaultData, which also passes the outer presenter as its tag.
        HttpLoaderStratergy.getLoader().stop(this);
    }

    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                L.e("报警参数厂区列表请求成功"+new Gson().toJson(data));
                // A null body goes to onError, which only logs, so the view gets no call on either
                // null or failure.
                if (data == null) {
                    onError();
                } else {
                    // data.data is read without a null check; an empty list shows the empty state
                    // instead of an empty factory list.
                    if (data.data.size() == 0) {
                        view.showEmpty();
                    } else {
                        view.showFactoryList(data);
                    }
                }
            }

            @Override
            public void onError() {
                L.e("报警参数厂区列表请求失败");
            }
        });
    }

    public void loadDefaultData() {
        // The month is formatted once as a four-digit year, a dash and a two-digit month, before
        // any request. The same string then reaches both getDefaultData and
        // showDefaultWarningInfo.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM");
        String date = format.format(System.currentTimeMillis());
        // After this loading state, a null factory response makes no further view call, so the
        // loading state is left in place.
        view.showLoading();
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // If the list is empty the view is shown as empty. If its first entry is null or
                // has no deptCode, no second request is made and no further view method is called.
                if (data != null) {
                    if (data.data.size() > 0) {
                        FactoryListModel.FactoryInfo dataBean = data.data.get(0);
                        if (dataBean != null) {
                            String id = dataBean.deptCode;

                            if (id != null) {
                                // The second request starts only inside the first callback,
                                // because it needs the first factory's deptCode.
                                HttpHelper.getInstance().getDefaultData( id, date,WarningListActivityPresenter.this, new HttpCallback<WarningInfoModel>() {
                                    @Override
                                    public void onSucess(WarningInfoModel data) {
                                        if (data != null && data.data.size() > 0) {
                                            L.e("默认报警信息请求成功"+new Gson().toJson(data));
                                            // The factory entry and month are passed along with
                                            // the result, so the view gets the context the data
                                            // was fetched for.
                                            view.showDefaultWarningInfo(dataBean,date, data);
                                        } else {
                                            view.showEmpty();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        L.e("默认报警信息请求失败，请检查网络信息");
                                        view.showEmpty();
                                    }
                                });
                            }
                        }
                    } else {
                        view.showEmpty();
                    }

                }
            }

            @Override
            public void onError() {
                view.showEmpty();
            }
        });
    }

    /**
     * No loading state is shown here. A null response shows nothing. An empty list is still passed
     * to showWarningParamList, and then a toast reports that the factory has no alarm parameters.
     */
    public void loadParamList(String code) {

        HttpHelper.getInstance().getWarningParamList(this, code, new HttpCallback<WarningParamModel>() {
            @Override
            public void onSucess(WarningParamModel data) {
                L.e("报警参数请求成功"+new Gson().toJson(data));
                if (data != null) {
                    view.showWarningParamList(data);
                }
                if(data!=null&&data.data.size()==0){
                    T.showToast(view,"该厂区没有报警参数");
                }
            }

            @Override
            public void onError() {
                L.e("报警参数请求失败");
            }
        });
    }

    public void loadWarningInfo(String code, String id, String date) {

        view.showLoading();
        HttpHelper.getInstance().getWarningInfo(this, code, id, date, new HttpCallback<WarningInfoModel>() {
            @Override
            public void onSucess(WarningInfoModel data) {
                L.e("报警信息查询成功"+new Gson().toJson(data));
                // A null body is sent through onError, so it ends in showEmpty just like a failed
                // request.
                if (data == null) {
                    onError();
                } else {
                    if (data.data.size() == 0) {
                        L.e("数据长度是0");
                        view.showEmpty();
                    } else {
                        view.showWarningInfo(data);
                    }
                }
            }

            @Override
            public void onError() {
                L.e("报警信息查询失败");
                view.showEmpty();
            }
        });
    }
}
