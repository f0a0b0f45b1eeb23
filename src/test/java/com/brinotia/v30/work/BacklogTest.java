/*
 * Runs the work tab's approval backlog end to end: a signed approval, rejections back one step or
 * to the start, and a return to the list after paging. Tests open a report from the backlog list
 * and act on the examine screen and its dialogs. They then check the toasts and the backlog and
 * uploads tables read through Work, where report finds a report by name. Activity results between
 * the preview, signature and examine screens are passed on by hand, from preview to signature to
 * examine.
 */
package com.brinotia.v30.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.topmenu.v.AllFlowActivity;
import com.brinotia.v30.models.topmenu.v.BacklogActivity;
import com.brinotia.v30.models.topmenu.v.ExamineActivity;
import com.brinotia.v30.models.topmenu.v.PreviewActivity;
import com.brinotia.v30.models.topmenu.v.SignatureActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Work;

public class BacklogTest extends WorkTestBase {

    @Test
    public void signedPassTakesTheReportOffTheBacklog() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        ExamineActivity examine = examine(main, "第四净水厂运行日报");
        examine.findViewById(R.id.bt_pass).performClick();
        SignatureActivity sign = next(examine, SignatureActivity.class);
        // Confirming an empty signature pad is refused with a toast before any stroke is drawn.
        sign.findViewById(R.id.bt_ok).performClick();
        waitForToast("没有识别出文字");

        View pad = sign.findViewById(R.id.signature);
        // Draws one stroke sharing down time t: down at (40, 60), a move at t + 50 to (120, 90),
        // and up at t + 100 at (200, 70).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 70, 0));
        sign.findViewById(R.id.bt_ok).performClick();
        PreviewActivity preview = next(sign, PreviewActivity.class);
        preview.findViewById(R.id.tv_right).performClick();
        waitFor(preview::isFinishing);

        // receiveResult hands each result on by hand. The preview's result goes to the signature
        // screen, which then finishes. The signature's result goes to the examine screen, which
        // finishes with the success toast.
        shadowOf(sign).receiveResult(new Intent(sign, PreviewActivity.class), Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertTrue(sign.isFinishing());
        shadowOf(examine).receiveResult(new Intent(examine, SignatureActivity.class), Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        waitFor(examine::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());

        // The report is marked done with two signatures, and the newest upload is a PNG named
        // Signature_ followed by digits. The backlog no longer lists the report.
        JsonObject report = report("第四净水厂运行日报");
        assertTrue(report.has("done"));
        assertEquals(2, report.getAsJsonArray("signatures").size());
        JsonObject upload = Work.table("uploads").get(Work.table("uploads").size() - 1).getAsJsonObject();
        assertTrue(upload.get("name").getAsString().matches("Signature_\\d+\\.png"));
        assertTrue(upload.get("png").getAsBoolean());
        assertFalse(texts(backlog(main)).contains("第四净水厂运行日报"));
    }

    @Test
    public void rejectsSendTheReportBackAStepOrToTheStart() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        ExamineActivity examine = examine(main, "第四净水厂化验日报");
        examine.findViewById(R.id.rl_flow).performClick();
        // The flow panel shows two heads for the report's reviewing roles and hides the third. The
        // full flow lists each role followed by its action in brackets.
        waitFor(() -> examine.findViewById(R.id.tv_head2) != null);
        assertEquals("运行班长", text(examine, R.id.tv_head1));
        assertEquals("运营主管", text(examine, R.id.tv_head2));
        assertEquals(View.INVISIBLE, examine.findViewById(R.id.tv_head3).getVisibility());
        examine.findViewById(R.id.tv_all_flow).performClick();
        List<String> nodes = texts(next(examine, AllFlowActivity.class).findViewById(R.id.lv_all_flow));
        assertEquals(Arrays.asList("化验员", "(填报)", "运行班长", "(审核)", "运营主管", "(审批)"), nodes);

        // The first reject goes back one step with a reason, and the second goes to the start with
        // an empty reason. Both reports leave this user's backlog, and the second report's current
        // node becomes 0.
        reject(examine, "驳回上一步", "化验数据与在线仪表不符");
        reject(examine(main, "第三净水厂化验日报"), "驳回最初", "");
        List<String> left = texts(backlog(main));
        assertFalse(left.contains("第四净水厂化验日报"));
        assertFalse(left.contains("第三净水厂化验日报"));
        assertEquals("0", report("第三净水厂化验日报").get("currentNode").getAsString());

        // The plant user sees the first report again. In the texts, the rejected label comes just
        // before the report's name, so it is read at row - 1. The given reason is stored as
        // cutReason.
        RecyclerView wangwu = backlog(logIn("wangwu", "Plant#4"));
        int row = texts(wangwu).indexOf("第四净水厂化验日报");
        assertEquals("被驳回", texts(wangwu).get(row - 1));
        assertEquals("化验数据与在线仪表不符", report("第四净水厂化验日报").get("cutReason").getAsString());
    }

    @Test
    public void returningFromAReportListsTheFirstPageAgain() {
        MainBindingActivity main = logIn(PLANT4, PLANT4_PW);
        workTab(main).getBinding().rlBacklog.performClick();
        ActivityController<BacklogActivity> screen = nextController(main, BacklogActivity.class);
        RecyclerView rv = rows(screen.get(), R.id.rv_backlog_content);
        List<String> shown = texts(rv);
        // Paging up until the no-more-data toast is tried first. After a report is opened and the
        // list screen is paused and resumed, it must show the same texts as before the pull.
        pullUp(screen.get().findViewById(R.id.smart_backlog_laytout));
        waitForToast("没有更多数据！");
        tap(rv.getChildAt(0).findViewById(R.id.rl_item));
        next(screen.get(), ExamineActivity.class);
        screen.pause().resume();
        settle();
        assertTrue(rv.isShown());
        assertEquals(shown, texts(rv));
    }

    private static void reject(ExamineActivity examine, String how, String reason) {
        // Rejecting opens a choice dialog whose option is tapped by its text. The reason dialog
        // then becomes the latest dialog, so it is fetched only after that tap.
        examine.findViewById(R.id.bt_reject).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), how);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message)).setText(reason);
        dialog.findViewById(R.id.yes).performClick();
        waitFor(examine::isFinishing);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView backlog(MainBindingActivity main) {
        workTab(main).getBinding().rlBacklog.performClick();
        // Each call clicks the backlog entry again and takes the backlog screen it started, so
        // every caller gets freshly loaded rows.
        return rows(next(main, BacklogActivity.class), R.id.rv_backlog_content);
    }

    private static ExamineActivity examine(MainBindingActivity main, String report) {
        RecyclerView rv = backlog(main);
        tap(rv, report);
        // The list's context is the backlog screen, which is the activity that starts the examine
        // screen.
        return next((Activity) rv.getContext(), ExamineActivity.class);
    }

    /**
     * Scans the backlog table for the first entry with that reportName, and returns null when none
     * matches.
     */
    private static JsonObject report(String name) {
        for (JsonElement e : Work.table("backlog")) {
            if (e.getAsJsonObject().get("reportName").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }
}
