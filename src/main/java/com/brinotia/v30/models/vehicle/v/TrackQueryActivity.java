/*
 * Queries one vehicle's transports for a chosen day and draws their recorded track on the map.
 * queryTrackStates asks the presenter for the day's transports, and showSuccess turns them into
 * one covering time window in seconds. It then starts a paged history request. trackListener
 * appends each page to trackPoints and locTimes and asks for the next page until the total is
 * reached. splitTrack then maps each transport to an index range, and drawTrack draws the ranges
 * on the UI thread. queryTag ties callbacks to the latest query, so a late answer for an earlier
 * date is dropped.
 */
package com.brinotia.v30.models.vehicle.v;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.StatusCodes;
import com.bigkoo.pickerview.TimePickerView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.models.vehicle.model.TrackStatus;
import com.brinotia.v30.models.vehicle.p.TrackQueryPresenter;
import com.brinotia.v30.models.vehicle.utils.BitmapUtil;
import com.brinotia.v30.models.vehicle.utils.Constants;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ ClassName: TrackQueryActivity
 * <p>
 * 车辆轨迹查询：按日期查询车辆的运输记录，从鹰眼服务取这些时段的历史轨迹，
 * 在地图上画出每段运输的轨迹和起点、终点
 */
public class TrackQueryActivity extends BaseActivity2 implements View.OnClickListener {

    private TrackQueryPresenter presenter;
    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView tvTime;
    private LoadService loadService;
    private String vehicleNum;
    /**
     * 查询日期，yyyy-MM-dd，默认当天
     */
    private String date;
    /**
     * 所选日期的运输记录
     */
    private List<TrackStatus.CarStateInfo> carStates;
    /**
     * 历史轨迹点及各点的定位时间（秒），两者下标一一对应，按时间升序
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    private List<Long> locTimes = new ArrayList<>();
    /**
     * 查询历史轨迹的时段（秒）：第一段运输的开始到最后一段运输的结束
     */
    private long startTime;
    private long endTime;
    /**
     * 当前请求的历史轨迹页码，从1开始
     */
    private int pageIndex = 1;
    /**
     * 历史轨迹请求标识
     */
    private static final int TRACK_TAG = 1;
    /**
     * 当前这次历史轨迹查询的标识，每次新查询时递增（首次查询为TRACK_TAG），用于忽略之前查询的回调
     */
    private volatile int queryTag = TRACK_TAG - 1;

