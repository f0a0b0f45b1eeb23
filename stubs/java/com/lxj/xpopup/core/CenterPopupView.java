/*
 * Stand-in for XPopup: a popup in the middle of the screen. A content layout as wide as its
 * parent gets 86% of the screen width; otherwise the window wraps the content.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
        }
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
