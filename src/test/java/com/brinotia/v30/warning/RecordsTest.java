/*
 * Drives the dispose, monitor and message record screens of the warning menu through the shared
 * test base and checks the rows each shows against the seeded records. Each test opens its screen
 * as a given user and waits for the list adapter. It then works filters, popups, the date picker
 * or rows, and compares the row texts. Filters are checked both for narrowing the list and for
 * restoring it when their clear icon is tapped. Detail screens are opened from a row to check
 * their fields.
 */
package com.brinotia.v30.warning;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.v.DisposeRecordActivity;
import com.brinotia.v30.models.warning.v.DisposeRecordDetailActivity;
import com.brinotia.v30.models.warning.v.MessageRecordActivity;
import com.brinotia.v30.models.warning.v.MessageRecordDetailActivity;
import com.brinotia.v30.models.warning.v.MonitorRecordActivity;
import com.brinotia.v30.models.warning.v.MonitorRecordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Supplier;

public class RecordsTest extends WarningTestBase {

    /**
     * This account sees the records of every factory, so all four rows appear. The detail's reason
     * field is awaited before the other fields are read, so the checks do not run against a detail
     * that has not filled in yet.
     */
    @Test
    public void disposeRecordsOfAllFactoriesOpenTheirDetail() {
        DisposeRecordActivity screen = open(BOSS, BOSS_PW, "处理记录", DisposeRecordActivity.class);
        ListView list = list(screen, R.id.weight_record_rv);
        assertEquals(asList("出水COD", "鼓风机故障", "出水氨氮", "进水流量"), rows(list, R.id.tv_record_param));
        tapRow(list, 0);
        DisposeRecordDetailActivity detail = next(screen, DisposeRecordDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_reason).length() > 0);
        assertEquals("报警解除人：李四", text(detail, R.id.tv_warning_person));
        assertEquals("项目公司：第三净水厂", text(detail, R.id.tv_factory));
    }

    @Test
    public void disposeFiltersByFactoryParameterAndDatesAndClearThem() {
        DisposeRecordActivity screen = open(BOSS, BOSS_PW, "处理记录", DisposeRecordActivity.class);
        ListView list = list(screen, R.id.weight_record_rv);
        Supplier<List<String>> shown = () -> rows(list, R.id.tv_record_param);
        // The parameter filter needs a factory first: choosing a parameter before any factory is
        // refused with a toast.
        click(screen, R.id.rl_dispose_param);
        assertEquals("请先选择厂区！", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.rl_dispose_company);
        // The first factory in the grid narrows the four rows to three, and its first parameter
        // then narrows them to one.
        pickFactory(0);
        waitFor(() -> shown.get().size() == 3);
        click(screen, R.id.rl_dispose_param);
        tapRow(popupList(), 0);
        waitFor(() -> shown.get().equals(singletonList("出水COD")));
        // Each clear icon drops only its own filter. Clearing the parameter brings back the
        // factory's three rows. Clearing the date range does the same after the yesterday-to-today
        // range had kept two.
        click(screen, R.id.iv_select_dispose_code);
        waitFor(() -> shown.get().size() == 3);
        pickDates(screen, R.id.rl_dispose_time, LocalDate.now().minusDays(1), LocalDate.now());
        waitFor(() -> shown.get().equals(asList("出水COD", "鼓风机故障")));
        click(screen, R.id.iv_select_start_end_time);
        waitFor(() -> shown.get().size() == 3);
    }

    @Test
    public void disposePickingAnotherFactoryDropsTheChosenParameter() {
        DisposeRecordActivity screen = open(BOSS, BOSS_PW, "处理记录", DisposeRecordActivity.class);
        ListView list = list(screen, R.id.weight_record_rv);
        click(screen, R.id.rl_dispose_company);
        pickFactory(0);
        click(screen, R.id.rl_dispose_param);
        tapRow(popupList(), 0);
        waitFor(() -> rows(list, R.id.tv_record_param).equals(singletonList("出水COD")));
        click(screen, R.id.rl_dispose_company);
        pickFactory(1);
        // After a second factory is picked, the parameter label shows the unselected text again
        // and only that factory's single row is listed, so the earlier parameter no longer
        // filters.
        settle();
        assertEquals("未选中", text(screen, R.id.tv_dispose_param));
        assertEquals(singletonList("进水流量"), rows(list, R.id.tv_record_param));
    }

    @Test
    public void plantUserDisposeRecordsKeepHisFactory() {
        DisposeRecordActivity dispose = open(PLANT4, PLANT4_PW, "处理记录", DisposeRecordActivity.class);
        ListView list = list(dispose, R.id.weight_record_rv);
        // A plant user's factory is fixed: its name is shown, the factory selector icon is gone,
        // and only that factory's record is listed.
        assertEquals("第四净水厂", text(dispose, R.id.tv_dispose_factory));
        assertEquals(View.GONE, dispose.findViewById(R.id.iv_select_factory).getVisibility());
        assertEquals(singletonList("进水流量"), rows(list, R.id.tv_record_param));
    }

    @Test
    public void monitorRecordsFilterByDatesAndOpenTheirDetail() {
        MonitorRecordActivity screen = open(BOSS, BOSS_PW, "报警监测记录", MonitorRecordActivity.class);
        ListView list = list(screen, R.id.weight_record_rv);
        assertEquals(asList("出水COD", "出水氨氮", "进水流量"), rows(list, R.id.tv_record_param));
        // Limiting the range to today keeps two of the three rows. Row 1 is the second of those
        // two, and its detail names the fourth plant.
        pickDates(screen, R.id.rl_dispose_time, LocalDate.now(), LocalDate.now());
        waitFor(() -> rows(list, R.id.tv_record_param).equals(asList("出水COD", "进水流量")));
        tapRow(list, 1);
        MonitorRecordDetailActivity detail = next(screen, MonitorRecordDetailActivity.class);
        assertEquals("所属厂:  第四净水厂", text(detail, R.id.tv_factory));
        assertEquals("模拟量", text(detail, R.id.tv_detector_type));
    }

    @Test
    public void messageRecordsNarrowToAPickedRecipientAndOpenTheirDetail() {
        MessageRecordActivity screen = open(BOSS, BOSS_PW, "短信记录", MessageRecordActivity.class);
        ListView list = screen.findViewById(R.id.lv_message);
        ListView names = screen.findViewById(R.id.lv_recipient);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(asList("接收人：李四", "接收人：赵六", "接收人：王五"), rows(list, R.id.tv_record_person));

        SearchView search = screen.findViewById(R.id.searchView);
        // Focus is requested on every check rather than once, and the recipient list is awaited
        // until it gets an adapter after the search field has focus.
        waitFor(() -> {
            search.findViewById(R.id.search_src_text).requestFocus();
            return names.getAdapter() != null;
        });
        // containsAll is used rather than equals, so neither the order nor extra names in the
        // recipient list break the check.
        assertTrue(rows(names, R.id.tv_search_name).containsAll(asList("张三", "李四", "赵六", "王五")));
        // Picking a recipient by name narrows the messages to that person's single record, whose
        // detail is then opened.
        tapRow(names, R.id.tv_search_name, "赵六");
        waitFor(() -> rows(list, R.id.tv_record_person).equals(singletonList("接收人：赵六")));

        tapRow(list, 0);
        MessageRecordDetailActivity detail = next(screen, MessageRecordDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_message_detail).length() > 0);
        assertEquals("记录状态： 预报警", text(detail, R.id.tv_record_status));
        assertTrue(text(detail, R.id.tv_message_detail).contains("出水氨氮"));
    }
}
