// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic header and
// footer, a bar with a line of text that names the state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InternalClassics extends LinearLayout {
    protected TextView mTitleText;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    /**
     * The bar's background colour.
     */
    public void setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
    }

    /**
     * The text colour.
     */
    public void setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
    }
}
