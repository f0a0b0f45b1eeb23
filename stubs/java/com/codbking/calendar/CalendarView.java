// Stand-in for the codbking calendar library (com.codbking.calendar): one month page, a 7-column grid of day cells.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private List<CalendarBean> mData = new ArrayList<>();
    private CaledarAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public CalendarView(Context context) {
        super(context);
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given days, building each cell through the adapter (reusing the cell at the same
     * place as convertView).
     */
    public void setData(List<CalendarBean> data) {
        mData = data;
        for (int i = 0; i < data.size(); i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(convertView, this, data.get(i));
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mData.get(position));
                    }
                }
            });
        }
        while (getChildCount() > data.size()) {
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * The cell of the given day on this page, or null. The date is read from its first ten
     * characters as yyyy-MM-dd (month and day may also be unpadded).
     */
    public View getViewByDate(String date) {
        String[] parts = date.trim().split("[ T]")[0].split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        for (int i = 0; i < mData.size() && i < getChildCount(); i++) {
            CalendarBean bean = mData.get(i);
            if (bean.year == year && bean.moth == month && bean.day == day) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int rows = (getChildCount() + 6) / 7;
        int rowHeight = 0;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && rows > 0) {
            rowHeight = MeasureSpec.getSize(heightMeasureSpec) / rows;
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), heightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            if (rowHeight == 0) {
                rowHeight = cellWidth;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(rowHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * child.getMeasuredWidth();
            int top = (i / 7) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
