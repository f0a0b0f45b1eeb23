/*
 * Fetches custom metric series for the custom analysis fragment, turning its selector codes into
 * the request parameters the two metric endpoints take. The department and metric arrays are
 * serialized to JSON text by fastjson before sending. Both loaders show a loading state first and
 * finish with a list, an empty state or an error on the view. loadMetricNameData2 also merges rows
 * that share a dataTime before display.
 */
package com.brinotia.v30.models.analysis.p;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.v.CustomFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CustomPresenter implements IPresenter {

    private static final String TAG = "CustomPresenter";

    private CustomFragment view;

    public CustomPresenter(CustomFragment view) {
        this.view = view;
    }


    /**退出页面的时候，停止网络请求*/
    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void loadMetricNameData(String metricType, String groupType, String times, String startTime, String endTime, String[] deptArr, String[] metricArr){
        view.showloadingMetricData();

        // Maps the selector codes 0, 2 and 3 to indexes 0 to 2; any other code keeps -1, so the
        // second switch matches nothing and every argument is sent as passed in.
        int typeIndex = -1;
        switch (metricType){
            case "0":
                typeIndex = 0;
                break;
            case "2":
                typeIndex = 1;
                break;
            case "3":
                typeIndex = 2;
                break;
        }

        switch (typeIndex){
            case 0:
                metricType = "1";
                // Only type 0 honors groupType 1: it sends time grouping and widens the dates to
                // whole days. For example, metricType 2 with groupType 1 is still sent as 2, day,
                // 2h with bare dates.
                if (TextUtils.equals(groupType , "1")){
                    groupType = "time";
                    startTime += " 00:00:00";
                    endTime += " 23:59:59";
                }else {
                    groupType = "day";
                    // Every day-grouped request here replaces the caller's times with 2h.
                    times = "2h";
                }
                break;
            case 1:
                metricType = "2";
                groupType = "day";
                times = "2h";
                break;
            case 2:
                metricType = "3";
                groupType = "day";
                times = "2h";
                break;
        }

        HttpHelper.getInstance().getMetricNameData(metricType, groupType, times, startTime, endTime, JSON.toJSONString(deptArr), JSON.toJSONString(metricArr),this,new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void onSucess(List<Map<String, String>> data) {
                // A null or empty list is shown as the empty state, not as an error.
                if (data == null || data.isEmpty()){
                    view.showEmpty();
                    return;
                }
                view.showMetricDataList(data);
            }

            @Override
            public void onError(){
                view.showErrorMetricData();
            }
        });
    }

    public void loadMetricNameData2(String groupType, String times,String startTime, String endTime, String[] deptArr, String[] metricArr){
        view.showloadingMetricData();
        String timeStr = "day";
        if (TextUtils.equals(groupType , "1")){
            timeStr = "time";
            startTime += " 00:00:00";
            endTime += " 23:59:59";
        }else {
            // As in loadMetricNameData, day grouping sends 2h whatever times was passed.
            times = "2h";
        }

        HttpHelper.getInstance().getMetricNameData2(timeStr, times, startTime, endTime, JSON.toJSONString(deptArr), JSON.toJSONString(metricArr),this,new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void onSucess(List<Map<String, String>> data) {
                if (data == null || data.isEmpty()){
                    view.showEmpty();
                    return;
                }
                L.e("data = " + data);

                // Rows sharing a dataTime are folded into one map keyed by that text; on a shared
                // key the later row's value wins. For example, {dataTime:t1, a:1} and
                // {dataTime:t1, b:2} become one row {dataTime:t1, a:1, b:2}.
                Map<String,Map<String,String>> temp = new TreeMap<>();

                for (int i = 0; i < data.size(); i++) {
                    Map<String, String> raw = data.get(i);
                    String dataTime = raw.get("dataTime");
                    Map<String, String> merged;
                    if (temp.containsKey(dataTime)){
                        merged = temp.get(dataTime);
                    }else {
                        merged = new HashMap<>();
                    }

                    Set<Map.Entry<String, String>> entries = raw.entrySet();

                    for (Map.Entry<String, String> entry : entries) {
                        merged.put(entry.getKey(),entry.getValue());
                    }

                    // Putting the map back is needed for a new time and harmless for an existing
                    // one, since merged is then the same object.
                    temp.put(dataTime,merged);

                }

                // The merged rows come out in time order, as the dataTime texts sort.
                List<Map<String, String>> temp2 = new ArrayList<>();

                Set<Map.Entry<String, Map<String, String>>> entries = temp.entrySet();

                for (Map.Entry<String, Map<String, String>> entry : entries) {
                    temp2.add(entry.getValue());
                }


                view.showMetricDataList(temp2);
            }

            @Override
            public void onError(){
                view.showErrorMetricData();
            }
        });
    }

}
