/*
 * RecyclerView adapter that lays out one calendar month per row. Each bind sets a year-month title
 * and gives the MonthView its SCMonth, with a new DecorDayViewInflater for the day cells. It then
 * binds the view to the shared CalendarSelector together with the RecyclerView and the position,
 * so the selector handles day selection across months.
 */
package com.brinotia.v30.models.curve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilor.calendarlibrary.DecorDayViewInflater;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.tubb.calendarselector.library.CalendarSelector;
import com.tubb.calendarselector.library.MonthView;
import com.tubb.calendarselector.library.SCMonth;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {

    private List<SCMonth> mMonths;
    private CalendarSelector mSelector;
    private RecyclerView mRV;
    private LayoutInflater layoutInflater;
    private Context context;


    public CalendarAdapter(List<SCMonth> months, CalendarSelector selector, RecyclerView rv, Context context) {
        this.mMonths = months;
        this.mSelector = selector;
        this.mRV = rv;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(layoutInflater.inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        SCMonth scMonth = mMonths.get(position);
        // The title is the year followed by 年 and the month followed by 月, both taken straight
        // from the SCMonth.
        holder.tvMonthTitle.setText(String.format("%d年 %d月", scMonth.getYear(), scMonth.getMonth()));
        // 初始化装饰器
        holder.monthView.setSCMonth(scMonth, new DecorDayViewInflater(context));

        // Runs after setSCMonth, so the MonthView already holds this row's month when the selector
        // binds it.
        mSelector.bind(mRV, holder.monthView, position);
    }

    @Override
    public int getItemCount() {
        // A null month list is treated as empty.
        if (mMonths == null || mMonths.isEmpty()) {
            return 0;
        } else {
            return mMonths.size();
        }
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {

        TextView tvMonthTitle;
        MonthView monthView;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tvMonthTitle = itemView.findViewById(R.id.tvMonthTitle);
            monthView = itemView.findViewById(R.id.ssMv);
        }

    }

}
