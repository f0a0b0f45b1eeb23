/*
 * Drives the ventilation power view as a chain of lookups: the factory list, then a factory's
 * monitor rooms, then a room's air blowers, then a blower's monitor indexes, and finally the
 * consumption data for one index over a date range. Each lookup takes the ids of the ones before
 * it, and each result goes to a matching show method on the WindFragment. Only the final
 * consumption request reports failure to the fragment; the list lookups have empty error handlers.
 * Before that last request, plain dates are turned into UTC timestamps by format2UTC.
 */
package com.brinotia.v30.models.analysis.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.FanPowerConsumeRet;
import com.brinotia.v30.models.analysis.m.IDandNameRet;
import com.brinotia.v30.models.analysis.v.WindFragment;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通风用电表现层
 */

public class WindPresenter implements IPresenter {
    private static final String TAG = "WindPresenter";
    private WindFragment fragment;

    public WindPresenter(WindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 加载牧场列表
     */
    public void loadFactoryList() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel data) {
                // A non-200 code is routed to onError, which is empty here, so the fragment is not
                // called at all.
                if (data.code != 200) {
                    onError();
                    return;
                }
                fragment.showLoadFactoryListSucess(data.data);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载监控室列表
     */
    public void loadMonitorRoomList(String factoryId) {
        HttpHelper.getInstance().getMonitorRoomList(factoryId, this, new HttpCallback<List<IDandNameRet>>() {
            @Override
            public void onSucess(List<IDandNameRet> data) {
                fragment.showRoomListSucess(data);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载风机列表
     */
    public void loadAirBlowerList(String factoryId, String roomId) {
        HttpHelper.getInstance().getAirBlowerList(factoryId, roomId, this, new HttpCallback<List<IDandNameRet>>() {
            @Override
            public void onSucess(List<IDandNameRet> data) {
                fragment.showAirBlowerListSucess(data);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载监控指标列表
     */
    public void loadMonitorIndexList(String factoryId, String roomId, String airBlowerId) {
        HttpHelper.getInstance().getMonitorIndexList(factoryId, roomId, airBlowerId, this, new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void onSucess(List<Map<String, String>> data) {
                // Only the first map in the reply is read, and each of its entries becomes one
                // IDandNameRet built from the value and then the key, in the map's iteration
                // order. A first map {a=1, b=2} gives IDandNameRet("1","a") and
                // IDandNameRet("2","b"). An empty reply still calls the fragment, with an empty
                // list.
                List<IDandNameRet> rets = new ArrayList<>();
                if (data.isEmpty()) { fragment.showMonitorIndexListSucess(rets); return; }
                Map<String, String> map = data.get(0);
                Set<String> keySet = map.keySet();
                for (String key : keySet)
                    rets.add(new IDandNameRet(map.get(key), key));
                fragment.showMonitorIndexListSucess(rets);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载风机能耗数据
     *
     * @param factoryId     牧场id
     * @param roomId        监控室id
     * @param airBlowerId   风机id
     * @param monitorIndex  监控指标
     * @param startTime     起始日期，yyyy-MM-dd
     * @param endTime       结束日期，yyyy-MM-dd
     */
    public void loadFanPowerConsumePageData(String factoryId, String roomId, String airBlowerId, String monitorIndex,
                                            String startTime,
                                            String endTime) {
        fragment.showFanPowerConsumeLoading();
        // The start date is widened to the first second of its day and the end date to the last
        // second, so a one-day range covers the whole local day before conversion.
        HttpHelper.getInstance().getFanPowerConsumeData(factoryId, roomId, airBlowerId, monitorIndex,
                format2UTC(startTime + " 00:00:00"),
                format2UTC(endTime + " 23:59:59"), this,
                new HttpCallback<FanPowerConsumeRet>() {
                    @Override
                    public void onSucess(FanPowerConsumeRet data) {
                        // A null body counts as a failure, so the loading state ends in
                        // showFanPowerConsumeError rather than in a NullPointerException on
                        // mainData.
                        if (data == null) {
                            onError();
                            return;
                        }
                        fragment.showFanPowerConsumeIndexData(data.mainData);
                        fragment.showFanPowerConsumeCurve(data.curveData);
                    }

                    @Override
                    public void onError() {
                        fragment.showFanPowerConsumeError();
                    }
                });
    }

    /**
     * UTC时间
     */
    private String format2UTC(String strTime) {
        // Parses a local 'yyyy-MM-dd HH:mm:ss' string and returns the same instant as UTC with
        // milliseconds. Both formatters use the default time zone, so subtracting the zone and
        // daylight offsets moves the wall clock to UTC before f2 prints it with a literal Z. In a
        // UTC+8 zone, 00:00:00 becomes 16:00:00.000Z on the previous day.
        try {
            SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = f1.parse(strTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
            long timeInMillis = calendar.getTimeInMillis();
            return f2.format(timeInMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that fails to parse, including a null date, which arrives here as "null 00:00:00",
        // prints a stack trace and returns an empty string.
        return "";
    }
}
