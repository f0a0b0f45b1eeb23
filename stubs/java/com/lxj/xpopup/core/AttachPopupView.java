/*
 * Stand-in for XPopup: a popup shown next to the builder's atView, below it when the popup fits
 * between the view and the bottom of the screen, otherwise above it. defaultOffsetX/Y move it
 * from the view's left edge and away from the view.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class AttachPopupView extends BasePopupView {

    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        View atView = popupInfo.atView;
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int height = getMeasuredHeight();

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0] + defaultOffsetX;
        int below = location[1] + atView.getHeight() + defaultOffsetY;
        if (below + height <= screenHeight || location[1] - defaultOffsetY - height < 0) {
            params.y = below;
        } else {
            params.y = location[1] - defaultOffsetY - height;
        }
        window.setAttributes(params);
    }
}
