/*
 * Tests the dosing form entry: its record list, filling and submitting a new form with number
 * checks and a date picker, reading a submitted record back, and a factory that starts with no
 * forms. forms opens the entry and waits for the list's first row. Results are read by opening the
 * list again after the form has finished.
 */
package com.brinotia.v30.filldata;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;
import com.brinotia.v30.models.filldata.v.NewFormActivity;
import com.brinotia.v30.models.filldata.v.NewTypeFillActivity;
import com.brinotia.v30.models.filldata.v.NewTypeFillRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NewTypeFormTest extends FillDataTestBase {

    /**
     * Waits for at least one laid-out row, so it only suits a factory whose list is not empty;
     * empty factories are opened with openEntry instead.
     */
    private static NewTypeFillActivity forms(FillDataListActivity entries) {
        NewTypeFillActivity forms = openEntry(entries, "药剂投加", NewTypeFillActivity.class);
        ListView lv = forms.findViewById(R.id.lv_new_fill_list);
        waitFor(() -> lv.getChildCount() > 0);
        return forms;
    }

    @Test
    public void submittedFormShowsInItsRecords() {
        FillDataListActivity entries = entryList("zhangsan", "Water@2024");
        NewTypeFillActivity forms = forms(entries);
        ListView lv = forms.findViewById(R.id.lv_new_fill_list);
        // Two earlier records, each shown as name, status and date in that order.
        assertEquals(Arrays.asList("三厂药剂投加", "已提交", "2024-05-06", "三厂药剂投加", "已提交", "2024-05-05"), texts(lv));

        forms.findViewById(R.id.bt_submit).performClick();
        NewFormActivity form = next(forms, NewFormActivity.class);
        RecyclerView rv = form.findViewById(R.id.rv_new_form);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date row defaults to today in yyyy-MM-dd, the same string later checked on the new
        // record.
        assertEquals(Arrays.asList("日期 :", today), row(rv, 0));
        // A comma is not taken as a decimal mark and raises the number toast, so the value is
        // retyped with a point.
        type(rv, "PAC", "2,5");
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        type(rv, "PAC", "2.5");
        type(rv, "PAM", "0.4");
        // a date picked while PAM keeps its focus, then PAM corrected
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_fill_data).performClick();
        // The picker is confirmed as shown, then PAM is retyped; the record read back must hold
        // 0.5, not 0.4.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_btnSubmit).performClick();
        type(rv, "PAM", "0.5");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        NewTypeFillActivity again = forms(entries);
        ListView lv2 = again.findViewById(R.id.lv_new_fill_list);
        // The newest record comes first, so the first three texts are the new form's name, status
        // and today's date.
        assertEquals(Arrays.asList("三厂药剂投加", "已提交", today), texts(lv2).subList(0, 3));
        lv2.performItemClick(null, 0, 0);
        NewTypeFillRecordActivity record = next(again, NewTypeFillRecordActivity.class);
        RecyclerView rows = record.findViewById(R.id.rv_new_form);
        // The record screen shows captions without the colon used on the form, each followed by
        // the value as submitted.
        assertEquals(Arrays.asList("日期", today), row(rows, 0));
        assertEquals(Arrays.asList("PAC投加量", "2.5"), row(rows, 1));
        assertEquals(Arrays.asList("PAM投加量", "0.5"), row(rows, 2));
    }

    @Test
    public void otherFactoryHasNoFormsUntilItsOwnUserFillsOne() {
        NewTypeFillActivity other = forms(entryList("zhangsan", "Water@2024"));
        other.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第四净水厂");
        // Switching the first account to 第四净水厂 loads an empty list: a toast reports no more data,
        // and the empty view shows its message and an add button.
        waitForToast("暂无更多数据");
        waitFor(() -> texts(other.findViewById(R.id.ll_cvs)).equals(Arrays.asList("暂无数据", "新增填报")));

        // The plant account also starts with an empty list, so it is opened without the forms
        // helper, which would wait for a row.
        NewTypeFillActivity forms = openEntry(entryList(PLANT4, PLANT4_PW), "药剂投加", NewTypeFillActivity.class);
        waitFor(() -> texts(forms.findViewById(R.id.ll_cvs)).equals(Arrays.asList("暂无数据", "新增填报")));
        forms.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        List<String> offered = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The chooser lists a prompt and exactly one factory, the plant account's own.
        assertEquals(2, offered.size());
        assertEquals("请选择厂", offered.get(0));
        // An entry made after picking his one factory is listed under it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offered.get(1));
        forms.findViewById(R.id.bt_submit).performClick();
        NewFormActivity form = next(forms, NewFormActivity.class);
        RecyclerView rv = form.findViewById(R.id.rv_new_form);
        waitFor(() -> rv.getChildCount() > 1);
        type(rv, "PAC", "2.5");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(form::isFinishing);
        // Picking the same factory again reloads the list, which must now hold just the new
        // record.
        forms.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offered.get(1));
        waitFor(() -> ((ListView) forms.findViewById(R.id.lv_new_fill_list)).getChildCount() == 1);
    }
}
