package com.brinotia.v30.analysis;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.v.DataAnalysisActivity;
import com.github.mikephil.charting.charts.Chart;

import org.robolectric.shadows.ShadowDialog;

/** 数据分析 opened by the head office's zhangsan, who sees both plants, and worked by taps. */
abstract class AnalysisTestBase extends AppTestBase {
    protected DataAnalysisActivity screen;

    protected void open() {
        android.app.Activity main = logIn("zhangsan", "Water@2024");
        DataAnalysisActivity.actionStart(main);
        screen = next(main, DataAnalysisActivity.class);
        waitFor(() -> shownFragment(screen) != null);
    }

    /** Taps the fab, then a page's name in its menu. */
    protected <T extends Fragment> T page(int nameId, Class<T> page) {
        screen.findViewById(R.id.fab).performClick();
        screen.findViewById(nameId).performClick();
        waitFor(() -> page.isInstance(shownFragment(screen)));
        return page.cast(shownFragment(screen));
    }

    protected static String text(Fragment page, int id) {
        return text(page.getView(), id);
    }

    protected static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
    }

    protected static float y(Chart<?> chart, int set, int i) {
        return chart.getData().getDataSetByIndex(set).getEntryForIndex(i).getY();
    }

    /** The selector panel's query button (the panel folds), or with 1 its fold/unfold bar. */
    protected static void panel(Fragment page, int button) {
        ViewGroup csv = page.getView().findViewById(R.id.csv);
        ((ViewGroup) csv.getChildAt(csv.getChildCount() - 1)).getChildAt(button).performClick();
        waitFor(() -> true);
    }

    protected static void query(Fragment page) {
        panel(page, 0);
    }

    /** Taps the text (through its nearest tappable parent) in the latest dialog or popup. */
    protected static void pick(String text) {
        shows(text);
        tap(latest().getWindow().getDecorView(), text);
    }

    protected static void shows(String text) {
        waitFor(() -> showing(text));
    }

    protected static boolean showing(String text) {
        return latest() != null && latest().isShowing() && findShown(latest().getWindow().getDecorView(), text) != null;
    }

    protected static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens a date field's picker, sets the date and confirms. */
    protected static void setDate(Fragment page, int fieldId, org.joda.time.LocalDate date) {
        click(page, fieldId);
        DatePickerDialog dialog = (DatePickerDialog) latest();
        dialog.getDatePicker().updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }
}
