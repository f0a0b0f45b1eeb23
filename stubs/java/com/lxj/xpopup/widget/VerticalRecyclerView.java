/*
 * Stand-in for XPopup: a RecyclerView laid out as a vertical list.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brinotia.v30.R;

public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Puts a 1px line in the divider colour between rows.
     */
    public void setupDivider() {
        GradientDrawable line = new GradientDrawable();
        line.setColor(getResources().getColor(R.color._xpopup_divider_color));
        line.setSize(0, 1);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(line);
        addItemDecoration(decoration);
    }
}
