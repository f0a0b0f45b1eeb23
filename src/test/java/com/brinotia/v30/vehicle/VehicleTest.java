/*
 * Covers vehicle supervision: the vehicle list each login may see and the position screen with its
 * map markers and timed refresh. It also checks the day's track drawn from trace points, the empty
 * cases, and opening video monitoring from the work tab. A vehicle is chosen by an item click on
 * the list and then a button in the dialog that click shows; the button decides whether the
 * position or the track screen opens. Map overlays are read by reflection from BaiduMap's private
 * overlays field so markers and polylines can be counted. The track test swaps the application's
 * trace client for one that records the requested time range and answers with fixed points, so
 * both the request and the drawing are checked.
 */
package com.brinotia.v30.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.StatusCodes;
import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.global.App;
import com.brinotia.v30.models.vehicle.v.TrackActivity;
import com.brinotia.v30.models.vehicle.v.TrackQueryActivity;
import com.brinotia.v30.models.vehicle.v.VehicleInformationActivity;
import com.brinotia.v30.models.video.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 车辆监管: the vehicles, a vehicle's position and its tracks; 视频监控. */
public class VehicleTest extends AppTestBase {

    /**
     * Returns once the list has an adapter holding exactly the expected vehicle count; the null
     * check comes first because the adapter is set only after loading.
     */
    private static VehicleInformationActivity vehicles(String user, String password, int rows) {
        VehicleInformationActivity list = openFunction(user, password, "车辆监管", VehicleInformationActivity.class);
        ListView lv = list.findViewById(R.id.lv_vehicle);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return list;
    }

    /** Taps a vehicle and then the dialog's button. */
    private static void choose(VehicleInformationActivity list, int row, int button) {
        ListView lv = list.findViewById(R.id.lv_vehicle);
        // getView with a null convertView builds the row that performItemClick passes on, and
        // position and id are both the row index.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        // The item click shows a dialog, and the button id chosen, R.id.location or R.id.track,
        // decides which screen opens next.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(Activity a, int mapId) throws Exception {
        // The field is private in the map SDK, so it is made accessible; the list object returned
        // is the map's own, and later waits on its size see overlays added after this call.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return (List<Overlay>) f.get(((MapView) a.findViewById(mapId)).getMap());
    }

    @Test
    public void vehicleListAndItsPositionAmongTheFactoriesOnTheMap() throws Exception {
        VehicleInformationActivity list = vehicles("zhangsan", "Water@2024", 2);
        TextView name = (TextView) ((ListView) list.findViewById(R.id.lv_vehicle)).getAdapter()
                .getView(0, null, null).findViewById(R.id.tv_vehicle_name);
        assertEquals("污泥运输车1号", name.getText().toString());
        choose(list, 0, R.id.location);
        TrackActivity track = next(list, TrackActivity.class);
        waitFor(() -> text(track, R.id.tv_number).contains("川A12345"));
        assertEquals("状态：    静止", text(track, R.id.tv_status));
        assertEquals("成都市武侯区第三净水厂东门", text(track, R.id.tv_address));
        List<Overlay> overlays = overlays(track, R.id.tracing_mapView);
        // Three overlays, each cast to Marker below: one for the vehicle and two others, the
        // factories of the test's name.
        assertEquals(3, overlays.size());
        LatLng centre = ((MapView) track.findViewById(R.id.tracing_mapView)).getMap().getMapStatus().target;
        int vehicleMarkers = 0;
        for (Overlay o : overlays) {
            // A marker counts as the vehicle's when its latitude equals the map centre's, and
            // exactly one may match.
            if (((Marker) o).getPosition().latitude == centre.latitude) vehicleMarkers++;
        }
        assertEquals(1, vehicleMarkers);
        // tv_track shows longitude then latitude, each with %.6f, so a longitude of 104.0657
        // appears as 104.065700.
        assertEquals(String.format("%.6f,%.6f", centre.longitude, centre.latitude), text(track, R.id.tv_track));
    }

