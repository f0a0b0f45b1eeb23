/*
 * Tests fault declarations: filtering the list by factory, deleting one, creating one with a photo
 * and a recipient, and handling an open one. Helpers open the declaration list for a user and wait
 * for its adapter, read the row titles, and open a detail by title, waiting until that title is
 * shown. Each change is checked by opening the list again and reading it.
 */
package com.brinotia.v30.ywgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.broadcast.JobTestBase;
import com.brinotia.v30.models.gzsb.v.AddDeclareActivity;
import com.brinotia.v30.models.gzsb.v.DeclareDetailActivity;
import com.brinotia.v30.models.gzsb.v.FaultDeclareActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class FaultDeclareTest extends JobTestBase {

    private static FaultDeclareActivity declarations(String user, String password) {
        FaultDeclareActivity list = openFunction(user, password, "故障申报", FaultDeclareActivity.class);
        // The adapter is awaited so titles can be read at once.
        waitFor(() -> ((ListView) list.findViewById(R.id.lv_fault_declare)).getAdapter() != null);
        return list;
    }

    private static List<String> titles(FaultDeclareActivity list) {
        return rows(list.findViewById(R.id.lv_fault_declare), R.id.tv_fault_title);
    }

    private static DeclareDetailActivity detail(FaultDeclareActivity list, String title) {
        tapRow(list.findViewById(R.id.lv_fault_declare), R.id.tv_fault_title, title);
        DeclareDetailActivity d = next(list, DeclareDetailActivity.class);
        // The detail is awaited until it shows the tapped title, so callers read filled fields.
        waitFor(() -> title.equals(text(d, R.id.tv_title)));
        return d;
    }

    @Test
    public void listFiltersByFactoryAndDeclarationIsDeleted() {
        FaultDeclareActivity list = declarations(BOSS, BOSS_PW);
        assertTrue(titles(list).containsAll(Arrays.asList("2号鼓风机异响", "进水格栅堵塞")));
        // Picking the fourth plant leaves its one declaration, and the clear icon brings the other
        // back.
        click(list, R.id.rl_company);
        pick("第四净水厂");
        waitFor(() -> titles(list).equals(Arrays.asList("进水格栅堵塞")));
        click(list, R.id.iv_select_factory);
        waitFor(() -> titles(list).contains("2号鼓风机异响"));

        DeclareDetailActivity d = detail(list, "2号鼓风机异响");
        // The right-hand action is awaited until it shows. After confirming, the detail finishes,
        // and a reopened list no longer has the title.
        waitFor(() -> shown(d.findViewById(R.id.tv_right)));
        click(d, R.id.tv_right);
        confirm();
        waitFor(d::isFinishing);
        assertFalse(titles(declarations(BOSS, BOSS_PW)).contains("2号鼓风机异响"));
    }

    @Test
    public void newDeclarationWithPhotoAndRecipientIsListed() throws Exception {
        FaultDeclareActivity list = declarations(BOSS, BOSS_PW);
        click(list, R.id.iv_add);
        AddDeclareActivity add = next(list, AddDeclareActivity.class);
        // Each click with a message expects that toast: the time needs a title, the department
        // needs a time, and the recipient needs a department. So the fields are filled in that
        // order.
        click(add, R.id.tv_declare_time, "标题不能为空，请输入标题");
        click(add, R.id.tv_department, "请先选择时间");
        click(add, R.id.tv_recipient, "请先选择所属部门");
        type(add, R.id.et_title, "刮泥机卡阻");
        pickTime(add, R.id.tv_declare_time);
        click(add, R.id.tv_department);
        pick("第三净水厂");
        click(add, R.id.tv_recipient);
        pick("李四");
        type(add, R.id.et_describe, "二沉池刮泥机停转");
        // One photo is attached, and the detail later counts exactly one.
        addPhoto(add, R.id.rv_picture);
        click(add, R.id.bt_save, "故障申报提交成功");
        assertTrue(add.isFinishing());

        DeclareDetailActivity d = detail(declarations(BOSS, BOSS_PW), "刮泥机卡阻");
        waitFor(() -> "李四".equals(text(d, R.id.tv_recipient)) && "第三净水厂".equals(text(d, R.id.tv_department)));
        assertEquals("未处理", text(d, R.id.tv_status));
        assertEquals("二沉池刮泥机停转", text(d, R.id.tv_describe));
        assertEquals(1, photos(d));
    }

    @Test
    public void openDeclarationIsHandledOnceReasonAndPlanAreGiven() {
        FaultDeclareActivity list = declarations(PLANT4, PLANT4_PW);
        DeclareDetailActivity handled = detail(list, "进水格栅堵塞");
        assertEquals("已处理", text(handled, R.id.tv_status));
        // A handled declaration hides its save button.
        assertFalse(shown(handled.findViewById(R.id.bt_save)));

        DeclareDetailActivity d = detail(list, "加药泵漏液");
        assertEquals("未处理", text(d, R.id.tv_status));
        // Saving without a reason is refused. Once a reason and a method are typed, the save
        // succeeds and the declaration is handled.
        click(d, R.id.bt_save, "故障原因不能为空");
        type(d, R.id.et_reason, "接口密封老化");
        type(d, R.id.et_method, "更换密封圈");
        click(d, R.id.bt_save, "故障处理提交成功");
        FaultDeclareActivity after = declarations(PLANT4, PLANT4_PW);
        // The status column is read at the title's row index, so both column lists must keep the
        // same row order.
        int row = titles(after).indexOf("加药泵漏液");
        assertEquals("已处理", rows(after.findViewById(R.id.lv_fault_declare), R.id.tv_fault_status).get(row));
    }
}
