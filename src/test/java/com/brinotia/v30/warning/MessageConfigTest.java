/*
 * Covers the SMS alarm configuration screens. A configuration is created through the form and its
 * popups and appears once the list resumes. Other tests open a configuration's detail, delete it,
 * reject an edit with a blank field, keep an edited frequency, and filter the list by status. The
 * list is held through an ActivityController so a test can pause and resume it, which is when it
 * shows what a child screen saved or deleted. Fields that choose from a list are filled by
 * clicking the field and tapping a row of the popup it shows.
 */
package com.brinotia.v30.warning;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.v.MessageAlarmRecordActivity;
import com.brinotia.v30.models.warning.v.MessageConfigDetailActivity;
import com.brinotia.v30.models.warning.v.NewMessageConfigActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageConfigTest extends WarningTestBase {

    /** Opens 短信报警配置 and waits for the lists that its first resume and first factory load. */
    private static ActivityController<MessageAlarmRecordActivity> configs(String user, String password) {
        // Ready only when the list has an adapter and the factory name is shown, the two things
        // the first resume and first factory load provide.
        ActivityController<MessageAlarmRecordActivity> c = controller(user, password, "短信报警配置", MessageAlarmRecordActivity.class);
        waitFor(() -> ((ListView) c.get().findViewById(R.id.lv_message_config)).getAdapter() != null
                && text(c.get(), R.id.tv_factory_name).length() > 0);
        settle();
        return c;
    }

    /**
     * The row is tapped on the latest popup, so each pick must follow its own click.
     */
    private static void pick(NewMessageConfigActivity form, int field, int row) {
        click(form, field);
        tapRow(popupList(), row);
    }

    @Test
    public void newConfigurationIsSavedAndThenListed() {
        ActivityController<MessageAlarmRecordActivity> list = configs(BOSS, BOSS_PW);
        ListView rows = list.get().findViewById(R.id.lv_message_config);
        assertTrue(rows(rows, R.id.tv_message_title).contains("出水COD"));
        click(list.get(), R.id.fl_button);
        NewMessageConfigActivity form = next(list.get(), NewMessageConfigActivity.class);
        // An empty form is checked field by field and fails first on the department, with 请填写部门.
        click(form, R.id.bt_save);
        assertEquals("请填写部门", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.tv_dept_name, 0);
        pick(form, R.id.tv_target_type, 0);
        click(form, R.id.tv_monitor_point);
        // Row 1, 出水氨氮, is the title the list shows for the new configuration after saving.
        assertEquals(asList("出水COD", "出水氨氮"), rows(popupList(), R.id.tv_pop_item));
        tapRow(popupList(), 1);
        pick(form, R.id.tv_warning_type, 0);
        ((EditText) form.findViewById(R.id.et_describe1_value)).setText("8");
        ((EditText) form.findViewById(R.id.et_describe2_value)).setText("0");
        ((EditText) form.findViewById(R.id.et_time)).setText("2");
        click(form, R.id.tv_recipient);
        waitFor(() -> popup().getContentView().findViewById(R.id.el_recipient) != null);
        ExpandableListView people = popup().getContentView().findViewById(R.id.el_recipient);
        // The group count is kept so the second opening can show that reopening adds no duplicate
        // groups.
        int groups = people.getExpandableListAdapter().getGroupCount();
        people.expandGroup(1);
        // With only group 1 expanded, flat position 0 is group 0, position 1 is group 1, and
        // position 2 is group 1's first child.
        people.performItemClick(null, 2, 0);
        popup().dismiss();
        // Each chosen name is followed by a comma, so one pick reads 李四,.
        assertEquals("李四,", text(form, R.id.tv_recipient));
        // Opened again, the picker lists each group once.
        click(form, R.id.tv_recipient);
        waitFor(() -> popup().isShowing());
        assertEquals(groups, ((ExpandableListView) popup().getContentView().findViewById(R.id.el_recipient)).getExpandableListAdapter().getGroupCount());
        popup().dismiss();
        pick(form, R.id.tv_message_status, 0);
        click(form, R.id.bt_save);
        waitFor(form::isFinishing);
        assertEquals("新建配置保存成功！", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list reloads it, and the new configuration then follows 出水COD.
        list.pause().resume();
        waitFor(() -> rows(rows, R.id.tv_message_title).equals(asList("出水COD", "出水氨氮")));
        // The new row's status reads 超标报警.
        assertEquals("超标报警", rows(rows, R.id.tv_warning_status).get(1));
    }

    @Test
    public void creatorSeesHisConfigurationAndDeletesIt() {
        ActivityController<MessageAlarmRecordActivity> list = configs(PLANT4, PLANT4_PW);
        ListView rows = list.get().findViewById(R.id.lv_message_config);
        // The fourth-plant login sees only the one configuration it created, 进水流量.
        assertEquals(singletonList("进水流量"), rows(rows, R.id.tv_message_title));
        tapRow(rows, 0);
        MessageConfigDetailActivity detail = next(list.get(), MessageConfigDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_recipient).length() > 0);
        assertEquals("第四净水厂", text(detail, R.id.tv_dept_name));
        assertEquals("王五", text(detail, R.id.tv_recipient));
        assertEquals("趋势报警", text(detail, R.id.tv_warning_type));
        // The delete action in tv_right is VISIBLE for the creator.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());

        click(detail, R.id.tv_right);
        // Confirming with yes deletes; the detail finishes with 删除成功, and after resume the list
        // shows its empty view.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        waitFor(() -> emptyShown(list.get().findViewById(R.id.smart_refresh_latout)));
    }

    @Test
    public void editWithABlankValueIsNotSaved() {
        ActivityController<MessageAlarmRecordActivity> list = configs(PLANT4, PLANT4_PW);
        tapRow(list.get().findViewById(R.id.lv_message_config), 0);
        MessageConfigDetailActivity detail = next(list.get(), MessageConfigDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_recipient).length() > 0);
        // fl_button puts the detail into edit mode before any field changes.
        click(detail, R.id.fl_button);
        ((EditText) detail.findViewById(R.id.et_max)).setText("");
        click(detail, R.id.bt_save);
        settle();
        // Clearing et_max gives 请填写时长 and the detail stays open.
        assertEquals("请填写时长", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void editedFrequencyIsShownWhenTheConfigurationIsOpenedAgain() {
        ActivityController<MessageAlarmRecordActivity> list = configs(PLANT4, PLANT4_PW);
        ListView rows = list.get().findViewById(R.id.lv_message_config);
        tapRow(rows, 0);
        MessageConfigDetailActivity detail = next(list.get(), MessageConfigDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_recipient).length() > 0);
        click(detail, R.id.fl_button);
        ((EditText) detail.findViewById(R.id.et_time)).setText("5");
        click(detail, R.id.bt_save);
        waitFor(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The same list row opens a new detail, which must read back the saved 5.
        tapRow(rows, 0);
        MessageConfigDetailActivity again = next(list.get(), MessageConfigDetailActivity.class);
        waitFor(() -> text(again, R.id.tv_recipient).length() > 0);
        assertEquals("5", text(again, R.id.et_time));
    }

    @Test
    public void statusFiltersTheConfigurations() {
        MessageAlarmRecordActivity screen = configs(BOSS, BOSS_PW).get();
        ListView rows = screen.findViewById(R.id.lv_message_config);
        View area = screen.findViewById(R.id.smart_refresh_latout);
        click(screen, R.id.ll_status);
        // Row 1, 停用, leaves the list empty; row 2, 启用, brings back content that includes 出水COD.
        assertEquals(asList("不限", "停用", "启用"), rows(popupList(), R.id.tv_pop_item));
        tapRow(popupList(), 1);
        waitFor(() -> emptyShown(area));
        click(screen, R.id.ll_status);
        tapRow(popupList(), 2);
        waitFor(() -> contentShown(area));
        assertTrue(rows(rows, R.id.tv_message_title).contains("出水COD"));
    }
}