    @Test
    public void plantUserSeesOnlyItsVehiclesAndNoOtherPosition() {
        VehicleInformationActivity list = vehicles("wangwu", "Plant#4", 1);
        choose(list, 0, R.id.location);
        TrackActivity own = next(list, TrackActivity.class);
        // The fourth plant's single vehicle is moving; this status has three spaces after the
        // colon where the stationary one has four, so exact strings are compared.
        waitFor(() -> text(own, R.id.tv_status).equals("状态：   行驶(42km/h)"));

        // Started directly with another plant's plate, the screen cannot load it for this login
        // and offers 加载失败，点击重试.
        Intent other = new Intent(list, TrackActivity.class).putExtra("vehicleNum", "川A12345");
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, other).setup().get();
        waitFor(() -> findShown(track.getWindow().getDecorView(), "加载失败，点击重试") != null);
    }

    @Test
    public void aRefreshLostToTheNetworkKeepsThePositionRefreshing() throws InterruptedException {
        VehicleInformationActivity list = vehicles("wangwu", "Plant#4", 1);
        choose(list, 0, R.id.location);
        TrackActivity track = next(list, TrackActivity.class);
        waitFor(() -> text(track, R.id.tv_status).equals("状态：   行驶(42km/h)"));
        String received = text(track, R.id.tv_time);
        // the refresh every thirty seconds fails once, and the next one brings a later time
        offline(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> !text(track, R.id.tv_time).equals(received));
    }

    @Test
    public void trackOfTheDaysTransportsIsDrawnFromTheTracePoints() throws Exception {
        VehicleInformationActivity list = vehicles("zhangsan", "Water@2024", 2);
        App app = (App) RuntimeEnvironment.getApplication();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // base is today's local midnight in epoch seconds, the unit the request times and
        // TrackPoint times are compared in.
        long base = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(today + " 00:00:00").getTime() / 1000;
        long[] asked = new long[2];
        // The trace service's answer: points in both of the day's transports (08:00-09:30,
        // 13:00-14:20) and one between them.
        app.mClient = new LBSTraceClient(app) {
            @Override
            public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
                asked[0] = request.getStartTime();
                asked[1] = request.getEndTime();
                List<TrackPoint> points = new ArrayList<>();
                // Minutes after midnight: 480, 500 and 560 fall in 08:00-09:30, 780, 800 and 850
                // in 13:00-14:20, and 700, that is 11:40, between them.
                int[] minutes = {480, 500, 560, 700, 780, 800, 850};
                for (int i = 0; i < minutes.length; i++) {
                    // Each point lies 0.01 degrees north of the one before, and its time is base
                    // plus its minutes times 60.
                    points.add(new TrackPoint(new LatLng(30.6 + i / 100.0, 104.0), base + minutes[i] * 60L));
                }
                // The fake answers at once with success and all seven points.
                listener.onHistoryTrackCallback(new HistoryTrackResponse(1, StatusCodes.SUCCESS, "成功", "川A12345", points.size(), points));
            }
        };
        choose(list, 0, R.id.track);
        TrackQueryActivity query = next(list, TrackQueryActivity.class);
        assertEquals(today, text(query, R.id.tv_time));
        List<Overlay> overlays = overlays(query, R.id.track_query_mapView);
        // Six overlays once drawing is done, two of them polylines as counted below.
        waitFor(() -> overlays.size() == 6);
        // The request runs from the first transport's start to the last one's end, 08:00 to 14:20,
        // so base + 28800 and base + 51600.
        assertEquals(base + 8 * 3600, asked[0]);
        assertEquals(base + 14 * 3600 + 20 * 60, asked[1]);
        int lines = 0;
        for (Overlay o : overlays) {
            if (o instanceof Polyline) lines++;
        }
        assertEquals(2, lines);
        // The first line holds only the three points inside 08:00-09:30; the 11:40 point does not
        // join it.
        assertEquals(3, ((Polyline) overlays.get(0)).getPoints().size());
    }

    @Test
    public void dayWithoutTransportsOrTracePointsShowsEmpty() {
        VehicleInformationActivity list = vehicles("zhangsan", "Water@2024", 2);
        // The second vehicle has no transports that day, so its query screen shows 暂无数据.
        choose(list, 1, R.id.track);
        TrackQueryActivity none = next(list, TrackQueryActivity.class);
        waitFor(() -> findShown(none.getWindow().getDecorView(), "暂无数据") != null);

        // The trace service here has recorded no points for the day's transports.
        choose(list, 0, R.id.track);
        TrackQueryActivity noPoints = next(list, TrackQueryActivity.class);
        waitFor(() -> findShown(noPoints.getWindow().getDecorView(), "暂无数据") != null);
    }

    @Test
    public void videoOpensFromTheWorkTab() {
        VideoActivity video = openFunction("wangwu", "Plant#4", "视频监控", VideoActivity.class);
        assertEquals("视频监控", text(video, R.id.toolbar_title));
    }
}
