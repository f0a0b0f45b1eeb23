package com.garrilor.calendar;

import android.view.View;

/**
 * position is the raw pager index, where Integer.MAX_VALUE / 2 is the starting page.
 */
public interface OnPageSelectedListener {

    /**
     * 页面被选中时回调
     *
     * @param firstDateView 当前被选中的月视图或周视图
     * @param position      当前被选择的位置
     */
    public void onPageSelected(View firstDateView, int position);

}
