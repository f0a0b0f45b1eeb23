/*
 * Loads alarm chart data for WarningChartActivity. loadDefaultChart chains two requests: it
 * fetches the factory list, then the chart for the first factory, and hands the factory's code and
 * name to the view. loadFactoryList fills the factory picker, and loadChart charts whatever
 * deptCode the user later chooses. Missing or empty chart data shows the empty state, and
 * onDestroy stops requests tagged with this presenter.
 */
package com.brinotia.v30.models.warning.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.warning.m.ChartDataModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.v.WarningChartActivity;

public class WarningChartPresenter implements IPresenter {

    private WarningChartActivity view;

    public WarningChartPresenter(WarningChartActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }

    /**
     * 刚进来时展示的默认图表(第一个厂)
     */
    public void loadDefaultChart(final String startTime, final String endTime){
        // The loading state is shown before the first request; every exit of the chain below ends
        // in showEmpty or showChart.
        view.showLoading();
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // Without a factory there is no deptCode to chart, so the empty state is shown.
                if (data == null || data.data.size() <= 0){
                    view.showEmpty();
                    return;
                }
                // The first factory is the default, kept final so the inner chart callback can
                // read its code and name.
                final FactoryListModel.FactoryInfo dataBean = data.data.get(0);
                final String deptName = data.data.get(0).deptName;

                // WarningChartPresenter.this is the tag here because a bare this inside the
                // anonymous callback would be the callback itself.
                HttpHelper.getInstance().getChartData(dataBean.deptCode, startTime, endTime, WarningChartPresenter.this, new HttpCallback<ChartDataModel>() {
                    @Override
                    public void onSucess(ChartDataModel data) {

                        // Empty data or a null body shows the empty state and returns.
                        if (data == null || data.data.size() == 0){
                            view.showEmpty();
                            return;
                        }

                        if (data != null){
                            L.e("图表数据请求成功");
                            // The chart data goes with the first factory's code and name, which
                            // loadChart's showRealChart does not receive.
                            view.showChart(data,dataBean.deptCode, deptName);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed chart request after a good factory list still ends in the empty
                        // state.
                        L.e("图表数据请求失败");
                        view.showEmpty();
                    }
                });

            }

            @Override
            public void onError() {
                // A failed factory request shows the empty state, since no deptCode exists to
                // chart.
                view.showEmpty();
            }
        });

    }


    /**
     * 获取厂列表
     */
    public void loadFactoryList(){
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                L.e("报警参数厂区列表请求成功" + new Gson().toJson(data));

                if (data == null){
                    // A null body only logs, leaving the picker unfilled.
                    onError();
                    return;
                }

                // An empty factory list returns without any view call, so the picker stays as it
                // was.
                if (data.data.size() == 0){
                    return;
                }
                view.showFactoryList(data);
            }

            @Override
            public void onError() {
                L.e("报警参数厂区列表请求失败");
            }
        });
    }

    /**
     * 根据条件查找图表
     */

    public void loadChart(String deptCode ,String startTime , String endTime){
        // Unlike loadDefaultChart, no loading state is shown first, and the result goes to
        // showRealChart without department details.
        HttpHelper.getInstance().getChartData(deptCode, startTime, endTime, WarningChartPresenter.this, new HttpCallback<ChartDataModel>() {
            @Override
            public void onSucess(ChartDataModel data) {
                L.e("图表请求成功" + new Gson().toJson(data));

                // A null body or zero data points shows the empty state instead of a chart.
                if (data == null || data.data.size() == 0){
                    view.showEmpty();
                    return;
                }

                view.showRealChart(data);
            }

            @Override
            public void onError() {
                view.showEmpty();
            }
        });
    }
}
