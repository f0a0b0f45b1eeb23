/*
 * Publishes a notice as the head-office user, checking that the title is required before the
 * company and the content, and then checks that the plant user sees the notice in the first row of
 * its notice list. The company is chosen in a dialog whose list fills only after the factories
 * have loaded.
 */
package com.brinotia.v30.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.releasenotices.v.SendNoticeActivity;
import com.brinotia.v30.models.topmenu.v.NoticeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SendNoticeTest extends AppTestBase {

    @Test
    public void sentNoticeShowsInTheChosenFactorysNotices() {
        SendNoticeActivity s = openFunction("zhangsan", "Water@2024", "发布公告", SendNoticeActivity.class);

        s.findViewById(R.id.bt_send).performClick();
        assertEquals("标题不能为空,请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_title)).setText("加药间检修通知");
        s.findViewById(R.id.bt_send).performClick();
        assertEquals("标题不能为空,请选择项目公司", ShadowToast.getTextOfLatestToast());

        // the company list opens once the factories have arrived
        TextView company = s.findViewById(R.id.tv_project_company);
        waitFor(() -> {
            // Taps the company field only while no dialog is showing, so repeated polls do not
            // open extra dialogs before the factories arrive.
            if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) company.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        RecyclerView factories = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> find(factories, "第四净水厂") != null);
        tap(find(factories, "第四净水厂"));
        assertEquals("第四净水厂", company.getText().toString());

        ((EditText) s.findViewById(R.id.et_content)).setText("12月19日加药间停机检修。");
        s.findViewById(R.id.bt_send).performClick();
        waitForToast("发布成功");
        // A successful send closes the screen.
        assertTrue(s.isFinishing());

        MainBindingActivity plant = logIn("wangwu", "Plant#4");
        NoticeActivity.actionStart(plant);
        NoticeActivity notices = next(plant, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("加药间检修通知", text(list.getChildAt(0), R.id.tv_notice_name));
    }
}
