/*
 * Drives the daily water-plant report through its UI. A plant login edits and saves today's text,
 * finds it at the top of the history list, submits it, and on reopening is offered approval. A
 * blank edit must not save, and a head-office login gets no bottom controls and a history that
 * ends after one page. The two private helpers open the report from the main screen and reach its
 * history through the toolbar. Each waits until the text or rows have loaded before any test reads
 * them.
 */
package com.brinotia.v30.report;

import static com.brinotia.v30.report.OperatingReportTest.tapOnceShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.report.v.ReportActivity;
import com.brinotia.v30.models.report.v.ReportDetailActivity;
import com.brinotia.v30.models.report.v.ReportHistoryListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 水厂日报: today's report, saving it, sending it on, and the history. */
public class DailyReportTest extends AppTestBase {

    /**
     * Opens the report from the main screen's function list and returns only once the message
     * field holds text, so later taps on the edit button act on a loaded report.
     */
    private static ReportActivity open(MainBindingActivity main) {
        ReportActivity report = openFunction(main, "水厂日报", ReportActivity.class);
        waitFor(() -> ((EditText) report.findViewById(R.id.et_msg)).getText().length() > 0);
        return report;
    }

    /**
     * Reaches the history through the toolbar entry 历史 and holds until the adapter has exactly the
     * expected rows and at least one row view is laid out, because callers read getChildAt(0).
     */
    private static ReportHistoryListActivity history(ReportActivity report, int rows) {
        tapOnceShown(report.findViewById(R.id.toolbar), "历史");
        ReportHistoryListActivity history = next(report, ReportHistoryListActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_report);
        waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return history;
    }

    @Test
    public void savedReportShowsInTheHistoryAndIsSentOnUntilApproved() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        ReportActivity report = open(main);
        assertEquals("送审", text(report, R.id.tv_next));
        // The edit button toggles: the first click makes the field editable and the second saves,
        // which is why it is clicked on both sides of setText.
        report.findViewById(R.id.tv_edit).performClick();
        ((EditText) report.findViewById(R.id.et_msg)).setText("进水2.6万吨,出水达标;设备正常。");
        report.findViewById(R.id.tv_edit).performClick();
        waitForToast("保存成功");

        ReportHistoryListActivity history = history(report, 3);
        View first = ((RecyclerView) history.findViewById(R.id.rv_report)).getChildAt(0);
        // The expected row title is built from the factory name and the test machine's date in
        // yyyy-MM-dd, so it is computed rather than fixed.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("第四净水厂" + today + "日报", text(first, R.id.tv_report_name));
        first.performClick();
        ReportDetailActivity detail = next(history, ReportDetailActivity.class);
        // The detail shows the saved text split after each comma and semicolon, with CRLF ending
        // every piece including the last, so the three clauses come back as three lines.
        assertEquals("进水2.6万吨,\r\n出水达标;\r\n设备正常。\r\n", text(detail, R.id.et_msg));

        // Submitting through tv_next, labelled 送审, finishes the report; reopening it as the same
        // login then offers 通过, and that click also finishes the screen.
        report.findViewById(R.id.tv_next).performClick();
        waitForToast("提交成功");
        assertTrue(report.isFinishing());
        ReportActivity again = open(main);
        assertEquals("通过", text(again, R.id.tv_next));
        again.findViewById(R.id.tv_next).performClick();
        waitFor(again::isFinishing);
        // Still three rows after approval, so approving changes the first row's status instead of
        // adding a row.
        history = history(open(main), 3);
        first = ((RecyclerView) history.findViewById(R.id.rv_report)).getChildAt(0);
        assertEquals("已审批", text(first, R.id.tv_status));
        first.performClick();
        assertEquals("进水2.6万吨,\r\n出水达标;\r\n设备正常。\r\n", text(next(history, ReportDetailActivity.class), R.id.et_msg));
    }

    @Test
    public void emptyTextIsNotSaved() {
        ReportActivity report = open(logIn("wangwu", "Plant#4"));
        // The toast count is taken first so the last check shows that the blank save raised no
        // toast at all, neither success nor error.
        int toasts = ShadowToast.shownToastCount();
        report.findViewById(R.id.tv_edit).performClick();
        ((EditText) report.findViewById(R.id.et_msg)).setText("  ");
        report.findViewById(R.id.tv_edit).performClick();
        // An always-true condition here only gives the second click's work a chance to run before
        // the state is read.
        waitFor(() -> true);
        assertEquals("编辑", text(report, R.id.tv_edit));
        // Text of spaces counts as empty: the field returns to disabled and the button to 编辑, as
        // if nothing had been saved.
        assertFalse(report.findViewById(R.id.et_msg).isEnabled());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void headOfficeOnlyReadsAndHistoryPagesEnd() {
        ReportActivity report = open(logIn("zhangsan", "Water@2024"));
        // The head-office login can read the report, but the bottom bar holding the edit and
        // submit buttons is GONE.
        assertEquals(View.GONE, report.findViewById(R.id.rl_bottom_control).getVisibility());

        ReportHistoryListActivity history = history(report, 1);
        // Pulling up asks for another page; with one row in all, the app answers 没有更多数据了 and the
        // adapter keeps its single row.
        pullUp(history.findViewById(R.id.smart_refresh_latout));
        waitForToast("没有更多数据了");
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rv_report)).getAdapter().getItemCount());
    }
}
