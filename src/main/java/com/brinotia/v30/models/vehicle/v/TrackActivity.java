/*
 * Shows one vehicle's live position on a Baidu map and refreshes it every 30 seconds. initUI
 * stores the vehicle number as the App's entityName. initData creates the LocationPresenter, makes
 * the first visible load and draws fixed labelled markers from a local JSON file. The refresh loop
 * is one Runnable on realTimeHandler that calls loadNotifyTrack; success requeues it through
 * showNotifyTrack and failure through startRealTimeLoc. onStart and onStop start and cancel the
 * loop, and onDestroy cancels it, destroys the map and stops the presenter's requests.
 */
package com.brinotia.v30.models.vehicle.v;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.LocRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.global.App;
import com.brinotia.v30.models.realtimemonitor.m.LocationMarkerBean;
import com.brinotia.v30.models.vehicle.model.LocationBean;
import com.brinotia.v30.models.vehicle.p.LocationPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.brinotia.v30.utils.LocalJsonUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @ ClassName: TrackActivity
 * <p>
 * 车辆实时位置
 */
public class TrackActivity extends MyBaseActivity {

    private LBSTraceClient mClient;
    private MapView mapView;
    private TextView toolbarTitle;
    private BaiduMap baiduMap;
    private TextView number;
    private TextView status;
    private TextView address;
    private TextView track;
    private TextView time;
    private LoadService loadService;
    private LocationPresenter presenter;
    private TextView driver;
    private TextView phone;
    private LinearLayout vehicleInfo;
    private RelativeLayout rlVehicle;




    private double veLat;
    private double veLog;
    int packInterval = 1;
    private LocRequest locRequest;
    // 是否需要实时查询车辆位置
    private boolean isTrack = true;
    /**
     * Created on the first addMarker call and reused afterwards, so each refresh moves one marker
     * instead of stacking new overlays.
     */
    private Marker mMoveMarker = null;
    private MapStatus mapStatus = null;
    /**
     * Starts as an empty bean so it is never null; showLocation replaces it before addMarker reads
     * veDirection from it.
     */
    private LocationBean data = new LocationBean();
    /**
     * Mirrors whether the vehicle info panel is shown; the rlVehicle click handler flips it
     * together with the panel's visibility.
     */
    private boolean isVisible = false;


    // 显示车辆位置信息
    public void showLocation(LocationBean data) {

        // Switches LoadSir to the content first, so the map and labels show whether this came from
        // the first load or a poll.
        this.showSuccess();
        this.data = data;
        veLat = data.veLat;
        veLog = data.veLog;

        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(veLat, veLog));
        LatLng desLatLng = converter.convert();
        // 将地图的中心位置设置为车辆当前位置
        setMapStatus(desLatLng, 17);

