/*
 * Covers the operating-report features. The tests walk the report menu tree down to a leaf that
 * lists one factory's reports, switch factory through the toolbar dialog, and open a report as a
 * web page whose requested URL is checked. Other tests cover a direct start for a single group
 * report, a login lacking the report menu, the custom report drawn as a SmartTable, and the 实景图
 * live-view page. The private helpers read the URL a WebView was last asked to load through its
 * Robolectric shadow, and count the rows of the factory report list. tapOnceShown is shared with
 * the daily report tests.
 */
package com.brinotia.v30.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.table.TableData;
import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.custom_report.v.CustomReportActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.peratingreports.v.PeratingReportActivity;
import com.brinotia.v30.models.peratingreports.v.ReportList2Activity;
import com.garrilor.lib_webview.HtmlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 运营报表, the custom report and 实景图. */
public class OperatingReportTest extends AppTestBase {

    /** Waits for the text to show under root, and taps it (or the row that holds it). */
    static void tapOnceShown(View root, String text) {
        // Menus, lists and dialogs fill in after loading, so the wait comes first; tapping before
        // the text is shown would find nothing.
        waitFor(() -> findShown(root, text) != null);
        tap(root, text);
    }

    private static String page(HtmlActivity html) {
        // The Robolectric WebView shadow records the URL handed to the view, and that string is
        // what the tests compare.
        return shadowOf((WebView) html.findViewById(R.id.web)).getLastLoadedUrl();
    }

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_factory_list)).getAdapter().getItemCount();
    }

    @Test
    public void menuLeafListsTheFactorysReportsAndOpensOne() {
        PeratingReportActivity menu = openFunction("zhangsan", "Water@2024", "运营报表", PeratingReportActivity.class);
        View tree = menu.findViewById(R.id.fl_container);
        // The tree opens one level per tap: the group 运行记录 must be shown and tapped before its
        // leaf 生产日报 appears and can start the list.
        tapOnceShown(tree, "运行记录");
        tapOnceShown(tree, "生产日报");
        ReportList2Activity list = next(menu, ReportList2Activity.class);
        // Two reports for the factory the list opens on, the third plant, before any switch.
        waitFor(() -> rows(list) == 2);
        assertNotNull(findShown(list.getWindow().getDecorView(), "第三净水厂生产日报"));

        tapOnceShown(list.findViewById(R.id.toolbar), "厂切换");
        // The factory picker is the latest dialog; choosing the fifth plant yields the 暂无数据 toast.
        tapOnceShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第五净水厂");
        waitForToast("暂无数据");
        tapOnceShown(list.findViewById(R.id.toolbar), "厂切换");
        tapOnceShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第四净水厂");
        // the chosen factory's own reports, under the name it was chosen by
        waitFor(() -> findShown(list.getWindow().getDecorView(), "第四净水厂能耗日报") != null);
        // Both of the fourth plant's reports carry its name and the count stays two, so the switch
        // replaced the earlier rows instead of appending to them.
        assertNotNull(findShown(list.getWindow().getDecorView(), "第四净水厂生产日报"));
        assertEquals(2, rows(list));
        tapOnceShown(list.findViewById(R.id.rv_factory_list), "第四净水厂能耗日报");
        HtmlActivity html = next(list, HtmlActivity.class);
        assertEquals("报表详情", text(html, R.id.toolbar_title));
        // The page is the report server URL built from the report's template path with op=h5, and
        // for this head-office login it carries no factoryId.
        assertEquals("http://reports.example:82/ReportServer?reportlet=scrb/plant4_power.cpt&op=h5", page(html));
    }

    @Test
    public void singleReportOpensAtOnceWithThePlantUsersFactory() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        // A group report is asked for without a factory; a plant user's page still gets its own.
        ReportList2Activity.actionStart(main, "68", "group");
        ReportList2Activity list = next(main, ReportList2Activity.class);
        assertEquals(View.GONE, list.findViewById(R.id.tv_right).getVisibility());
        HtmlActivity html = next(list, HtmlActivity.class);
        // With a single report there is nothing to choose, so the list opens the page straight
        // away and finishes itself.
        assertTrue(list.isFinishing());
        assertEquals("http://reports.example:82/ReportServer?reportlet=group/month.cpt&op=h5&factoryId=4", page(html));
    }

    @Test
    public void userWithoutTheReportMenuGetsAnError() {
        PeratingReportActivity menu = openFunction("wangwu", "Plant#4", "运营报表", PeratingReportActivity.class);
        // Without the menu the request fails, is reported as 网络连接失败, and the tree container is
        // left with no children.
        waitForToast("网络连接失败");
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.fl_container)).getChildCount());
    }

    @Test
    public void customReportShowsTheDaysRowsAsATable() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        CustomReportActivity.actionStart(main);
        CustomReportActivity report = next(main, CustomReportActivity.class);
        SmartTable<?> table = report.findViewById(R.id.table);
        // getTableData stays null until the rows arrive, so the data is read only after it is set.
        waitFor(() -> table.getTableData() != null);
        TableData<?> data = table.getTableData();
        assertEquals(2, data.getLineSize());
        assertEquals("日期", data.getColumns().get(0).getColumnName());
        // Column index 5 is the shift column, and format(1) renders its value for the second of
        // the two rows, here 中班.
        assertEquals("班组类型（白班、中班、晚班）", data.getColumns().get(5).getColumnName());
        assertEquals("中班", data.getColumns().get(5).format(1));
    }

    @Test
    public void liveViewOpensThePageOfTheUsersDepartment() {
        HtmlActivity html = openFunction("wangwu", "Plant#4", "实景图", HtmlActivity.class);
        assertEquals("实景图", text(html, R.id.toolbar_title));
        // deptType and deptId come from the logged-in plant user's department, 4 for the
        // fourth-plant login.
        assertEquals("http://app.example:82/dist/#/singleMobile?deptType=1&deptId=4", page(html));
    }
}
