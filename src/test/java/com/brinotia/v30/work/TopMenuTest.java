/*
 * Covers the alarm, task and notice screens opened from the work tab's top counters, checking what
 * each lists for a user and what their details show. Alarms are handled through the detail form
 * and must be gone once the list resumes. Tasks are filtered by a day picked in the time dialog.
 * Factory users are checked to see only their own factory's alarms and notices. Row texts are
 * compared in the order texts yields them, with each row's fields one after another.
 */
package com.brinotia.v30.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.topmenu.v.AbnormalActivity;
import com.brinotia.v30.models.topmenu.v.AbnormalDetailActivity;
import com.brinotia.v30.models.topmenu.v.NoticeActivity;
import com.brinotia.v30.models.topmenu.v.NoticeDetailActivity;
import com.brinotia.v30.models.topmenu.v.TaskActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class TopMenuTest extends WorkTestBase {

    @Test
    public void handledAlarmLeavesTheAbnormalList() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        workTab(main).getBinding().rlAlarm.performClick();
        ActivityController<AbnormalActivity> screen = nextController(main, AbnormalActivity.class);
        AbnormalActivity list = screen.get();
        List<String> rows = texts(rows(list, R.id.rl_abnormal_content));
        // Each alarm row yields three texts: its name, its time and the detail link. So the first
        // six texts cover the two newest alarms, and the third plant's handled alarm is absent.
        assertEquals(Arrays.asList("第四净水厂-进水氨氮", "2026-12-16 09:31:00", "详情 >", "第三净水厂-出水COD", "2026-12-16 08:12:00", "详情 >"), rows.subList(0, 6));
        assertFalse(rows.contains("第三净水厂-出水总磷"));
        pullUp(list.findViewById(R.id.smart_refresh_latout));
        settle();

        tap(list.findViewById(R.id.rl_abnormal_content), "第三净水厂-出水COD");
        AbnormalDetailActivity detail = next(list, AbnormalDetailActivity.class);
        assertEquals("出水COD", text(detail, R.id.tv_abnormal_fill_name));
        assertEquals("第三净水厂", text(detail, R.id.tv_abnormal_factory));
        assertEquals("2026-12-16 08:10:00", text(detail, R.id.tv_abnormal_start_time));
        // Submitting with no handling status is refused with a toast before the form is filled.
        detail.findViewById(R.id.bt_sure).performClick();
        assertEquals("请选择记录处理状态！", ShadowToast.getTextOfLatestToast());

        // The status is chosen in the latest dialog by its text. The solution and reason are typed
        // before the second submit succeeds and finishes the detail.
        detail.findViewById(R.id.tv_abnormal_result).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已处理");
        ((EditText) detail.findViewById(R.id.et_abnormal_solution)).setText("调整碳源投加");
        ((EditText) detail.findViewById(R.id.et_abnormal_reason)).setText("进水负荷偏高");
        detail.findViewById(R.id.bt_sure).performClick();
        waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // After the list is paused and resumed, the alarm just handled is gone while the other
        // alarm stays.
        screen.pause().resume();
        settle();
        List<String> after = texts(list.findViewById(R.id.smart_refresh_latout));
        assertFalse(after.contains("第三净水厂-出水COD"));
        assertTrue(after.contains("第四净水厂-进水氨氮"));
    }

    @Test
    public void tasksListTheUsersRecordsByDay() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        workTab(main).getBinding().rlTask.performClick();
        TaskActivity tasks = next(main, TaskActivity.class);
        // Tasks are listed newest first, each row giving its text and then its time.
        assertEquals(Arrays.asList("第四净水厂昨日处理水量3.2万吨，出水全部达标", "2026-12-16 07:30:00",
                "第四净水厂昨日处理水量3.1万吨，进水氨氮偏高", "2026-12-15 07:30:00"), texts(rows(tasks, R.id.rl_task_content)));

        // Picking 15 December keeps only that day's task. The first of the month has none, so the
        // no-data text shows.
        pickDay(tasks, 2026, 12, 15);
        RecyclerView rv = tasks.findViewById(R.id.rl_task_content);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(Arrays.asList("第四净水厂昨日处理水量3.1万吨，进水氨氮偏高", "2026-12-15 07:30:00"), texts(rv));
        pickDay(tasks, 2026, 12, 1);
        waitFor(() -> tasks.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noticeOpensItsDetail() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        workTab(main).getBinding().rlNotice.performClick();
        NoticeActivity notices = next(main, NoticeActivity.class);
        List<String> rows = texts(rows(notices, R.id.rv_notice_list));
        // For this user the outage notice is listed before the winter notice, and the fourth
        // plant's training notice is present too.
        assertTrue(rows.indexOf("第三净水厂停电检修") < rows.indexOf("冬季防冻工作通知"));
        assertTrue(rows.contains("第四净水厂安全培训"));
        tap(notices.findViewById(R.id.rv_notice_list), "冬季防冻工作通知");
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        assertEquals("2026-12-15 09:00:00", text(detail, R.id.tv_notice_time));
        assertEquals("第三净水厂,第四净水厂", text(detail, R.id.tv_notice_depts));
        assertEquals("各厂做好加药间、管道和仪表的保温防冻工作。", text(detail, R.id.tv_notice_content));
    }

    @Test
    public void factoryUsersSeeOnlyTheirFactorysAlarmsAndNotices() {
        // The fourth plant's user sees the shared winter notice but not the third plant's notice,
        // and no alarm text names the third plant.
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        workTab(main).getBinding().rlNotice.performClick();
        List<String> notices = texts(rows(next(main, NoticeActivity.class), R.id.rv_notice_list));
        assertTrue(notices.contains("冬季防冻工作通知"));
        assertFalse(notices.contains("第三净水厂停电检修"));
        workTab(main).getBinding().rlAlarm.performClick();
        List<String> alarms = texts(rows(next(main, AbnormalActivity.class), R.id.rl_abnormal_content));
        assertTrue(alarms.contains("第四净水厂-曝气池溶解氧"));
        assertFalse(alarms.toString().contains("第三净水厂"));
    }

    /** Opens the list's date picker, turns its year, month and day, and confirms. */
    private static void pickDay(android.app.Activity a, int... ymd) {
        // Wheels are taken in child order, and each NumberPicker found uses the next of the year,
        // month and day values. Other children are skipped without using a value.
        a.findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.pickerview_timepicker);
        int i = 0;
        for (int c = 0; c < wheels.getChildCount(); c++) {
            if (!(wheels.getChildAt(c) instanceof NumberPicker)) continue;
            NumberPicker p = (NumberPicker) wheels.getChildAt(c);
            // The change listener is called directly, with the picker's current value as the old
            // one, because setValue does not notify it. The picker's own value is left unchanged.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, p.getValue(), ymd[i++]);
        }
        // Submitting applies the chosen day to the list.
        picker.findViewById(R.id.pickerview_btnSubmit).performClick();
        waitFor(() -> true);
    }
}
