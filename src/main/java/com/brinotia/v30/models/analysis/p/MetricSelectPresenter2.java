/*
 * Backs the second metric selection screen, which narrows choices from factory to metric unit to
 * metric name. Each level is a separate request: the factory list, the units of a company, then
 * the metric names for a company and unit. Rejected or failed responses end in empty onError
 * bodies, so the screen keeps its previous contents. onDestroy stops this presenter's requests
 * through the loader returned by HttpLoaderStratergy.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.v.MetricSelectActivity2;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MetricUnit;

import java.util.List;

public class MetricSelectPresenter2 implements IPresenter {

    private MetricSelectActivity2 view;

    public MetricSelectPresenter2(MetricSelectActivity2 view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }


    /**加载工厂列表数据*/
    public void loadFactoryList(){

        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                if (data.code != 200) {
                    onError();
                    return;
                }
                view.showLoadFactoryListSucess(data.data);
            }

            @Override
            public void onError(){
            }
        });
    }


    /**加载 指标单元列表*/
    public void loadMetricGroupList(String companyId){

        HttpHelper.getInstance().getMetricUnitList(companyId, this, new HttpCallback<List<MetricUnit>>() {
            @Override
            public void onSucess(List<MetricUnit> data) {
                // Only null is rejected; an empty unit list is still shown.
                if (data == null){
                    onError();
                    return;
                }
                view.showLoadMetricUnitListSucess(data);
            }

            @Override
            public void onError(){
            }
        });
    }

    /**
     * companyId and unitId are final so the anonymous callback can read them when the response
     * arrives.
     */
    public void getMetricNameList(final String companyId, final String unitId){
        HttpHelper.getInstance().getMetricNameList2(companyId, unitId, this, new HttpCallback<List<MetricListRet>>() {
            @Override
            public void onSucess(List<MetricListRet> data) {
                if (data == null){
                    onError();
                    return;
                }
                // Stamps every returned metric with the company and unit it was requested for, so
                // each metric object records where it came from; factoryId receives companyId.
                for (int i = 0; i < data.size(); i++) {
                    MetricListRet metric = data.get(i);
                    metric.factoryId = companyId;
                    metric.unitId = unitId;
                }
                view.showLoadMetricNameList(companyId,unitId,data);
            }

            @Override
            public void onError(){
            }
        });
    }

}
