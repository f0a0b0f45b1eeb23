/*
 * Loads factory, area and membrane-cleaning data for the cleaning fragment and drives its loading,
 * success and error states. The four basic-data loaders take start and end dates, widen them to
 * the first and last second of those days, convert both to UTC text with format2UTC and send them
 * with factoryId and areaCode. Each of these loaders shows a loading state first and finishes with
 * a success or error call on the view, while failures of the factory and area lists are silent.
 * onDestroy stops the requests registered with this presenter as owner.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.BasicDataRet;
import com.brinotia.v30.models.analysis.m.CslBasicDataRet;
import com.brinotia.v30.models.analysis.m.IDandNameRet;
import com.brinotia.v30.models.analysis.v.CleaningFragment;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CleanPresenter implements IPresenter {
    private CleaningFragment view;

    public CleanPresenter(CleaningFragment view) {
        this.view = view;
    }


    /**
     * Reads the text as local wall-clock time, moves the instant back by the zone and DST offsets
     * in force at that moment, then prints it in local time with a literal Z, so the printed
     * digits are the UTC time. For example, 00:00:00 in a UTC+8 zone becomes 16:00:00.000Z on the
     * previous day. Unparseable input returns null after the stack trace is printed.
     */
    private String format2UTC(String date) {
        String utc = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //本地时间
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        try {
            Date d = sdf1.parse(date);
            Calendar cal =Calendar.getInstance();
            cal.setTime(d);
            int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
            int dstOffset = cal.get(Calendar.DST_OFFSET);
            // Without this shift sdf2 would print the local digits and the Z suffix would be off
            // by the zone offset.
            cal.add(Calendar.MILLISECOND, -(zoneOffset+dstOffset));
            long timeInMillis = cal.getTimeInMillis();
            utc = sdf2.format(timeInMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return utc;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    //加载工厂列表数据
    public void loadFactoryList(){
        HttpHelper.getInstance().getCleanFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // Any code other than 200 goes to the empty onError, leaving the factory list
                // unchanged.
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


    /**加载区域列表数据*/
    public void loadAreaList(String factoryId){
        HttpHelper.getInstance().getAreaListData(factoryId, this, new HttpCallback<List<IDandNameRet>>() {
            @Override
            public void onSucess(List<IDandNameRet> data) {
                // An empty area list is not rejected and is passed on as is.
                if (data == null){
                    onError();
                    return;
                }
                view.showLoadAreaListSucess(data);
            }

            @Override
            public void onError(){
            }
        });
    }


    /**加载基本数据列表数据*/
    public void loadBasicData(String factoryId, String areaCode, String startTime, String endTime){
        view.showLoadingBasicData();
        // Appending the day bounds means startTime and endTime must be bare yyyy-MM-dd dates, so
        // the range covers both whole days.
        HttpHelper.getInstance().getBasicListData(factoryId, areaCode, format2UTC(startTime+" 00:00:00"), format2UTC(endTime+" 23:59:59"), this, new HttpCallback<BasicDataRet>() {
            @Override
            public void onSucess(BasicDataRet data) {
                if (data == null){
                    onError();
                    return;
                }
                // Pivots the response into four labeled rows, one per measured quantity with its
                // unit in the label, each holding that quantity from the six per-unit fields in
                // order.
                List<BasicDataRet.AdapterBean> list = new ArrayList<>();
                list.add(new BasicDataRet.AdapterBean("膜池液位(m)", data._$1号单元.膜池液位, data._$2号单元.膜池液位, data._$3号单元.膜池液位, data._$4号单元.膜池液位, data._$5号单元.膜池液位, data._$6号单元.膜池液位));
                list.add(new BasicDataRet.AdapterBean("运行压力(Kpa)", data._$1号单元.运行压力, data._$2号单元.运行压力, data._$3号单元.运行压力, data._$4号单元.运行压力, data._$5号单元.运行压力, data._$6号单元.运行压力));
                list.add(new BasicDataRet.AdapterBean("产水量(m³/h)", data._$1号单元.产水量, data._$2号单元.产水量, data._$3号单元.产水量, data._$4号单元.产水量, data._$5号单元.产水量, data._$6号单元.产水量));
                list.add(new BasicDataRet.AdapterBean("透水率(LHM/bar)", data._$1号单元.透水率, data._$2号单元.透水率, data._$3号单元.透水率, data._$4号单元.透水率, data._$5号单元.透水率, data._$6号单元.透水率));
                view.showSucessBasicData(list);
            }

            @Override
            public void onError(){
                view.showErrorBasicData();
            }
        });
    }


    public void loadCSLBasicData(String factoryId, String areaCode, String startTime, String endTime){
        view.showLoadingCslBasicData();
        HttpHelper.getInstance().getCSLBasicData(factoryId, areaCode, format2UTC(startTime+" 00:00:00"), format2UTC(endTime+" 23:59:59"), this, new HttpCallback<CslBasicDataRet>() {
            @Override
            public void onSucess(CslBasicDataRet data) {
                // A null body takes the same error path as a failed request, so the fragment
                // leaves its loading state either way.
                if (data == null){
                    onError();
                    return;
                }
                view.showSucessCslBasicData(data.value);
            }

            @Override
            public void onError(){
                view.showErrorCslBasicData();
            }
        });
    }

    public void loadKmyBasicData(String factoryId, String areaCode, String startTime, String endTime){
        view.showLoadingKmylBasicData();
        // Same flow as loadCSLBasicData with its own endpoint and view methods; the response type
        // CslBasicDataRet is shared, and only its value field is shown.
        HttpHelper.getInstance().getKmyBasicData(factoryId, areaCode, format2UTC(startTime+" 00:00:00"), format2UTC(endTime+" 23:59:59"), this, new HttpCallback<CslBasicDataRet>() {
            @Override
            public void onSucess(CslBasicDataRet data) {
                if (data == null){
                    onError();
                    return;
                }
                view.showSucessKmyBasicData(data.value);
            }

            @Override
            public void onError(){
                view.showErrorKmyBasicData();
            }
        });
    }

    public void loadTslBasicData(String factoryId, String areaCode, String startTime, String endTime){
        view.showLoadingTslBasicData();
        // Same flow again for the Tsl endpoint; its loading, success and error calls are separate
        // from the Csl and Kmy ones, so each section updates on its own.
        HttpHelper.getInstance().getTslBasicData(factoryId, areaCode, format2UTC(startTime+" 00:00:00"), format2UTC(endTime+" 23:59:59"), this, new HttpCallback<CslBasicDataRet>() {
            @Override
            public void onSucess(CslBasicDataRet data) {
                if (data == null){
                    onError();
                    return;
                }
                view.showSucessTslBasicData(data.value);
            }

            @Override
            public void onError(){
                view.showErrorTslBasicData();
            }
        });
    }
}
