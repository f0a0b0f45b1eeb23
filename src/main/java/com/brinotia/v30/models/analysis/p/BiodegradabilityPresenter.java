/*
 * Requests a factory list and four chart datasets for the biodegradability view and passes each
 * usable result to the fragment held in v. Every request registers this presenter as its owner,
 * which lets onDestroy cancel whatever is still pending through HttpHelper's stop(this). Each
 * success handler checks the response first and, when it is rejected, calls the callback's own
 * onError, whose body is empty, so a bad or failed response leaves the view untouched. The four
 * chart loaders send factoryId, startTime and endTime to HttpHelper unchanged.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.BodCodRet;
import com.brinotia.v30.models.analysis.m.CNPRet;
import com.brinotia.v30.models.analysis.m.FunnelRet;
import com.brinotia.v30.models.analysis.m.GaugeRet;
import com.brinotia.v30.models.analysis.v.BiodegradabilityFragment;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

public class BiodegradabilityPresenter implements IPresenter {
    /**
     * Public view reference set once by the constructor and read by every callback below.
     */
    public BiodegradabilityFragment v;

    public BiodegradabilityPresenter(BiodegradabilityFragment view) {
        this.v = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadFactoryList(){
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // Only code 200 counts as success; any other code ends in the empty onError, so no
                // list reaches the view.
                if (data.code != 200) {
                    onError();
                    return;
                }
                v.showLoadFactoryListSucess(data.data);
            }

            @Override
            public void onError(){
            }
        });
    }

    public void loadBodCodChart(String factoryId, String startTime, String endTime){

        HttpHelper.getInstance().getBodCodChart(factoryId, startTime, endTime,this, new HttpCallback<List<BodCodRet>>() {
            @Override
            public void onSucess(List<BodCodRet> data) {
                // Only a null list is rejected; an empty list still goes to showCodBod.
                if (data == null){
                    onError();
                    return;
                }
                v.showCodBod(data);
            }

            @Override
            public void onError(){
            }
        });
    }

    public void loadCNPChart(String factoryId, String startTime, String endTime){

        HttpHelper.getInstance().getCNPChart(factoryId, startTime, endTime,this, new HttpCallback<List<CNPRet>>() {
            @Override
            public void onSucess(List<CNPRet> data) {
                // The view takes a single record, so only the first element is shown and an empty
                // list is treated as an error.
                if (data == null || data.isEmpty()){
                    onError();
                    return;
                }
                v.showCNPSucess(data.get(0));
            }

            @Override
            public void onError(){
            }
        });
    }

    public void loadGaugeData(String factoryId, String startTime, String endTime){

        HttpHelper.getInstance().getGaugeData(factoryId, startTime, endTime,this, new HttpCallback<List<GaugeRet>>() {
            @Override
            public void onSucess(List<GaugeRet> data) {
                if (data == null || data.isEmpty()){
                    onError();
                    return;
                }
                // As with the CNP chart, only the first gauge record is shown.
                v.showGauge(data.get(0));
            }

            @Override
            public void onError(){
            }
        });
    }

    public void loadFunnelData(String factoryId, String startTime, String endTime){

        HttpHelper.getInstance().getFunnelData(factoryId, startTime, endTime,this, new HttpCallback<List<FunnelRet>>() {
            @Override
            public void onSucess(List<FunnelRet> data) {
                // Unlike the CNP and gauge checks, a null first element is also rejected before
                // showFunnel.
                if (data == null || data.isEmpty() || data.get(0) == null){
                    onError();
                    return;
                }
                v.showFunnel(data.get(0));
            }

            @Override
            public void onError(){
            }
        });
    }
}
