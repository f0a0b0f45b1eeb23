/*
 * Draws one horizontal bar row: a coloured block starting at a fixed left margin, a value text
 * ending barValueMarginRight before the block's right end, and a description text placed after the
 * block. The caller supplies data and style through setters and then calls draw. draw waits for a
 * layout pass so the row's real width is known, and only then creates the three child views. They
 * are created in a fixed order because both text positions depend on the bar length computed
 * first.
 */
package com.brinotia.v30.models.alarm.ui.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 构成条形布局的单个图表
 */

public class BarView extends RelativeLayout {

    private static final String TAG = "BarView";

    private Context c;

    // 条形的值
    private int value;
    // 条形实际占据屏幕的宽度
    private int barWidth;
    // 条形的最大值
    private int maxValue;
    // 图标的实际宽度
    private int width;

    // 图标的文字
    private String barValue;
    private String barDes;

    // 2个文字的大小
    private float barValueSize = 5;
    private float barDesSize = 5;

    // 三个颜色
    private int barColor = Color.RED;
    private int barValueColor = Color.GRAY;
    private int barDesColor = Color.GRAY;

    // 条形的最大值右方据父布局的距离
    private int barMaxMarginRight = 200;
    // 条形的最小值左方据父布局的距离
    private int barMinMarginLeft = 50;

    // 文字距离条形的距离
    private int barValueMarginRight = 10;
    private int barDesMarginLeft = 10;

    public BarView(Context context){
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No drawing of its own; the bar and both texts are child views.
        setWillNotDraw(true);
        init(context);
    }

    private void init(Context context){
        c = context;
    }

    /**
     * 设置bar基本数据
     *
     * @param value
     * @param maxValue
     */
    public void setData(int value, int maxValue){
        // maxValue is the scale: a bar whose value equals it spans the whole width left between
        // the two outer margins.
        this.value = value;
        this.maxValue = maxValue;
    }

    /**
     * 设置bar中的文字
     *
     * @param barValue
     */
    public void setBarValue(String barValue){
        this.barValue = barValue;
    }

    /**
     * 设置bar右边描述文字
     * @param barDes
     */
    public void setBarDes(String barDes){
        this.barDes = barDes;
    }

    /**
     * 绘制出bar及文字
     */
    public void draw(){

        // getWidth is zero until the row has been laid out, so building the children is deferred
        // to this layout callback. Setters called after draw but before that pass still take
        // effect.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //这里一定要删除，否则又多次回调了
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取组件的宽度
                width = getWidth();
                // drawBar must run first because it sets barWidth, which both text positions use.
                drawBar();
                drawValue();
                drawDes();
            }
        });
    }



    /**
     * 绘制右方描述文字
     */
    private void drawDes(){
        TextView tv = new TextView(c);
        tv.setText(barDes);
        // The size is applied as raw pixels, not scaled units.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, barDesSize);
        tv.setTextColor(barDesColor);
        tv.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The text starts after the bar's end. With a left margin of 50, a bar length of 235 and a
        // gap of 10, the text begins at x = 295.
        params.leftMargin = barMinMarginLeft + barWidth + barDesMarginLeft;

        addView(tv, params);
    }

    /**
     * 绘制右方文字
     */
    private void drawValue(){
        TextView tv = new TextView(c);
        tv.setText(barValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, barValueSize);
        tv.setTextColor(barValueColor);
        tv.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The text is anchored to the right edge, so its right margin decides where the text ends.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The text ends at width minus this margin, which equals barMinMarginLeft + barWidth −
        // barValueMarginRight. With width 720, bar 235, left margin 50 and gap 10, the margin is
        // 445 and the text ends at 275, ten pixels before the bar's end at 285.
        params.rightMargin = width - barWidth - barMinMarginLeft + barValueMarginRight;

        addView(tv, params);
    }

    /**
     * 画出一个bar
     */
    private void drawBar(){

        // The length is the value's share of the span left after both outer margins. Value 30 of
        // max 60 in a 720-wide row with margins 200 and 50 gives 0.5 × 470 = 235; the cast
        // truncates any fraction toward zero.
        barWidth = (int) ((value*1.0/maxValue)*(width - barMaxMarginRight - barMinMarginLeft));
        View bar = new View(c);
        bar.setBackgroundColor(barColor);

        LayoutParams params = new LayoutParams(barWidth, LayoutParams.MATCH_PARENT);
        // Every bar starts at the same x, so the bars line up on the left.
        params.leftMargin = barMinMarginLeft;

        addView(bar, params);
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
