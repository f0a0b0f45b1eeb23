/*
 * Supplies the metric selection screen with the factory list and the metric names for a chosen
 * category. loadMetricNameList turns the screen's type code into a metric type and subtype pair
 * before the request. Failures in both loaders are ignored, leaving the screen as it was.
 * onDestroy cancels this presenter's requests through the loader returned by HttpLoaderStratergy
 * rather than through HttpHelper.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.MetricListRet;
import com.brinotia.v30.models.analysis.v.MetricSelectActivity;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

public class MetricSelectPresenter implements IPresenter {

    private MetricSelectActivity view;

    public MetricSelectPresenter(MetricSelectActivity view) {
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


    /**加载 指标名称列表*/
    public void loadMetricNameList(String type){

        String metricType = "";
        String subType = "";
        // Codes map 0 to (1, 1), 2 to (1, 2) and 3 to (2, empty subtype); any other code sends
        // empty strings for both.
        switch (type){
            case "0":
                metricType = "1";
                subType = "1";
                break;
            case "2":
                metricType = "1";
                subType = "2";
                break;
            case "3":
                metricType = "2";
                subType = "";
                break;
            default:
                break;
        }
        HttpHelper.getInstance().getMetricNameList(metricType, subType, this, new HttpCallback<List<MetricListRet>>() {
            @Override
            public void onSucess(List<MetricListRet> data) {
                // The list is forwarded unchecked, so a null body reaches the view.
                view.showLoadMetricList(data);
            }

            @Override
            public void onError(){
            }
        });
    }

}
