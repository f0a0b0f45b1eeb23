/*
 * Tests of the broadcast assistant. These cover its records list, filtered by date range and
 * recipient and audited from a record's detail, and its content configurations, which can be
 * listed, deleted, added and edited. records() logs in as BOSS and returns once all four records
 * are listed; count reads the list's size, or -1 while it has no adapter. listed() reads a
 * configuration's row from a newly built configuration list, so each check sees what the list
 * loads after a save or delete rather than the screen the test changed.
 */
package com.brinotia.v30.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.v.AddConfigActivity;
import com.brinotia.v30.models.broadcast.v.BroadCastRecordActivity;
import com.brinotia.v30.models.broadcast.v.ConfigDetailActivity;
import com.brinotia.v30.models.broadcast.v.ContentConfigActivity;
import com.brinotia.v30.models.broadcast.v.RecordDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

public class BroadcastTest extends JobTestBase {
    /**
     * COD is the content line of the only record, within the last seven days, sent to 李四.
     */
    private static final String COD = "播报内容：第三净水厂出水COD 62mg/L，超过上限50mg/L";

    private static BroadCastRecordActivity records() {
        BroadCastRecordActivity records = openFunction(BOSS, BOSS_PW, "播报助手", BroadCastRecordActivity.class);
        waitFor(() -> count(records) == 4);
        return records;
    }

    private static int count(BroadCastRecordActivity records) {
        ListView list = records.findViewById(R.id.weight_record_rv);
        // -1 before the adapter is set keeps any wait on a count, even 0, from passing before the
        // list loads.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The recipient, status and time that a newly opened configuration list shows for a configuration. */
    private static List<String> listed(String config) {
        ListView list = Robolectric.buildActivity(ContentConfigActivity.class).setup().get().findViewById(R.id.lv_content);
        // indexOf gives -1 when no row carries the configuration, and listed then returns null.
        int i = rows(list, R.id.tv_config).indexOf("配置：" + config);
        return i < 0 ? null : Arrays.asList(rows(list, R.id.tv_dispose_title).get(i), rows(list, R.id.tv_status).get(i), rows(list, R.id.tv_create_time).get(i));
    }

    /** The content configurations, opened from the records screen's config icon. */
    private static ContentConfigActivity contentConfig() {
        BroadCastRecordActivity records = records();
        click(records, R.id.iv_right);
        return next(records, ContentConfigActivity.class);
    }

    @Test
    public void recordsFilterByDatesAndRecipientAndAreAudited() {
        BroadCastRecordActivity records = records();
        pickDates(records, R.id.rl_dispose_time, LocalDate.now().minusDays(7), LocalDate.now());
        // Three of the four records fall within the last seven days.
        waitFor(() -> count(records) == 3);
        click(records, R.id.rl_dispose_param);
        pick("李四");
        waitFor(() -> count(records) == 1);
        ListView list = records.findViewById(R.id.weight_record_rv);
        assertEquals(Arrays.asList(COD), rows(list, R.id.tv_record_content));
        assertEquals("未审核", rows(list, R.id.tv_record_status).get(0));
        shadowOf(records).getNextStartedActivity();
        tapRow(list, R.id.tv_record_content, COD);
        RecordDetailsActivity detail = next(records, RecordDetailsActivity.class);
        waitFor(() -> "李四".equals(text(detail, R.id.tv_recipient_name)));
        // Approving shows 审核通过 and closes the detail screen.
        click(detail, R.id.bt_save, "审核通过");
        assertTrue(detail.isFinishing());
        // A new detail screen for record 1 (李四's) shows the approval has taken: the audit button
        // is no longer visible.
        RecordDetailsActivity again = Robolectric.buildActivity(RecordDetailsActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> "李四".equals(text(again, R.id.tv_recipient_name)));
        assertFalse(shown(again.findViewById(R.id.bt_save)));
    }

    @Test
    public void auditedRecordHasNoAuditAndClearingTheRecipientListsAllAgain() {
        BroadCastRecordActivity records = records();
        click(records, R.id.rl_dispose_param);
        pick("赵六");
        waitFor(() -> count(records) == 1);
        ListView list = records.findViewById(R.id.weight_record_rv);
        assertEquals("已审核", rows(list, R.id.tv_record_status).get(0));
        tapRow(list, R.id.tv_record_owner, "接收人：赵六");
        RecordDetailsActivity detail = next(records, RecordDetailsActivity.class);
        waitFor(() -> "赵六".equals(text(detail, R.id.tv_recipient_name)));
        assertFalse(shown(detail.findViewById(R.id.bt_save)));

        // This icon clears the recipient filter, so all four records are listed again.
        click(records, R.id.iv_select_dispose_code);
        waitFor(() -> count(records) == 4);
    }

    @Test
    public void configurationIsDeletedAfterConfirming() {
        ContentConfigActivity list = contentConfig();
        tapRow(list.findViewById(R.id.lv_content), R.id.tv_config, "配置：进水流量偏低");
        ConfigDetailActivity detail = next(list, ConfigDetailActivity.class);
        waitFor(() -> "进水流量偏低".equals(text(detail, R.id.tv_config)));
        click(detail, R.id.tv_right);
        confirm();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        // Reopening the list finds no row for the deleted configuration.
        assertNull(listed("进水流量偏低"));
    }

    @Test
    public void newConfigurationNeedsEachChoiceAndIsListed() {
        ContentConfigActivity list = contentConfig();
        click(list, R.id.fl_button);
        AddConfigActivity add = next(list, AddConfigActivity.class);
        // Each save without a choice is refused with its own toast, in this order: recipient,
        // time, configuration, status.
        click(add, R.id.bt_save, "未选择被发送人");
        click(add, R.id.tv_sender);
        pick("李四");
        click(add, R.id.bt_save, "未选择创建时间");
        pickTime(add, R.id.tv_create_time);
        click(add, R.id.bt_save, "未选择配置参数");
        click(add, R.id.tv_config);
        pick("出水氨氮超标");
        click(add, R.id.bt_save, "未选择状态");
        click(add, R.id.tv_status);
        pick("启用");
        type(add, R.id.et_abnormal_remark, "夜间播报");
        click(add, R.id.bt_save, "保存成功");
        assertTrue(add.isFinishing());
        // Only recipient and status are compared, since the creation time is whatever the picker
        // confirmed as now.
        assertEquals(Arrays.asList("被接收人：李四", "状态：启用"), listed("出水氨氮超标").subList(0, 2));
    }

    @Test
    public void editedConfigurationKeepsItsRecipientsAndTime() {
        ContentConfigActivity list = contentConfig();
        tapRow(list.findViewById(R.id.lv_content), R.id.tv_config, "配置：出水COD超标,出水氨氮超标");
        ConfigDetailActivity detail = next(list, ConfigDetailActivity.class);
        waitFor(() -> "李四,赵六".equals(text(detail, R.id.tv_sender)));
        assertEquals("2024-03-01 09:00:00", text(detail, R.id.tv_create_time));
        click(detail, R.id.fl_button);
        click(detail, R.id.tv_status);
        pick("停用");
        click(detail, R.id.bt_save, "配置修改成功");
        // Only the status changed; the recipients and the creation time are kept from before the
        // edit.
        assertEquals(Arrays.asList("被接收人：李四,赵六", "状态：停用", "创建时间：2024-03-01 09:00:00"), listed("出水COD超标,出水氨氮超标"));
    }
}
