/*
 * Drives the duty-log screens under Robolectric as different users: the list with its factory and
 * operator filters and its paging, adding a log with a photo, editing and deleting a log, and
 * taking over a shift. manager opens the list and waits for its first load, and detail opens one
 * record from that list by its condition text. Each check of a change opens a new manager screen
 * so the list is read again. The operators helper polls the static
 * OperationManagerActivity.operatorList, which every activity instance shares.
 */
package com.brinotia.v30.ywgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.broadcast.JobTestBase;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.ywgl.v.AddOperationActivity;
import com.brinotia.v30.models.ywgl.v.OperationDetailActivity;
import com.brinotia.v30.models.ywgl.v.OperationManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class OperationsTest extends JobTestBase {

    /**
     * Returns only once the list view has an adapter, so callers that read rows don't race the
     * first load.
     */
    private static OperationManagerActivity manager(String user, String password) {
        OperationManagerActivity m = openFunction(user, password, "运维管理", OperationManagerActivity.class);
        waitFor(() -> ((ListView) m.findViewById(R.id.lv_operation_manager)).getAdapter() != null);
        return m;
    }

    /**
     * The texts keep the "值班情况： " prefix that each row shows, so callers compare against prefixed
     * strings.
     */
    private static List<String> conditions(OperationManagerActivity m) {
        return rows(m.findViewById(R.id.lv_operation_manager), R.id.tv_condition);
    }

    /**
     * Called after a factory is picked, so the operator picker isn't opened before that factory's
     * people are in the shared static list.
     */
    private static void operators(String name) {
        waitFor(() -> {
            for (RecipientModel.DataBean p : OperationManagerActivity.operatorList) if (p.name.equals(name)) return true;
            return false;
        });
    }

    /**
     * The row is matched with the prefix added, but the detail's condition field is compared
     * without it; waiting on that field means the returned screen has loaded the record.
     */
    private static OperationDetailActivity detail(OperationManagerActivity m, String condition) {
        ListView list = m.findViewById(R.id.lv_operation_manager);
        tapRow(list, R.id.tv_condition, "值班情况： " + condition);
        OperationDetailActivity d = next(m, OperationDetailActivity.class);
        waitFor(() -> condition.equals(text(d, R.id.et_condition)));
        return d;
    }

    @Test
    public void listFiltersByFactoryAndKeeper() {
        OperationManagerActivity m = manager(BOSS, BOSS_PW);
        assertTrue(conditions(m).contains("值班情况： 设备运行正常"));
        click(m, R.id.rl_company);
        pick("第四净水厂");
        operators("钱七");
        click(m, R.id.rl_search);
        // Comparing the whole list proves that exactly one row is left for factory four and 钱七.
        waitFor(() -> conditions(m).equals(Arrays.asList("值班情况： 进水流量偏低")));
        assertEquals("值班人： 钱七", rows(m.findViewById(R.id.lv_operation_manager), R.id.tv_watch).get(0));
        click(m, R.id.rl_operator);
        pick("王五");
        click(m, R.id.rl_search);
        // An operator with no logs in that factory leaves the layout in its "暂无数据" state.
        waitFor(() -> "暂无数据".equals(state(m.findViewById(R.id.smart_refresh_latout))));
        click(m, R.id.rl_operator);
        pick("钱七");
        click(m, R.id.rl_search);
        // Picking 钱七 again must clear the no-data state, so the filter is not stuck on the empty
        // result.
        waitFor(() -> "".equals(state(m.findViewById(R.id.smart_refresh_latout))));
    }

    @Test
    public void searchAfterTheLastPageOrAnotherFactoryListsTheFirstRecords() {
        OperationManagerActivity m = manager(BOSS, BOSS_PW);
        // Paging to the end shows "已加载所有数据". The search afterwards must start again from the first
        // records, which the empty state checks.
        pullUp(m.findViewById(R.id.smart_refresh_latout));
        waitForToast("已加载所有数据");
        click(m, R.id.rl_search);
        settle();
        assertEquals("", state(m.findViewById(R.id.smart_refresh_latout)));

        click(m, R.id.rl_company);
        pick("第四净水厂");
        operators("钱七");
        click(m, R.id.rl_operator);
        pick("钱七");
        click(m, R.id.rl_company);
        pick("第三净水厂");
        // Changing the factory resets the operator to "未选中", so the search isn't filtered by a
        // person of another factory.
        assertEquals("未选中", text(m, R.id.tv_operation));
        click(m, R.id.rl_search);
        settle();
        assertEquals("", state(m.findViewById(R.id.smart_refresh_latout)));
    }

    @Test
    public void newLogIsUploadedWithItsPhotoAndListed() throws Exception {
        OperationManagerActivity m = manager(BOSS, BOSS_PW);
        click(m, R.id.iv_add);
        AddOperationActivity add = next(m, AddOperationActivity.class);
        // Saving with nothing filled in expects the message for the missing start time first, and
        // the watch field refuses until a department is chosen.
        click(add, R.id.bt_save, "请选择开始时间");
        click(add, R.id.tv_watch, "请先选择所属部门！");
        addPhoto(add, R.id.rv_picture);
        pickTime(add, R.id.tv_start_time);
        pickTime(add, R.id.tv_end_time);
        click(add, R.id.tv_department);
        pick("第三净水厂");
        click(add, R.id.tv_watch);
        pick("李四");
        // The successor can be picked only after the site supervisor (tv_satrap).
        click(add, R.id.tv_successor, "请先选择现场主管");
        click(add, R.id.tv_satrap);
        pick("赵六");
        click(add, R.id.tv_successor);
        pick("赵六");
        type(add, R.id.et_condition, "新增值班记录");
        click(add, R.id.bt_save, "值班日志上传成功");
        assertTrue(add.isFinishing());

        // A new manager screen is opened so the list includes the saved log.
        OperationDetailActivity d = detail(manager(BOSS, BOSS_PW), "新增值班记录");
        assertEquals("李四", text(d, R.id.tv_watch));
        assertEquals(1, photos(d));
    }

    @Test
    public void logIsEditedAndDeleted() throws Exception {
        OperationDetailActivity d = detail(manager(BOSS, BOSS_PW), "设备运行正常");
        // The boss sees tv_right, which the delete step below uses on another record.
        assertTrue(shown(d.findViewById(R.id.tv_right)));
        click(d, R.id.fl_button);
        type(d, R.id.et_condition, "设备运行正常，已巡检");
        settle(); // the people of the record's department are in
        click(d, R.id.tv_satrap);
        pick("李四");
        click(d, R.id.tv_successor);
        pick("李四");
        addPhoto(d, R.id.rv_picture);
        // Two photos are added to a record that already has one, so the checks below expect three
        // paths.
        addPhoto(d, R.id.rv_picture);
        click(d, R.id.bt_save, "值班日志上传成功");

        // A different record is deleted, so the edited one is still there to be checked.
        OperationDetailActivity other = detail(manager(BOSS, BOSS_PW), "格栅清渣一次");
        click(other, R.id.tv_right);
        confirm();
        waitForToast("值班日删除成功");
        assertFalse(conditions(manager(BOSS, BOSS_PW)).contains("值班情况： 格栅清渣一次"));
        OperationDetailActivity edited = detail(manager(BOSS, BOSS_PW), "设备运行正常，已巡检");
        assertEquals("李四", text(edited, R.id.tv_satrap));
        assertEquals("李四", text(edited, R.id.tv_successor));
        List<String> paths = photoPaths(edited);
        assertEquals(3, paths.size());
        assertTrue(paths.get(0).endsWith("/oss/ywgl/1-blower.jpg"));
        // The two uploads must match the upload pattern and must differ, so two photos saved
        // together don't overwrite each other.
        for (String p : paths.subList(1, 3)) assertTrue(p, p.matches("http://files.example:8765/oss/ywgl/\\d+-photo\\d+\\.jpg"));
        assertFalse(paths.get(1).equals(paths.get(2)));
    }

    @Test
    public void onlyTheSuccessorTakesOverAndOnlyOnce() {
        // PLANT4 is the successor of this log: it gets no delete or edit control, and its save
        // button reads "确认接班".
        OperationDetailActivity d = detail(manager(PLANT4, PLANT4_PW), "进水流量偏低");
        assertFalse(shown(d.findViewById(R.id.tv_right)));
        assertFalse(shown(d.findViewById(R.id.fl_button)));
        assertEquals("确认接班", text(d, R.id.bt_save));
        click(d, R.id.bt_save, "接班成功");
        assertTrue(d.isFinishing());
        // The record is reopened directly with dmId "3". After the takeover the save button must
        // be hidden, so a second takeover isn't offered.
        OperationDetailActivity again = Robolectric.buildActivity(OperationDetailActivity.class, new Intent().putExtra("dmId", "3")).setup().get();
        waitFor(() -> "进水流量偏低".equals(text(again, R.id.et_condition)));
        assertFalse(shown(again.findViewById(R.id.bt_save)));
    }
}
