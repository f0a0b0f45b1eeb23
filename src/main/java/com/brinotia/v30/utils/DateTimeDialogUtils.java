/*
 * Shows a spinner-style date picker with confirm and cancel buttons and reports the choice through
 * OnDatePickerListener, turning the caller's 1-12 month into the picker's 0-11 and back. The
 * returned MyDatePickerDialog is already showing; calling setDayGone on it afterwards hides the
 * day column so only year and month are picked.
 */
package com.brinotia.v30.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 日期选择对话框
 */
public class DateTimeDialogUtils {

    /**
     * 显示滚轮样式的日期选择框
     *
     * @param cancelable 点击外部或返回键能否关闭
     * @param title      标题，空字符串时不显示
     * @param month      1-12
     * @param listener   确定时回调选中的年、月(1-12)、日，取消时回调onCancel
     * @return 已显示的对话框，只选年月时再调用{@link MyDatePickerDialog#setDayGone()}
     */
    public static MyDatePickerDialog showDatePickerDialog(Context context, boolean cancelable, String title,
                                                          int year, int month, int day,
                                                          final OnDatePickerListener listener) {
        // DatePicker counts months from 0.
        final MyDatePickerDialog dialog = new MyDatePickerDialog(context, year, month - 1, day);
        dialog.setCancelable(cancelable);
        dialog.setTitle(title);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, which) -> {
            DatePicker picker = dialog.getDatePicker();
            // Reads the spinners as they are shown now.
            picker.clearFocus();
            // Adding 1 turns the picker's month back into 1-12, e.g. a picked March reads 2 and is
            // reported as 3.
            listener.onConfirm(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        });
        // The listener hears of a cancel only through this button; no cancel listener is set for
        // the back key or an outside touch.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> listener.onCancel());
        dialog.show();
        return dialog;
    }

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }

    public static class MyDatePickerDialog extends DatePickerDialog {

        MyDatePickerDialog(Context context, int year, int monthOfYear, int dayOfMonth) {
            // The holo theme gives the spinner picker, whose day column can be hidden.
            super(context, AlertDialog.THEME_HOLO_LIGHT, null, year, monthOfYear, dayOfMonth);
        }

        /**
         * 隐藏"日"，只选择年月
         */
        public void setDayGone() {
            // The day column is looked up by the platform's id name; if no view is found, nothing
            // changes.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = getDatePicker().findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }
}
