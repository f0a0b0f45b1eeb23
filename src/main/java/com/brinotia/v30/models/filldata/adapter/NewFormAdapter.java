/*
 * Builds an entry form whose rows pair a field label with an editable value, and gathers the
 * values into a map keyed by field code. One shared TextWatcher is attached to a row only while
 * that row is on screen. It writes into the row that last gained focus, tracked in etFocusPos,
 * after checking that the text is a number or a date. The "dayTime" row cannot be typed into;
 * tapping it opens a date picker limited to days up to today, and the chosen day is kept so later
 * binds show it. getFillData returns the live map, whose values are also mirrored into each row's
 * bean.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.NewFillDataListBean;
import com.brinotia.v30.models.filldata.v.NewFormActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填报适配器
 */

public class NewFormAdapter extends RecyclerView.Adapter<NewFormAdapter.ViewHolder> {

    private final NewFormActivity context;
    private List<NewFillDataListBean.ListBean> data;
    /**
     * Field code to value. It is written by valid typing, by binding the dayTime row and by the
     * date picker, and keeps first-insert order.
     */
    private Map<String, String> map = new LinkedHashMap<>();
    /**
     * Adapter position of the last focused row, -1 before any focus. The shared watcher writes
     * there, not necessarily into the row whose text changed.
     */
    private int etFocusPos = -1;
    private final InputMethodManager inputMethodManager;
    /**
     * Accepts an unsigned decimal: digits, an optional point, then optional digits. So "12", "12."
     * and "0.5" match, while "-3" and "1e5" do not.
     */
    private Pattern pattern = Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");

    public NewFormAdapter(NewFormActivity context, List<NewFillDataListBean.ListBean> data) {
        this.context = context;
        this.data = data;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    public Map<String, String> getFillData() {
        return map;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inspect_fill_data, viewGroup, false);
        //获取当前系统时间 年 月 日
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d1 = new java.util.Date(timeMillis);
        // Today's day in yyyy-MM-dd form, refreshed each time a holder is created. The dayTime row
        // shows it until a day is picked.
        format = sf.format(d1);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) return;
            String s1 = s.toString().trim();

            //正则验证数字
            Matcher matcher = pattern.matcher(s1);
            boolean isDay = Pattern.matches(patternDay, s1);
            L.e("内容：" + s1 + "日期：" + isDay);
            // An empty field is stored as an empty string. Invalid text only shows a toast: the
            // map and bean keep their last valid value while the field still shows the rejected
            // text.
            if (matcher.matches() || isDay || s1.equals("")) {
                NewFillDataListBean.ListBean listBean = data.get(etFocusPos);
                map.put(listBean.getZd(), s.toString().trim());
                listBean.setData(s.toString().trim());
            } else {
                T.showToast(context, "请输入正确的数字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Four digits, a separator, one or two digits, the same separator again through \1, then one
     * or two digits. The unescaped dot lets any single character act as the separator, but both
     * separators must be the same.
     */
    private String patternDay = "\\d{4}(\\-|\\/|.)\\d{1,2}\\1\\d{1,2}";
    private String format;
    /**
     * Day chosen in the picker, null until one is picked. It survives rebinds of the dayTime row,
     * so the row does not fall back to today.
     */
    private String pickedDay;
    int dayTimePosition;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Removing the watcher before the setText calls keeps the bound value from being validated
        // and written into the row at etFocusPos.
        if (holder.fillData.getTag() instanceof TextWatcher) {
            holder.fillData.removeTextChangedListener((TextWatcher) holder.fillData.getTag());
        }
        final NewFillDataListBean.ListBean listBean = data.get(position);
        holder.fillName.setText(listBean.getZdsm() + " :");
        holder.fillData.setText(listBean.getData());
        L.e("onBindViewHolder: " + position + "," + listBean.getZdsm() + ":" + listBean.getData());
        // The dayTime row shows today until a date is picked, and overwrites the bean. It cannot be
        // typed in; the date comes only from the picker.
        if ("dayTime".equals(listBean.getZd())) {
            dayTimePosition = position;
            String day = pickedDay != null ? pickedDay : format;
            listBean.setData(day);
            map.put(listBean.getZd(), day);
            holder.fillData.setText(day);
            holder.fillData.setCursorVisible(false);
            holder.fillData.setFocusable(false);
            holder.fillData.setFocusableInTouchMode(false);
            holder.fillData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("时间点击了...");
                    context.hideSoftKeyboard();
                    selectTime(holder.fillData, listBean);
                }
            });
        } else {
            // A recycled holder may have shown the dayTime row, so its click handler is cleared
            // and focus and cursor are restored.
            holder.fillData.setOnClickListener(null);
            holder.fillData.setCursorVisible(true);
            holder.fillData.setFocusable(true);
            holder.fillData.setFocusableInTouchMode(true);
        }

        holder.fillData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Recorded on focus because the shared watcher cannot tell which EditText
                    // changed and relies on this position to pick the row.
                    etFocusPos = holder.getAdapterPosition();
                    L.e("etFocusPos：" + etFocusPos);
                }

            }
        });
        holder.fillData.setTag(textWatcher);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Off-screen rows lose the watcher and focus, so recycling them does not feed their text
        // into the focused row. The keyboard is hidden only when the focused row is the one
        // leaving the screen.
        holder.fillData.removeTextChangedListener(textWatcher);
        holder.fillData.clearFocus();
        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(holder.fillData.getWindowToken(), 0);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.fillData.addTextChangedListener(textWatcher);
        // When the focused row scrolls back into view, focus is restored and the cursor is placed
        // after the text.
        if (etFocusPos == holder.getAdapterPosition()) {
            holder.fillData.requestFocus();
            //光标移动到最后
            holder.fillData.setSelection(holder.fillData.getText().length());
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView fillName;
        private EditText fillData;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            fillName = itemView.findViewById(R.id.tv_fill_name);
            fillData = itemView.findViewById(R.id.et_fill_data);
        }
    }

    /**
     * Opens a year, month and day picker ranging from the start below up to today. Today is found
     * by formatting the current time and splitting it on "-" into three integers.
     */
    private void selectTime(final EditText fillData, final NewFillDataListBean.ListBean listBean) {
        long timeMillis = System.currentTimeMillis();
        java.util.Date date = new java.util.Date(timeMillis);
        String time = getTime(date);
        String[] rightTime = time.split("-");
        int year = Integer.parseInt(rightTime[0]);
        int month = Integer.parseInt(rightTime[1]);
        int day = Integer.parseInt(rightTime[2]);
        //选中的日期范围
        Calendar startData = Calendar.getInstance();
        // Calendar months are zero-based, so this start is the first of January 2000. Both ends
        // keep the current time of day.
        startData.set(2000, 0, 1);
        Calendar endData = Calendar.getInstance();
        // Subtracting one converts the 1-based formatted month to Calendar's 0-based month.
        endData.set(year, month - 1, day);
        L.e("年=" + year + "月=" + month + "日=" + day);
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {//选中事件回调
                // The watcher is lifted around setText so the picked day skips validation and
                // skips the etFocusPos write, which could target another row. The value is then
                // stored directly for this row.
                fillData.removeTextChangedListener(textWatcher);
                fillData.setText(getTime(date));
                fillData.addTextChangedListener(textWatcher);
                pickedDay = getTime(date);
                map.put(listBean.getZd(), getTime(date));
                listBean.setData(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startData, endData)
                .build();
        // The picker opens on the current day.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private String getTime(java.util.Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
