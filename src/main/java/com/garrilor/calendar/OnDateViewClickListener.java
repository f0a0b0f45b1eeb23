package com.garrilor.calendar;

import android.view.View;

import com.garrilor.calendar.bean.DateBean;

/**
 * Receives the clicked cell view and the same bean used to build that cell.
 */
public interface OnDateViewClickListener {

    /**
     * @param dateView 当前被点击的view
     * @param date     view对应数据类
     */
    public void onDateViewClick(View dateView, DateBean date);
}
