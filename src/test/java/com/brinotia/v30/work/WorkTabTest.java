/*
 * Exercises the work tab: its red counter dots, the web banner under the function grid, and the
 * menu editor that decides which functions the grid shows. It also checks that the task and notice
 * dots clear once the newest of each have been opened. The editor is reached through the grid's
 * more entry. Tiles are toggled by their mark and reordered by a simulated long-press drag, and
 * the tab's grid is checked after returning. The last test starts a second main screen from the
 * splash screen to see what the seen state keeps.
 */
package com.brinotia.v30.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MainWorkFragmentBinding;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.main.v.SplashActivity;
import com.brinotia.v30.models.report.v.ReportActivity;
import com.brinotia.v30.models.topmenu.v.NoticeActivity;
import com.brinotia.v30.models.topmenu.v.TaskActivity;
import com.brinotia.v30.models.warning.v.WarningActivity2;
import com.brinotia.v30.models.work.v.MenuEditBindingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class WorkTabTest extends WorkTestBase {

    @Test
    public void workTabShowsItsCountersBannerAndGrid() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        MainWorkFragmentBinding b = workTab(main).getBinding();
        // All four counter dots must be visible for this user before anything else is checked.
        waitFor(() -> b.ivRedAlarm.getVisibility() == View.VISIBLE && b.ivRedBacklog.getVisibility() == View.VISIBLE
                && b.ivRedTask.getVisibility() == View.VISIBLE && b.ivRedNotice.getVisibility() == View.VISIBLE);
        // The grid's only texts are its header and the more entry, and its last child is the
        // banner web view.
        assertEquals(Arrays.asList("我的功能", "更多"), texts(b.rvMenuList));
        WebView banner = (WebView) b.rvMenuList.getChildAt(b.rvMenuList.getChildCount() - 1);
        // The banner's loaded URL carries the user's department type and id as query values.
        assertEquals("http://workbench.example:82/dist/#/workBenchMobile?deptType=1&deptId=4", shadowOf(banner).getLastLoadedUrl());
        assertTrue(texts(openMenuEdit(main)).contains("生产运行"));
    }

    @Test
    public void menuEditSavesTheChoiceTheWorkTabShows() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        RecyclerView all = openMenuEdit(main);
        Menu menu = fragment(main, MenuEditBindingFragment.class).getBinding().include.toolbar.getMenu();
        // The toolbar action switches the editor into edit mode. The second press further down
        // leaves it, and its title then reads edit again.
        menu.performIdentifierAction(R.id.action_edit, 0);
        // The chosen list is the all list's second child. After the four toggles it holds 水厂日报,
        // 安全巡检, 数据分析, 异常报警. Dragging index 3 to 0 puts 异常报警 first, and removing 数据分析 leaves
        // exactly the order the grid is later expected to show.
        for (String f : new String[]{"水厂日报", "安全巡检", "数据分析", "异常报警"}) toggle(all, f);
        RecyclerView selected = (RecyclerView) all.getChildAt(1);
        waitFor(() -> selected.getChildCount() == 4);
        drag(selected, 3, 0);
        toggle(selected, "数据分析");
        menu.performIdentifierAction(R.id.action_edit, 0);
        assertEquals("编辑", menu.findItem(R.id.action_edit).getTitle());
        main.onBackPressed();

        RecyclerView grid = workTab(main).getBinding().rvMenuList;
        waitFor(() -> texts(grid).equals(Arrays.asList("我的功能", "异常报警", "水厂日报", "安全巡检", "更多")));
        tap(grid, "水厂日报");
        // started only checks the next intent the main screen started. The inspection tile has no
        // screen and shows an in-development toast instead.
        started(main, ReportActivity.class);
        tap(grid, "异常报警");
        started(main, WarningActivity2.class);
        tap(grid, "安全巡检");
        assertEquals("功能正在开发中,敬请期待...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOffersOnlyTheUsersFunctions() {
        RecyclerView all = openMenuEdit(logIn("wangwu", "Plant#4"));
        List<String> shown = texts(all);
        // Each assert carries the function name as its message, so a failure says which function
        // was wrongly present or missing.
        for (String f : new String[]{"异常报警", "数据填报", "水厂日报", "运维管理", "故障申报", "发布公告"}) assertTrue(f, shown.contains(f));
        for (String f : new String[]{"实时数据", "运营报表", "数据分析", "车辆监管", "播报助手", "专家系统"}) assertFalse(f, shown.contains(f));
    }

    @Test
    public void taskAndNoticeDotsGoOnceTheNewestAreSeen() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        MainWorkFragmentBinding b = workTab(main).getBinding();
        waitFor(() -> b.ivRedTask.getVisibility() == View.VISIBLE && b.ivRedNotice.getVisibility() == View.VISIBLE);
        // The task and notice lists are opened and their rows awaited, which is what the later
        // check relies on to count the newest as seen.
        b.rlTask.performClick();
        rows(next(main, TaskActivity.class), R.id.rl_task_content);
        b.rlNotice.performClick();
        rows(next(main, NoticeActivity.class), R.id.rv_notice_list);

        // A fresh splash launch leads to a new main screen. There the alarm and backlog dots come
        // back, while the task and notice dots stay invisible.
        MainBindingActivity again = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainBindingActivity.class);
        MainWorkFragmentBinding b2 = workTab(again).getBinding();
        waitFor(() -> b2.ivRedAlarm.getVisibility() == View.VISIBLE && b2.ivRedBacklog.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, b2.ivRedTask.getVisibility());
        assertEquals(View.INVISIBLE, b2.ivRedNotice.getVisibility());
    }

    private static RecyclerView openMenuEdit(MainBindingActivity main) {
        tap(workTab(main).getBinding().rvMenuList, "更多");
        // The editor fragment is awaited until its list has more than two children, so the
        // function tiles are there to find.
        waitFor(() -> fragment(main, MenuEditBindingFragment.class) != null
                && fragment(main, MenuEditBindingFragment.class).getBinding().rvMenuList.getChildCount() > 2);
        return fragment(main, MenuEditBindingFragment.class).getBinding().rvMenuList;
    }

    /** Taps the add / remove mark of a function's tile. */
    private static void toggle(View list, String function) {
        ((ViewGroup) find(list, function).getParent()).getChildAt(2).performClick();
        waitFor(() -> true);
    }

    /** Long-presses a tile of the chosen functions and drags it, in steps, just past another one. */
    private static void drag(RecyclerView rv, int from, int to) {
        // The drag starts at the centre of the from tile, and the long click follows the down
        // event so a drag can begin at that point.
        View a = rv.getChildAt(from), b = rv.getChildAt(to);
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        a.performLongClick();
        // Sends twenty moves at times 1 to 20. x moves a tenth of the way to b's left edge per
        // step until step 10 and then holds. For example, from x = 150 towards a left edge of 0,
        // the fifth move is at 75.
        for (int i = 1; i <= 20; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x + (b.getLeft() - x) * Math.min(i, 10) / 10, y, 0));
            waitFor(() -> true);
        }
        // The up event at time 30 lands on b's left edge, the same x the last moves held.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, b.getLeft(), y, 0));
        waitFor(() -> true);
    }
}