    /**
     * 历史轨迹回调：每页Constants.PAGE_SIZE个点，未取完时继续请求下一页，取完后按运输记录分段画出
     */
    private OnTrackListener trackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // A response whose tag differs from queryTag belongs to an earlier query, for example
            // when another date was picked while paging; its points are dropped so the lists never
            // mix two queries.
            if (response.getTag() != queryTag) {
                return;
            }
            // On failure, points already collected stay in the lists until the next showSuccess
            // clears them.
            if (response.getStatus() != StatusCodes.SUCCESS) {
                L.e("历史轨迹查询失败：" + response.getMessage());
                // Load-view changes here and below go through runOnUiThread, so they run on the UI
                // thread whatever thread delivers the callback.
                runOnUiThread(() -> showError());
                return;
            }
            List<TrackPoint> points = response.getTrackPoints();
            // A page without points still counts toward paging.
            if (points != null) {
                for (TrackPoint point : points) {
                    trackPoints.add(new LatLng(point.getLocation().latitude, point.getLocation().longitude));
                    locTimes.add(point.getLocTime());
                }
            }
            // Example with page size p and total 2.5p: after page 1, p < 2.5p asks for page 2;
            // after page 2, 2p < 2.5p asks for page 3; after page 3, 3p is not below 2.5p, so
            // paging ends.
            if (pageIndex * Constants.PAGE_SIZE < response.getTotal()) {
                // The next page is sent with the same queryTag, so it passes the tag check unless
                // a new query has started meanwhile.
                queryHistoryTrack(pageIndex + 1);
                return;
            }
            // splitTrack runs on the callback's thread before the drawing is posted, so drawTrack
            // reads indices that are already set.
            splitTrack();
            runOnUiThread(() -> drawTrack());
        }
    };

    @Override
    protected int getRootID() {
        return R.layout.activity_track_query;
    }

    @Override
    protected String getToolbarTitle() {
        return "轨迹查询";
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // The key "vehicleNum" must match the extra put by VehicleInformationActivity.
        vehicleNum = getIntent().getStringExtra("vehicleNum");
        L.e("vehicleNum:" + vehicleNum);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.track_query_mapView);
        baiduMap = mapView.getMap();
        // Only the map area switches between loading, empty and error, so the date stays
        // selectable.
        loadService = LoadSir.getDefault().register(findViewById(R.id.fl_map), v -> queryTrackStates());
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new TrackQueryPresenter(this);
        // The first query uses today's date.
        date = getTime(new Date());
        tvTime.setText(date);
        queryTrackStates();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showDateSelector();
                break;
            default:
                break;
        }
    }

    private void queryTrackStates() {
        // The loading layout stays until drawTrack, showEmpty or showError replaces it.
        showLoading();
        presenter.getTrackSates(date, vehicleNum);
    }

    /**
     * 日期选择器，最晚可选当天
     */
    private void showDateSelector() {
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day; in Calendar, month 0 is January.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The type array shows only the year, month and day columns, so the three time columns are
        // hidden and their labels are blank.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d, View v) {
                date = getTime(d);
                tvTime.setText(date);
                queryTrackStates();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on today, not on the date currently chosen.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date d) {
        // Uses the device's default time zone, the same one toSeconds parses in, so a picked date
        // and the transport times agree.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(d);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in seconds since the epoch, the unit the trace service uses; -1 when
     * the text cannot be read.
     */
    @SuppressLint("SimpleDateFormat")
    private long toSeconds(String time) {
        try {
            // getTime is in milliseconds, so dividing by 1000 gives seconds; for example, 90000 ms
            // becomes 90. A new formatter on each call means the UI thread and the trace callback
            // never share a SimpleDateFormat, which is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            L.e(e.getMessage());
            return -1;
        }
    }

    /**
     * Receives a non-empty list of transports from TrackQueryPresenter on a worker thread, and
     * asks the trace service for the track that covers all of them.
     */
    public void showSuccess(List<TrackStatus.CarStateInfo> data) {
        carStates = data;
        // Starting at the largest value and at 0 lets the first readable times replace them, and
        // the loop keeps the earliest start and the latest end. Example: transports 08:00–09:00
        // and 13:00–14:30 give a window from 08:00 to 14:30.
        startTime = Long.MAX_VALUE;
        endTime = 0;
        for (TrackStatus.CarStateInfo info : data) {
            long start = toSeconds(info.trans_start_time);
            long end = toSeconds(info.trans_end_time);
            // An unreadable start (-1) is skipped. An unreadable end (-1) is never larger than
            // endTime, which is at least 0, so it is skipped too.
            if (start != -1 && start < startTime) {
                startTime = start;
            }
            if (end > endTime) {
                endTime = end;
            }
        }
        // Raising the tag before the new request means callbacks still arriving for the earlier
        // query fail the tag check.
        queryTag++;
        trackPoints.clear();
        locTimes.clear();
        queryHistoryTrack(1);
    }

    private void queryHistoryTrack(int page) {
        pageIndex = page;
        // The tag given here comes back in the response that the listener compares, and the
        // vehicle number is passed as the entity name for the trace service.
        HistoryTrackRequest request = new HistoryTrackRequest(queryTag, trackApp.serviceId, vehicleNum);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setPageIndex(page);
        request.setPageSize(Constants.PAGE_SIZE);
        trackApp.mClient.queryHistoryTrack(request, trackListener);
    }

    /**
     * Gives each transport the indices of its first and last track point, the points whose time
     * lies within its start and end. A transport without such points keeps -1 for both.
     */
    private void splitTrack() {
        // Example: with locTimes [100, 160, 220, 400], a transport from 150 to 230 gets startIndex
        // 1 and endIndex 2, while one from 300 to 350 keeps -1 and -1.
        for (TrackStatus.CarStateInfo info : carStates) {
            long start = toSeconds(info.trans_start_time);
            long end = toSeconds(info.trans_end_time);
            info.startIndex = -1;
            info.endIndex = -1;
            for (int i = 0; i < locTimes.size(); i++) {
                long locTime = locTimes.get(i);
                // The first match sets startIndex and each later match moves endIndex, so the
                // range runs from the first to the last matching index.
                if (start != -1 && locTime >= start && locTime <= end) {
                    if (info.startIndex == -1) {
                        info.startIndex = i;
                    }
                    info.endIndex = i;
                }
            }
        }
    }

    /**
     * Draws each transport as a line with start and end markers and centres the map on the first
     * one; shows the empty layout when no transport has a line to draw.
     */
    private void drawTrack() {
        // Removes the overlays of the previous query before drawing.
        baiduMap.clear();
        LatLng first = null;
        for (TrackStatus.CarStateInfo info : carStates) {
            // A line needs at least two points.
            if (info.startIndex == -1 || info.endIndex <= info.startIndex) {
                continue;
            }
            // subList excludes its end, hence endIndex + 1; the points are copied into a new list,
            // apart from trackPoints, which the next query clears.
            List<LatLng> points = new ArrayList<>(trackPoints.subList(info.startIndex, info.endIndex + 1));
            baiduMap.addOverlay(new PolylineOptions().width(10).color(Color.parseColor("#199EFD")).points(points));
            baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(BitmapUtil.bmStart));
            baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapUtil.bmEnd));
            // The map centres on the first transport, in carStates order, that has a line.
            if (first == null) {
                first = points.get(0);
            }
        }
        if (first == null) {
            showEmpty();
            return;
        }
        // Success is shown only when at least one line was drawn.
        loadService.showSuccess();
        MapStatus mapStatus = new MapStatus.Builder().target(first).zoom(15).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity so that the map releases its
        // resources.
        mapView.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
