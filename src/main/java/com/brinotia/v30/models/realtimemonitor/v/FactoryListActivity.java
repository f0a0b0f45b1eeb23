/*
 * Shows the user's factory sites as markers on a Baidu map and their real-time values as a bar
 * chart, and opens StructureActivity with the factory id when a marker or bar is tapped. initUI
 * binds the views and centres the map, and initData places markers from the bundled location.json
 * and queues the first refresh. A Handler loop then fetches real-time data every 30 seconds and
 * passes it to showRealTimeData, which refills the shared xListValue/yListValue lists and redraws
 * the chart. Department type "3" sees every factory, and any other type sees one entry, chosen by
 * its department id minus 3. Lifecycle callbacks stop and restart the loop.
 */
package com.brinotia.v30.models.realtimemonitor.v;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorActivityFactorylistBinding;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.realtimemonitor.m.LocationMarkerBean;
import com.brinotia.v30.models.realtimemonitor.m.RealTimeData;
import com.brinotia.v30.models.realtimemonitor.p.FactoryListPresenter;
import com.brinotia.v30.utils.LocalJsonUtil;
import com.pelviza.baselibrary.base.BaseBindingActivity;
import com.pelviza.baselibrary.ui.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂区列表
 */
public class FactoryListActivity extends BaseBindingActivity<MonitorActivityFactorylistBinding> {

    /**
     * Starts this screen with no extras, because everything it shows comes from stored user
     * settings, the bundled JSON and the network.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FactoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.monitor_activity_factorylist;
    }

    private RelativeLayout rlProgress;
    private BaiduMap baiduMap;  // 百度地图控件
    private MapView baiduMapView;   // 百度地图容器
    private BarChart mBarChart;
    private ProgressWheel pw;
    private View shapeView; // 图标
    private FactoryListPresenter presenter;

    /**
     * Refresh loop: a what==0 message fetches data, then reposts itself 30 seconds later with the
     * same obj. onStop and onDestroy clear the queue, and onRestart starts it again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Each what==0 message queues the next one before this method returns, so the loop runs on
        // by itself until the queue is cleared. Other what values are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // May be null, because the first message from initData and the one from onRestart
                // carry no obj. The id is only passed on to the next message.
                final String structId = (String) msg.obj;

                HttpHelper.getInstance().getRealTimeData(null, new HttpCallback<ArrayList<RealTimeData>>() {
                    @Override
                    public void onSucess(ArrayList<RealTimeData> data) {
                        // Null and empty results both take the error path, so a failed fetch
                        // leaves the current chart as it is and only shows a toast.
                        if (data == null) {
                            onError();
                            return;
                        }

                        if (data.isEmpty()) {
                            onError();
                            return;
                        }

                        showRealTimeData(data);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(FactoryListActivity.this, "请检查网连接", Toast.LENGTH_SHORT).show();
                    }
                });

                // 30秒刷新一次
                Message message = Message.obtain();
                // The next message is queued whether or not the request succeeds, so a network
                // failure does not end the loop.
                message.obj = structId;
                message.what = 0;
                mHandler.sendMessageDelayed(message, 30 * 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Drops every pending refresh so that no callback touches the views after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MonitorActivityFactorylistBinding binding) {
        // Scales the layout against a 1080x1920 design size before any view is bound.
        AutoUtils.setSize(this, false, 1080, 1920);
        initToolbar(binding.includeToolbar.toolbar);

        rlProgress = findViewById(R.id.rl_progress);
        pw = findViewById(R.id.progress_wheel);
        baiduMapView = findViewById(R.id.baidu_map_view);
        mBarChart = findViewById(R.id.realtime_monitor_bar_chart);
        shapeView = findViewById(R.id.shape_view);

        baiduMapView.setBackgroundColor(Color.parseColor("#0B102C"));
        baiduMap = baiduMapView.getMap();//这个是百度地图的核心类
        // The fixed start point and zoom level 11 frame the map before any marker is added. The
        // markers do not move the camera.
        LatLng point = new LatLng(30.6624979163, 104.0736673744);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(11)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void initData(Bundle savedInstanceState, MonitorActivityFactorylistBinding binding) {
        // The presenter's own first load runs here, while the Handler loop adds its first refresh
        // only 30 seconds later.
        presenter = new FactoryListPresenter(this);

        presenter.getRealTimeData();

        // Sets up the chart's fixed look and hides it after 100 ms, so the chart stays out of view
        // until showSuccess or showLoadError makes it visible again.
        setBarChartAttr();

        // json转java对象
        String json = LocalJsonUtil.getJson(this, "location.json");

        List<LocationMarkerBean> locationList = new Gson().fromJson(json, new TypeToken<List<LocationMarkerBean>>() {
        }.getType());

        String deptType = SPHelper.getInstance().getUserDeptType(FactoryListActivity.this);
        String deptId = SPHelper.getInstance().getUserDeptId(FactoryListActivity.this);

        // Type "3" puts a marker for every bundled location. Any other type uses deptId as an
        // offset: deptId "5" selects list index 2. The same index rule picks the entry from the
        // live data in showRealTimeData.
        if (TextUtils.equals(deptType, "3")) {
            for (LocationMarkerBean bean : locationList) {
                mark(Double.valueOf(bean.getPoint().getLatitude()),Double.valueOf(bean.getPoint().getLongitude()),bean.getName(),bean.getFactoryId());
            }
        } else {
            // 其他部门只能看自己公司的厂区
            LocationMarkerBean bean = locationList.get(Integer.valueOf(deptId) - 3);
            mark(Double.valueOf(bean.getPoint().getLatitude()),Double.valueOf(bean.getPoint().getLongitude()),bean.getName(),bean.getFactoryId());
        }

        // The loop's first message has no obj, so its structId is null.
        mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    /**
     * Apart from the name, this behaves exactly like showSuccess: it shows the chart, hides the
     * progress overlay and stops the wheel only if it is spinning.
     */
    public void showLoadError() {
        mBarChart.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
        if (pw.isSpinning())
            pw.stopSpinning();
    }

