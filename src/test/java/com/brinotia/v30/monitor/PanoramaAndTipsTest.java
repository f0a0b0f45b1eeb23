/*
 * Covers the panorama screen and the tips list. The panorama tests open the screen with or without
 * a factory id, wait for the workshop list and a GLPanorama view, switch workshops and show the
 * live data, whose request fails. The tips tests open the tips screen from the main screen and
 * page its LoadListView by calling the list's scroll callbacks through scrollToEnd. Adapter counts
 * include one footer row. Factory "3" has tips and "9" has none.
 */
package com.brinotia.v30.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.monitor_pano.v.MonitorPanoBindingActivity;
import com.brinotia.v30.models.monitor_pano.v.MoreDataActivity;
import com.brinotia.v30.models.mytip.m.MyTipMessageModel;
import com.brinotia.v30.models.mytip.v.MyTipBindingActivity;
import com.brinotia.v30.ui.LoadListView;
import com.garrilor.lib_panorama.GLPanorama;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PanoramaAndTipsTest extends AppTestBase {

    @Test
    public void panoramaShowsTheWorkshopsAndTheirImage() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        // The extra key must match the one the screen reads, or the screen loads as if no factory
        // had been given.
        Intent intent = new Intent(main, MonitorPanoBindingActivity.class).putExtra("factoryId", "3");
        MonitorPanoBindingActivity p = Robolectric.buildActivity(MonitorPanoBindingActivity.class, intent).setup().get();
        ListView workshops = p.findViewById(R.id.lv_monitor);
        FrameLayout container = p.findViewById(R.id.fl_container);
        // The workshop list and the panorama arrive asynchronously, so the wait covers both.
        waitFor(() -> workshops.getAdapter() != null && container.getChildAt(0) instanceof GLPanorama);
        assertEquals(2, workshops.getAdapter().getCount());

        p.findViewById(R.id.bt_list).performClick();
        // Keeps the current panorama so that its replacement can be recognised.
        View first = container.getChildAt(0);
        // Selects the second of the two workshops; position and id are both 1, and no row view is
        // needed.
        workshops.performItemClick(null, 1, 1);
        assertEquals("鼓风机房", text(p, R.id.tv_all_data));
        // The container must end up holding exactly one panorama, and a different one, so the old
        // one is removed and not just covered.
        waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) != first);

        // the live data is asked of an https:// address that the stand-in does not answer
        Button data = p.findViewById(R.id.bt_data);
        data.performClick();
        // The button label changes as soon as it is tapped, before any data arrives.
        assertEquals("隐藏数据", data.getText().toString());
        waitFor(() -> find(p.getWindow().getDecorView(), "加载失败，点击重试") != null);

        // Built without extras, the screen is only checked to have created its content view.
        assertNotNull(Robolectric.buildActivity(MoreDataActivity.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void panoramaWithoutAFactoryShowsTheError() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        // Started with no factory id, so loading fails and the retry text appears.
        MonitorPanoBindingActivity.actionStart(main);
        MonitorPanoBindingActivity p = next(main, MonitorPanoBindingActivity.class);
        waitFor(() -> find(p.getWindow().getDecorView(), "加载失败，点击重试") != null);
    }

    @Test
    public void tipsArePagedByStartAndLimitUntilNoneAreLeft() {
        MyTipBindingActivity t = tips("3");
        LoadListView list = t.findViewById(R.id.lv_message);
        // Ten rows plus the footer make up the first page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);
        assertEquals("出水COD", ((MyTipMessageModel.MytipMessage) list.getAdapter().getItem(0)).goalText);

        scrollToEnd(list);
        // The second page adds a single row, so there are 11 tips in all.
        waitFor(() -> list.getAdapter().getCount() == 11 + 1);
        assertEquals("出水总氮", ((MyTipMessageModel.MytipMessage) list.getAdapter().getItem(10)).goalText);

        scrollToEnd(list);
        waitForToast("没有更多数据了");
        // An empty next page only raises the toast; the count stays at 12.
        assertEquals(11 + 1, list.getAdapter().getCount());
    }

    @Test
    public void aNextPageLostToTheNetworkPagesAgainAfterRetry() {
        MyTipBindingActivity t = tips("3");
        LoadListView list = t.findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);

        // The next-page request runs while offline, so it fails and shows the retry view.
        offline(() -> scrollToEnd(list));
        tap(t.getWindow().getDecorView(), "加载失败，点击重试");
        // After the retry the list shows the first page again, with 10 rows plus the footer, and
        // paging goes on from there.
        waitFor(() -> list.isShown() && list.getAdapter().getCount() == 10 + 1);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 11 + 1);
    }

    @Test
    public void factoryWithoutTipsShowsTheEmptyState() {
        MyTipBindingActivity t = tips("9");
        waitFor(() -> find(t.getWindow().getDecorView(), "暂无数据") != null);
    }

    /** Opens 小秘书 for the factory, as zhangsan. */
    private static MyTipBindingActivity tips(String factoryId) {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        MyTipBindingActivity.actionStart(main, factoryId);
        return next(main, MyTipBindingActivity.class);
    }

    /** The list stops scrolling with its last row (the footer) in sight. */
    private static void scrollToEnd(LoadListView list) {
        // The scroll reports the whole adapter as visible from row 0, so the footer counts as
        // seen; with 11 items the call is onScroll(list, 0, 11, 11). The idle state that follows
        // is what triggers the next load.
        int count = list.getAdapter().getCount();
        list.onScroll(list, 0, count, count);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
