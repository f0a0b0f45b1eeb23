/*
 * Composite view that shows a SeekBar above a row of evenly spaced text labels and acts as a stop
 * selector. Setters store configuration and return the view for chaining. Nothing is built until
 * show() waits for the first layout pass, reads the measured width and creates the labels and the
 * bar, so every setter must be called before that pass. When the user lifts a finger, the progress
 * snaps to the nearest label and the listener receives that label's index, but only if it differs
 * from the last index reported.
 */
package com.brinotia.v30.models.curve.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrilor.common.utils.L;
import com.brinotia.v30.R;

public class CurveSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private Drawable mThumb;//游标Drawable
    private String[] mLabels = {"1", "2", "3"};//刻度
    private int mSpaceInSeekBarAndLabel = 0;//seekbar和label的距离
    private int labelsCount = 3;//刻度的个数
    private int mLabelSize = 6;//刻度的字体大小
    private int mLabelColor = 0;//标签文字颜色
    private int mHeight;//seekbar 的高度
    private OnSeekBarPositionListener mOnSeekBarPositionListener;
    private SeekBar seekBar;
    /**
     * Last index reported to the listener; it starts at -1 so the first release always reports,
     * even for index 0.
     */
    private int mPrePosition = -1;
    /**
     * Measured width captured in show(); it stays 0 until that layout callback runs.
     */
    private int width;
    private Context c;

    public CurveSeekBar(Context context) {
        this(context, null);
    }

    public CurveSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.c = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds the children once, from show()'s layout callback. The seek bar is added after the
     * label row but inserted at index 0, so it sits above the labels in this vertical layout.
     */
    private void initUI(){
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = mSpaceInSeekBarAndLabel;
        layout.setLayoutParams(params);
        for (String label : mLabels) {
            layout.addView(initLabel(label));
        }
        addView(layout);
        addView(initSeekBar(), 0);
    }

    /**
     * Each label gets width 0 and weight 1, so n labels each take exactly 1/n of the row and are
     * centred in equal slices.
     */
    private TextView initLabel(String label) {
        TextView tv = new TextView(c);
        tv.setText(label);
        tv.setTextColor(mLabelColor);
        tv.setTextSize(mLabelSize);
        tv.setGravity(Gravity.CENTER);
        //通过 LayoutParams 设置 layout_weight，让刻度平分宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        tv.setLayoutParams(params);
        return tv;
    }

    private SeekBar initSeekBar() {
        // Inflated against this view without attaching, so the bar is added only by initUI.
        seekBar = (SeekBar) LayoutInflater.from(c).inflate(R.layout.curve_layout_seekbar, this, false);
        //seekbar宽度为总宽度减去半个刻度间距
        int spaceEachLabel = width / labelsCount;
        LayoutParams layoutParams = new LayoutParams(width - spaceEachLabel / 2, LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(layoutParams);
        seekBar.setThumb(mThumb);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Snapping and reporting happen only on release and only when a listener is set; with no
     * listener the thumb stays wherever it was dropped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mOnSeekBarPositionListener != null) {
            int position = judgePosition(seekBar);
            // Dropping the thumb back on the label already reported fires nothing.
            if (position != mPrePosition) {
                mOnSeekBarPositionListener.positionNow(position);
                mPrePosition = position;
            }

        }
    }
    
    /**
     * Treats progress as 0..100 split into mLabels.length - 1 steps, so at least two labels are
     * needed; with one, the divisor is zero. With 5 labels: step 25, half 12, so index 2 covers
     * progress 38..62 and snaps it to 50. The bands meet, so only where 100 is not a multiple of
     * the step (3 labels: 83..100) does a progress fall in none; it returns 0 and leaves the thumb
     * unmoved.
     */
    private int judgePosition(SeekBar seekBar) {
        // Stays 0 when the progress falls in no band.
        int position = 0;
        int progress = seekBar.getProgress();
        int step = 100 / (mLabels.length - 1);
        int halfStep = step / 2;
        for (int i = 0; i < mLabels.length; i++) {
            if (progress >= i * step - halfStep && progress < (i + 1) * step - halfStep) {
                position = i;
                // This programmatic move calls onProgressChanged, which is empty, so it triggers
                // no further snapping.
                seekBar.setProgress(i * step);
                L.e("progress:" + progress + ", position:" + position);
                break;
            }
        }
        return position;
    }
    public CurveSeekBar setSeekBarHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * A null drawable is ignored, and any earlier thumb is kept.
     */
    public CurveSeekBar setThumb(Drawable mThumb) {
        if (mThumb == null) return this;
        this.mThumb = mThumb;
        return this;
    }


    /**
     * Also updates labelsCount, which initSeekBar uses to size the bar.
     */
    public CurveSeekBar setLabels(String[] mLabels) {
        if (mLabels == null) {
            throw new IllegalArgumentException("setmLabels()方法中的参数不能为空");
        }
        if (mLabels.length == 0) {
            throw new IllegalArgumentException("setmLabels()方法中的参数不能为空");
        }
        this.mLabels = mLabels;
        this.labelsCount = mLabels.length;
        return this;
    }

    /**
     * Clamps to 6..20: 15 is kept, 4 becomes 6 and 25 becomes 20. initLabel passes the value to
     * TextView.setTextSize, which reads it as sp.
     */
    public CurveSeekBar setLabelTextSize(int mLabelSize) {
        if (mLabelSize <= 6) {
            this.mLabelSize = 6;
            return this;
        } else if (mLabelSize >= 20) {
            this.mLabelSize = 20;
            return this;
        }
        this.mLabelSize = mLabelSize;
        return this;
    }

    public CurveSeekBar setLabelTextColor(int mLabelColor) {
        this.mLabelColor = mLabelColor;
        return this;
    }

    /**
     * Zero or negative values are ignored, which keeps the previous gap (0 by default).
     */
    public CurveSeekBar setSpaceInSeekBarAndLabel(int mSpaceInSeekBarAndLabel) {
        if (mSpaceInSeekBarAndLabel <= 0) return this;
        this.mSpaceInSeekBarAndLabel = mSpaceInSeekBarAndLabel;
        return this;
    }

    public CurveSeekBar setOnSeekBarPositionListener(OnSeekBarPositionListener mOnSeekBarPositionListener) {
        this.mOnSeekBarPositionListener = mOnSeekBarPositionListener;
        return this;
    }

    /**
     * Building is deferred because getWidth() is 0 before layout. The listener removes itself
     * first, because the views added in initUI trigger further layout passes that would otherwise
     * rebuild the children each time.
     */
    public void show(){
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = getWidth();
                initUI();
            }
        });

    }

    /**
     * Receives the index into the labels array of the stop the thumb snapped to.
     */
    public interface OnSeekBarPositionListener {
        void positionNow(int position);
    }
}