        // 在地图上添加当前位置的Marker
        addMarker(desLatLng);
        number.setText("车牌号：  "+data.veNum);
        // A speed of 0 reads as stationary; any other value, such as 42, shows as driving with
        // "(42km/h)".
        if (data.veSpeed == 0) {
            status.setText("状态：    静止");
        }else {
            status.setText("状态：   行驶("+data.veSpeed+"km/h)");
        }
        address.setText(data.vePosiion);
        // The pattern "#.000000" always prints six decimals and forces no leading zero, so
        // 104.0961184 becomes "104.096118". Longitude is printed before latitude.
        DecimalFormat df = new DecimalFormat("#.000000");
        track.setText(df.format(desLatLng.longitude) + "," + df.format(desLatLng.latitude));
        time.setText(data.veReciveTime);

    }

    // 实时刷新
    public void showNotifyTrack(LocationBean data) {
        showLocation(data);
        // Removing before posting keeps at most one poll pending, so the refresh never runs twice
        // per period.
        realTimeHandler.removeCallbacks(realTimeLocRunnable);
        realTimeHandler.postDelayed(realTimeLocRunnable, interval);

    }



    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the poll loop each time the screen becomes visible again after onStop cancelled
        // it.
        startRealTimeLoc();
    }

    /**
     * 设置地图中心位置
     */
    public void setMapStatus(LatLng desLatLng, float zoom) {

        MapStatus.Builder builder = new MapStatus.Builder();

        // 缩放级别和显示中心点
        mapStatus = builder.target(desLatLng).zoom(zoom).build();
        // 定位到指定位置点
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * 在地图上添加Marker，并显示
     *
     * @param currentPoint 当前位置
     */
    public void addMarker(LatLng currentPoint) {
        // The rotation from veDirection is applied only when the marker is created; later calls
        // only change its position.
        if (null == mMoveMarker) {
            MarkerOptions overlayOptions = new MarkerOptions().position(currentPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point)).rotate(data.veDirection).draggable(true);
            mMoveMarker = (Marker) (baiduMap.addOverlay(overlayOptions));
        } else {
            mMoveMarker.setPosition(currentPoint);
        }
    }



    @Override
    protected void onStop() {
        super.onStop();

        // Only the queued poll is cancelled here; onStart queues it again.
        realTimeHandler.removeCallbacks(realTimeLocRunnable);
    }


    private App trackApp;

    @Override
    protected int getRootID() {
        return R.layout.activity_track;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        trackApp = (App) getApplicationContext();
        String vehicleId = getIntent().getStringExtra("vehicleNum");
        L.e("vehicleNum:"+vehicleId);
        // 配置给后续的方法用的
        trackApp.entityName = vehicleId;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        mapView = (MapView) findViewById(R.id.tracing_mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        mClient = new LBSTraceClient(trackApp);
        locRequest = new LocRequest(trackApp.serviceId);
        // The first poll fires interval ms later, after initData has set presenter. onStart calls
        // this too, and remove-then-post leaves just one pending.
        startRealTimeLoc();
        // Hides the map view's second child if it exists; a missing child is skipped.
        View child = mapView.getChildAt(1);
        if (child != null) {
            child.setVisibility(View.INVISIBLE);
        }
        // Retrying from the error layout repeats the visible load, with its loading layout, rather
        // than the silent poll.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadLocation(trackApp.entityName);
            }
        });
       number = (TextView) findViewById(R.id.tv_number);
        status = (TextView) findViewById(R.id.tv_status);
        address = (TextView) findViewById(R.id.tv_address);
        track = (TextView) findViewById(R.id.tv_track);
        time = (TextView) findViewById(R.id.tv_time);
        driver = (TextView) findViewById(R.id.tv_driver);
        phone = (TextView) findViewById(R.id.tv_phone);
        vehicleInfo = (LinearLayout) findViewById(R.id.ll_vehicle_info);
        rlVehicle = (RelativeLayout) findViewById(R.id.rl_vehicle);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);
        // INVISIBLE hides the panel but keeps its space in the layout.
        rlVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isVisible) {
                    vehicleInfo.setVisibility(View.VISIBLE);
                    isVisible = true;
                }else {
                    vehicleInfo.setVisibility(View.INVISIBLE);
                    isVisible= false;
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The reload listener and poll Runnable set up in initUI use presenter only when they
        // later run, so it must be set here before either fires.
        presenter = new LocationPresenter(this);
        presenter.loadLocation(trackApp.entityName);
        drawFactory();
    }

    /**
     * Reads location.json through LocalJsonUtil and parses it with Gson into LocationMarkerBean
     * items. It places one text marker per item through mark, parsing each point's longitude and
     * latitude with Double.valueOf.
     */
    private void drawFactory() {
        String s = LocalJsonUtil.getJson(this, "location.json");
        List<LocationMarkerBean> locationList = new Gson().fromJson(s, new TypeToken<List<LocationMarkerBean>>() {
        }.getType());
        for (LocationMarkerBean location : locationList) {
            double longitude = Double.valueOf(location.getPoint().getLongitude());
            double latitude = Double.valueOf(location.getPoint().getLatitude());
            String name = location.getName();
            mark(longitude, latitude, name);
        }

    }

    private void mark(double longitude, double latitude, String name) {
        // LatLng takes latitude first, while mark takes longitude first. These points are placed
        // as given, with none of the GPS conversion the vehicle position gets.
        LatLng ll = new LatLng(latitude, longitude);
        TextView code = new TextView(App.getContext());
        code.setText(name);// 设置显示的文字
        code.setTextSize(10);// 设置字体大小
        code.setTextColor(Color.WHITE);// 设置字体颜色
        code.setGravity(17);
        code.setBackgroundResource(R.mipmap.icon_gcoding);// 设置要显示的背景
        // The TextView is never attached to a layout; fromView renders it into a bitmap that
        // becomes the marker icon.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(code);
        OverlayOptions option = new MarkerOptions().position(ll).icon(descriptor).zIndex(9).draggable(true);
        baiduMap.addOverlay(option);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("实时定位");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * 查询实时轨迹间隔(30s)
     */
    private RealTimeHandler realTimeHandler = new RealTimeHandler();
    /**
     * Poll period in milliseconds: 30000 ms is 30 seconds from one reply to the next request.
     */
    private int interval = 30000;


    /**
     * Each run sends one silent refresh. The next run is queued only from that reply's callback,
     * so a slow reply stretches the cycle instead of overlapping requests.
     */
    private Runnable realTimeLocRunnable = new Runnable() {
        public void run() {
            presenter.loadNotifyTrack(trackApp.entityName);
        }
    };

    /**
     * 开启实时位置
     */
    public void startRealTimeLoc() {
        realTimeHandler.removeCallbacks(realTimeLocRunnable);
        realTimeHandler.postDelayed(realTimeLocRunnable, interval);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realTimeHandler != null && realTimeLocRunnable != null) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }

        mapView.onDestroy(); // 退出时销毁地图

        if (presenter != null) {
            presenter.onDestroy();

        }


    }

    /**
     * These four wrappers let LocationPresenter switch LoadSir layouts without touching
     * loadService.
     */
    public void showSuccess() {
        loadService.showSuccess();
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


    /**
     * Static, so it holds no reference to the activity. handleMessage adds nothing, and the
     * handler only posts and removes realTimeLocRunnable. Built without a Looper while the
     * activity is constructed, it runs the Runnable on the main thread.
     */
    static class RealTimeHandler extends Handler {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }

}
