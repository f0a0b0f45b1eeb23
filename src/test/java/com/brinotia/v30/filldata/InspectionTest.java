/*
 * Drives the inspection records. It covers listing per factory, paging, switching factory in a
 * dialog, opening a record's detail, filling a new shift, confirming a waiting record and filling
 * an unfilled one. The helpers open the list through the entry list and find a record row by its
 * time text, whose parent view holds the factory, status and time. Changes made in one step are
 * read back by opening the list again with records, so the later assertions see the server's new
 * state.
 */
package com.brinotia.v30.filldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.brinotia.v30.R;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.v.InspectFillDataActivity;
import com.brinotia.v30.models.filldata.v.InspectRecordDetailActivity;
import com.brinotia.v30.models.filldata.v.InspectRecordListActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class InspectionTest extends FillDataTestBase {

    /**
     * Waits until the recycler has at least one row, since the records arrive after the screen
     * starts.
     */
    private static InspectRecordListActivity records(String user, String password) {
        InspectRecordListActivity list = openEntry(entryList(user, password), "巡检填报", InspectRecordListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_fill_record_list);
        waitFor(() -> rv.getChildCount() > 0);
        return list;
    }

    /** The row of the record list that shows this time: [factory, status, time]. */
    private static List<String> record(InspectRecordListActivity list, String time) {
        // find returns the text view showing the time, and its parent is the whole row, so the
        // parent's texts give all three columns. If no row shows this time, find gives null and
        // getParent throws.
        return texts((View) find(list.findViewById(R.id.rv_fill_record_list), time).getParent());
    }

    /**
     * Taps the row, starts the detail screen and waits for its first row, so callers can read rows
     * at once.
     */
    private static InspectRecordDetailActivity detail(InspectRecordListActivity list, String time) {
        tap(list.findViewById(R.id.rv_fill_record_list), time);
        InspectRecordDetailActivity detail = next(list, InspectRecordDetailActivity.class);
        row(detail.findViewById(R.id.rv_fill_data), 0);
        return detail;
    }

    @Test
    public void recordsListPerFactoryAndOpenTheirDetail() {
        InspectRecordListActivity list = records("zhangsan", "Water@2024");
        assertEquals(Arrays.asList("第三净水厂", "已提交", "2024-05-06 08:00"), record(list, "2024-05-06 08:00"));
        assertEquals(View.GONE, list.findViewById(R.id.bt_submit).getVisibility());
        // Pulling up asks for the next page; the toast shows the first page already held every
        // record.
        pullUp(list.findViewById(R.id.smart_refresh_latout));
        waitForToast("没有更多数据了");

        InspectRecordDetailActivity detail = detail(list, "2024-05-06 08:00");
        RecyclerView rows = detail.findViewById(R.id.rv_fill_data);
        assertEquals(Arrays.asList("巡检时间", "2024-05-06 08:00"), row(rows, 0));
        assertEquals(Arrays.asList("进水流量", "1520"), row(rows, 1));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_submit).getVisibility());

        // The title bar's right text opens the factory chooser. Picking 第四净水厂 reloads the list
        // with that factory's single record, which is still waiting for review.
        list.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第四净水厂");
        RecyclerView rv = list.findViewById(R.id.rv_fill_record_list);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(Arrays.asList("第四净水厂", "待审核", "2024-05-06 08:00"), row(rv, 0));
    }

    @Test
    public void plantUserPickingHisOwnFactoryKeepsItsIdForEntries() {
        InspectRecordListActivity list = records("wangwu", "Plant#4");
        list.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第四净水厂");
        // After the plant account picks its own factory, SPHelper must hold that factory's id, 4.
        settle();
        assertEquals("4", SPHelper.getInstance().getFactoryId(list));
    }

    @Test
    public void newEntrySubmitsAndThenLists() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        InspectFillDataActivity.actionStart(main);
        InspectFillDataActivity fill = next(main, InspectFillDataActivity.class);
        RecyclerView rv = fill.findViewById(R.id.rv_fill_data);
        // The form fills the inspection time with the current hour and zero minutes, for example
        // 2024-05-06 08:00 at 08:37. The same string is later used to find the new record in the
        // list.
        String shift = new SimpleDateFormat("yyyy-MM-dd HH:00").format(new Date());
        assertEquals(Arrays.asList("巡检时间 :", shift), row(rv, 0));

        // A value that is not a number raises the toast, and the correct value is then typed over
        // it.
        type(rv, "进水流量", "1.5x");
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        type(rv, "进水流量", "1500");
        type(rv, "峰电量", "100");
        type(rv, "平电量", "50.5");
        // 峰电量 100 plus 平电量 50.5 gives 150.5, which the form shows as a derived total. The detail
        // later shows it in row 5 as 总用电量.
        assertTrue(texts(rv).contains("150.5"));
        fill.findViewById(R.id.bt_submit).performClick();
        // A successful submit finishes the form, and the toast is read only after that.
        waitFor(fill::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        InspectRecordListActivity again = records("zhangsan", "Water@2024");
        assertEquals(Arrays.asList("第三净水厂", "待审核", shift), record(again, shift));
        RecyclerView rows = detail(again, shift).findViewById(R.id.rv_fill_data);
        assertEquals(Arrays.asList("进水流量", "1500"), row(rows, 1));
        assertEquals(Arrays.asList("总用电量", "150.5"), row(rows, 5));
    }

    @Test
    public void auditorConfirmsAWaitingRecord() {
        InspectRecordListActivity list = records("zhangsan", "Water@2024");
        // This record waits for review, so its detail button reads 确认. The wait for a click
        // listener keeps the click from landing before one is attached.
        InspectRecordDetailActivity detail = detail(list, "2024-05-06 16:00");
        Button confirm = detail.findViewById(R.id.bt_submit);
        assertEquals("确认", confirm.getText().toString());
        waitFor(confirm::hasOnClickListeners);
        confirm.performClick();
        waitFor(detail::isFinishing);
        assertEquals("确认完成", ShadowToast.getTextOfLatestToast());
        assertEquals("已提交", record(records("zhangsan", "Water@2024"), "2024-05-06 16:00").get(1));
    }

    @Test
    public void unfilledShiftIsFilledInItsDetailAndOthersMayNotConfirm() {
        InspectRecordListActivity list = records("zhangsan", "Water@2024");
        // 未填报 marks a shift without data. Its detail offers 提交, saves the one field typed, and
        // afterwards the shift lists as 待审核.
        assertEquals(Arrays.asList("第三净水厂", "未填报", "2024-05-07 00:00"), record(list, "2024-05-07 00:00"));
        InspectRecordDetailActivity detail = detail(list, "2024-05-07 00:00");
        RecyclerView rows = detail.findViewById(R.id.rv_fill_data);
        Button submit = detail.findViewById(R.id.bt_submit);
        assertEquals("提交", submit.getText().toString());
        type(rows, "谷电量", "80");
        waitFor(submit::hasOnClickListeners);
        submit.performClick();
        waitFor(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待审核", record(records("zhangsan", "Water@2024"), "2024-05-07 00:00").get(1));

        // The plant account opens a record of its own factory. Once the button has been set up it
        // stays hidden while the title bar's right text shows, so this account cannot confirm.
        InspectRecordListActivity factory4 = records("wangwu", "Plant#4");
        assertEquals("第四净水厂", record(factory4, "2024-05-06 08:00").get(0));
        InspectRecordDetailActivity other = detail(factory4, "2024-05-06 08:00");
        waitFor(() -> other.findViewById(R.id.bt_submit).hasOnClickListeners());
        assertEquals(View.GONE, other.findViewById(R.id.bt_submit).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_right).getVisibility());
    }
}
