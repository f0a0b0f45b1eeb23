package com.garrilor.calendar;

import android.view.View;

import com.garrilor.calendar.bean.DateBean;

/**
 * The caller adds the returned view to its own layout; the adapter must not add it.
 */
public interface DateViewAdapter {

    /**
     * @param convertView 当前的月视图或周视图
     * @param date        数据javabean
     * @return 日期对应的view
     */
    public View getDateView(View convertView, DateBean date);

}