    /**
     * Shows the overlay without hiding the chart. The spinning check keeps repeated calls from
     * restarting the wheel.
     */
    public void showLoading() {
        rlProgress.setVisibility(View.VISIBLE);
        if (!pw.isSpinning())
            pw.startSpinning();
    }

    public void showSuccess() {
        mBarChart.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
        if (pw.isSpinning())
            pw.stopSpinning();
    }

    /**
     * 描点,添加Marker覆盖物
     * @param latitude 纬度
     * @param longitude 经度
     * @param text 站点名称
     * @param factoryId 厂区Id
     */
    private void mark(double latitude, double longitude, String text, String factoryId) {
        LatLng point = new LatLng(latitude, longitude);   // 站点位置

        // The icon is rendered from the current state of shapeView, so each marker gets a snapshot
        // of that view.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(shapeView);
        OverlayOptions option = new MarkerOptions()
                .position(point)    // 图标显示的地理位置
                .title(text)
                .icon(bitmap);  // 显示的图标
        // 设置额外数据
        Bundle bundle = new Bundle();
        // The factory id travels with the marker in its extra info, which is how the shared click
        // listener knows which factory was tapped.
        bundle.putString("factoryId", factoryId);
        ((MarkerOptions) option).extraInfo(bundle);
        baiduMap.addOverlay(option);

        // 在地图上绘制文本覆盖物
        OverlayOptions textOption = new TextOptions()
                .bgColor(0xFFFFFF)  //  背景色
                .fontSize(24)    // 字号
                .fontColor(0xFF199EFD)  //  字体颜色
                .text(text) //  文字内容
                .position(point)    // 显示文字的地理位置
                .align(1, 8);   // 相对坐标点的位置
        // The text overlay is drawn at the same point as the marker, offset by the align flags, so
        // the label sits next to its icon.
        baiduMap.addOverlay(textOption);    //  添加覆盖物

        // The map holds a single marker listener, so each call replaces the previous one. This
        // still works for every marker because the handler reads the id from the clicked marker,
        // not from this call's argument.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {    //  创建覆盖物点击事件监听器
            @Override
            public boolean onMarkerClick(Marker marker) {   // 添加Mark的点击事件
                String factoryId = marker.getExtraInfo().getString("factoryId");
                StructureActivity.actionStart(FactoryListActivity.this, factoryId);

                return false;
            }
        });
    }

    /**
     * Parallel lists that must stay the same length and in the same order: index i is the label
     * for bar i and the data used by the bar click listener.
     */
    private ArrayList<String> xListValue = new ArrayList<>();
    private ArrayList<RealTimeData> yListValue = new ArrayList<>();

    public void showRealTimeData(ArrayList<RealTimeData> realTimeDataList) {
        // Cleared on each refresh so the chart shows only the latest response, with no entries
        // carried over from earlier fetches.
        xListValue.clear();
        yListValue.clear();

        String deptType = SPHelper.getInstance().getUserDeptType(FactoryListActivity.this);
        String deptId = SPHelper.getInstance().getUserDeptId(FactoryListActivity.this);

        if (TextUtils.equals(deptType, "3")) {
            for (RealTimeData realTimeData : realTimeDataList) {
                xListValue.add(realTimeData.getFacName());
            }
            yListValue.addAll(realTimeDataList);
        } else {
            // 其他部门只能看自己公司的厂区
            RealTimeData realTimeData = realTimeDataList.get(Integer.valueOf(deptId) - 3);
            xListValue.add(realTimeData.getFacName());
            yListValue.add(realTimeData);
        }

        showBarChart();

        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its list index because setData builds entry i at x=i. This
                // turns a tapped bar back into its yListValue row.
                int position = (int) e.getX();
                if (yListValue != null) {
                    StructureActivity.actionStart(FactoryListActivity.this, yListValue.get(position).getFactoryId());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void showBarChart() {
        setBarChartProperties();

        setXAxis();

        setYAxis();

        // The label count decides how many bars are built, so labels and bars line up one to one.
        int count = xListValue.size();
        setData(count, yListValue);
    }

    private void setBarChartProperties() {
        //不绘制阴影
        mBarChart.setDrawBarShadow(false);
        //不允许手指触摸缩放
        mBarChart.setPinchZoom(false);
        //不绘制网格线
        mBarChart.setDrawGridBackground(false);
        mBarChart.setBackgroundColor(Color.parseColor("#F3F3F3"));

        // Targets about 10 visible bars: 20 factories give ratio 2, which doubles the x scale so
        // half the bars show and the rest are reached by dragging. With 5 factories the ratio is
        // 0.5.
        float ratio = (float) xListValue.size() / (float) 10;
        // Resets the viewport first so that each 30-second refresh applies the zoom from scratch
        // instead of stacking it on the last one.
        mBarChart.fitScreen();
        mBarChart.zoom(ratio, 1f, 0, 0);

        // 设置动画效果
        mBarChart.animateY(1500);
        mBarChart.animateX(500);
        mBarChart.getLegend().setEnabled(false);

        // 设置位置不动
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        // 设置显示值显示在每个柱形的上面
        mBarChart.setDrawValueAboveBar(true);
    }

    private void setXAxis() {
        /***X轴的设置***/
        //X轴设置显示位置在底部
        IAxisValueFormatter xValueFormatter = new ExamModelOneXValueFormatter(xListValue);
        XAxis xAxis = mBarChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole-number x values, which match the bar indices.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);  //  x轴标签的个数
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setLabelRotationAngle(0);     //  标签文字旋转0度
    }

    private void setYAxis() {
        YAxis leftYAxis = mBarChart.getAxisLeft();

        leftYAxis.setDrawGridLines(true);

        //保证Y轴从0开始，不然会上移一点
        leftYAxis.setAxisMinimum(0F);
        leftYAxis.setEnabled(true);

        mBarChart.getAxisRight().setEnabled(false);
    }

    private void setData(int count, ArrayList<RealTimeData> list) {
        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            if (i < list.size()) {
                // The string value is parsed and multiplied by 10000 before plotting, so "0.0123"
                // becomes a bar of height 123.
                yValues.add(new BarEntry(i, Float.valueOf(list.get(i).getSLCSZLL()) * 10000F));
            }
        }

        // After the first load the existing data set is reused and only its values are swapped,
        // which keeps the colour, width and text settings made in the else branch.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {

            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(yValues);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            BarDataSet set;
            set = new BarDataSet(yValues, "");
            set.setDrawIcons(false);
            set.setColor(Color.parseColor("#3CCEFF"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            //设置所有的显示柱形的值
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);
            // The white value-text colour is overridden to black right after setData, so the
            // values appear in black.
            data.setValueTextColor(Color.parseColor("#ffffff"));

            mBarChart.setData(data);
            mBarChart.getBarData().setValueTextColor(Color.BLACK);
        }

    }

    /**
     * Maps an x-axis value to the label at that index in the shared label list.
     */
    public class ExamModelOneXValueFormatter implements IAxisValueFormatter {

        /*** 字符串集合 */
        private ArrayList<String> list;

        public ExamModelOneXValueFormatter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is cut to an int and clamped to the list bounds: with 10 labels, -1 shows
            // label 0 and 12 shows label 9, so axis values beyond the bars still get a name.
            int values = (int) value;
            if (values < 0) values = 0;
            if (values >= list.size()) values = list.size() - 1;
            return list.get(values % list.size());
        }
    }

    private void setBarChartAttr() {
        //不绘制阴影
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.getDescription().setEnabled(false);
        //不允许手指触摸缩放
        mBarChart.setPinchZoom(false);
        //不绘制网格线
        mBarChart.setDrawGridBackground(false);
        mBarChart.animateY(1500);
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);

        // Posted 100 ms later so the no-data text is set and the chart is hidden after the first
        // layout pass, not while the views are still being created.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mBarChart.setNoDataText("暂时没有数据");
                mBarChart.setNoDataTextColor(Color.BLACK);
                mBarChart.invalidate();
                mBarChart.setVisibility(View.INVISIBLE);
            }
        }, 100);

    }

    private void initToolbar(Toolbar toolbar) {
        // 设置标题
        getBinding().setVariable(BR.title, "厂区列表");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping clears the whole queue, so no fetch runs while the screen is not visible.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mHandler != null) {
            // Removes any leftover what==0 message first so that only one refresh loop runs. The
            // first refresh after a return comes 30 seconds later, not at once.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }
}
