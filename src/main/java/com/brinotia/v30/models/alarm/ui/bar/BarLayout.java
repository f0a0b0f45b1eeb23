/*
 * Builds a vertical stack of horizontal bars from a list of BarBean items. setBarData clears the
 * old rows, finds the largest value to use as the shared scale, and adds one BarView row per item.
 * Each bar's length is its value relative to that maximum. Sizes, colours and margins held here
 * are copied into each BarView when it is created, so these setters only affect rows built by a
 * later setBarData call.
 */
package com.brinotia.v30.models.alarm.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 条形布局
 */

public class BarLayout extends LinearLayout {

    private Context c;

    // 条形图数据
    private List<BarBean> bars = new ArrayList<>();

    // 每个条形的宽度
    private int barWidth = 50;
    // 条形间的间隔
    private int barInterval = 50;

    // 2个文字的大小
    private float barValueSize = 5;
    private float barDesSize = 5;

    // 三个颜色,条形的颜色，文字的颜色
    private int barColor = Color.RED;
    private int barValueColor = Color.GRAY;
    private int barDesColor = Color.GRAY;

    // 条形的最大值
    private int maxValue;

    // 条形的最大值右方据父布局的距离
    private int barMaxMarginRight = 200;
    // 条形的最小值左方据父布局的距离
    private int barMinMarginLeft = 50;

    // 文字距离条形的距离
    private int barValueMarginRight = 0;
    private int barDesMarginLeft = 0;

    public BarLayout(Context context) {
        this(context, null);
    }

    public BarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout does no drawing of its own; every visible part is a child view.
        setWillNotDraw(true);
        init(context);
    }

    /**
     * 初始化基本信息
     *
     * @param context
     */
    private void init(Context context){
        c = context;
        // Rows are stacked top to bottom in list order.
        setOrientation(VERTICAL);
    }

    /**
     * 初始化图表
     */
    private void drawBars(){
        for (int i = 0; i < bars.size(); i++) {
            // Every row is scaled against the same maxValue computed in setBarData.
            addBar(bars.get(i), maxValue);
        }
    }

    /**
     * 添加一个条形图
     *
     * @param bar
     */
    private void addBar(BarBean bar, int maxValue){
        // The row copies this layout's current style fields, so changing them afterwards does not
        // reach a row that was already added.
        BarView barView = new BarView(c);
        // 添加数据值
        barView.setData(bar.value, maxValue);
        // 设置文字
        barView.setBarValue(bar.barValue);
        barView.setBarDes(bar.barDes);
        // 设置大小
        barView.setBarValueSize(barValueSize);
        barView.setBarDesSize(barDesSize);
        // 设置颜色
        barView.setBarColor(barColor);
        barView.setBarValueColor(barValueColor);
        barView.setBarDesColor(barDesColor);
        // 设置间距
        barView.setBarMaxMarginRight(barMaxMarginRight);
        barView.setBarMinMarginLeft(barMinMarginLeft);
        barView.setBarValueMarginRight(barValueMarginRight);
        barView.setBarDesMarginLeft(barDesMarginLeft);
        // 绘制图表
        barView.draw();

        // Each row is barWidth tall and fills the layout's width, which BarView needs because it
        // scales its bar from its own measured width.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barWidth);
        // The interval is split between neighbours. With 50, each row gets 25 above and 25 below,
        // which gives 50 between rows. With an odd value such as 51, integer division drops the
        // remainder and leaves 50.
        params.topMargin = barInterval/2;
        params.bottomMargin = barInterval/2;

        addView(barView, params);
    }

    public BarLayout setBarData(List<BarBean> barData){
        // 清空之前的数据
        removeAllViews();
        // Old rows and data are dropped first. A null list would throw from addAll after this
        // clearing has already happened.
        bars.clear();
        // Starts at 0, so it stays 0 when the list is empty or no value is above 0.
        maxValue = 0;

        bars.addAll(barData);
        // 计算出最大的数，作为显示的条形的基准
        for (int i = 0; i < bars.size(); i++) {
            BarBean bar = bars.get(i);
            // The strict comparison keeps the first of several equal maximums. For values 3, 8 and
            // 5 the scale becomes 8.
            if(bar.value > maxValue){
                maxValue = bar.value;
            }
        }

        // 画图表
        drawBars();
        // Returns the layout for call chaining.
        return this;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setBarInterval(int barInterval) {
        this.barInterval = barInterval;
    }

    public void setBarValueSize(float barValueSize) {
        this.barValueSize = barValueSize;
    }

    public void setBarDesSize(float barDesSize) {
        this.barDesSize = barDesSize;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setBarValueColor(int barValueColor) {
        this.barValueColor = barValueColor;
    }

    public void setBarDesColor(int barDesColor) {
        this.barDesColor = barDesColor;
    }

    public void setBarMaxMarginRight(int barMaxMarginRight) {
        this.barMaxMarginRight = barMaxMarginRight;
    }

    public void setBarMinMarginLeft(int barMinMarginLeft) {
        this.barMinMarginLeft = barMinMarginLeft;
    }

    public void setBarValueMarginRight(int barValueMarginRight) {
        this.barValueMarginRight = barValueMarginRight;
    }

    public void setBarDesMarginLeft(int barDesMarginLeft) {
        this.barDesMarginLeft = barDesMarginLeft;
    }

}
