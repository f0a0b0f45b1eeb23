/*
 * Checks the data-entry list reached from the work tab: which entries each account sees, which
 * screen and extras each entry opens with, and how the report tree leads from a menu to a report
 * page. Every test starts from entryList and moves on with openEntry, next, tap and texts from the
 * base classes. Each screen is waited for before its views are read.
 */
package com.brinotia.v30.filldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.v.FillDataActivity;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;
import com.brinotia.v30.models.filldata.v.InspectRecordListActivity;
import com.brinotia.v30.models.filldata.v.NewTypeFillActivity;
import com.brinotia.v30.models.peratingreports.v.ReportListActivity;
import com.garrilor.lib_webview.HtmlActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class EntryListTest extends FillDataTestBase {

    /**
     * Reads the row texts only after the list view holds exactly count child views, so the
     * comparison is made against the laid-out list rather than a partial one.
     */
    private static List<String> entries(FillDataListActivity list, int count) {
        ListView lv = list.findViewById(R.id.lv_fill_list);
        waitFor(() -> lv.getChildCount() == count);
        return texts(lv);
    }

    @Test
    public void entryListOpensInspectionAndNewTypeForms() {
        FillDataListActivity list = entryList("zhangsan", "Water@2024");
        // The first account sees four entries. The new-type entry below must carry report_name and
        // title extras that match the row it came from.
        assertEquals(Arrays.asList("巡检填报", "药剂投加", "污泥外运", "报表填报"), entries(list, 4));

        NewTypeFillActivity form = openEntry(list, "药剂投加", NewTypeFillActivity.class);
        assertEquals("fill_dosing", form.getIntent().getStringExtra("report_name"));
        assertEquals("药剂投加", form.getIntent().getStringExtra("title"));
        openEntry(list, "巡检填报", InspectRecordListActivity.class);
    }

    @Test
    public void factoryUserSeesOnlyItsFactorysEntries() {
        // The plant account has no 污泥外运 row, so three rows are expected, and the count passed to
        // entries must match.
        assertEquals(Arrays.asList("巡检填报", "药剂投加", "报表填报"), entries(entryList("wangwu", "Plant#4"), 3));
    }

    @Test
    public void reportTreeOpensAReportOfAMenu() {
        FillDataActivity tree = openEntry(entryList("zhangsan", "Water@2024"), "报表填报", FillDataActivity.class);
        View container = tree.findViewById(R.id.fl_container);
        // The menu tree fills in after the screen starts, so the test waits for the first menu's
        // caption before checking that 其他菜单 is not among the captions.
        waitFor(() -> find(container, "生产报表") != null);
        assertTrue(texts(container).contains("安全报表"));
        assertFalse(texts(container).contains("其他菜单"));

        tap(container, "生产报表");
        tap(container, "水质日报");
        ReportListActivity reports = next(tree, ReportListActivity.class);
        View groups = reports.findViewById(R.id.fl_container);
        // Report groups come as name and 查看 pairs, one pair per factory; tapping a group name
        // shows its reports.
        assertEquals(Arrays.asList("第三净水厂", "查看", "第四净水厂", "查看"), texts(groups));
        tap(groups, "第四净水厂");
        tap(groups, "四厂水质日报");
        HtmlActivity page = next(reports, HtmlActivity.class);
        assertEquals("http://reports.example:82/WebReport/ReportServer?reportlet=szrb_4.cpt&op=h5", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void menuWithOneReportOpensItAtOnceAndOneWithNoneStays() {
        // Tapping 能耗月报 leaves the tree on screen, since the following taps still find 安全报表 in it.
        // 安全报表 holds one report, so its page starts straight from the tree instead of through a
        // report list.
        FillDataActivity tree = openEntry(entryList("zhangsan", "Water@2024"), "报表填报", FillDataActivity.class);
        View container = tree.findViewById(R.id.fl_container);
        waitFor(() -> find(container, "生产报表") != null);
        tap(container, "生产报表");
        tap(container, "能耗月报");
        tap(container, "安全报表");
        tap(container, "安全检查表");
        HtmlActivity page = next(tree, HtmlActivity.class);
        assertEquals("安全检查表", page.getIntent().getStringExtra("title"));
        assertEquals("http://reports.example:82/WebReport/ReportServer?reportlet=aqjc.cpt&op=h5", page.getIntent().getStringExtra("url"));
    }
}
