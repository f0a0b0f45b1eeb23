// Stand-in for NetEase IM UIKit (com.netease.nim.uikit): the layer an unread-count bubble is dragged across.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only while a bubble is dragged; with no message service there are no unread bubbles, so
 * it stays a clear, empty layer.
 */
public class DropCover extends View {

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
