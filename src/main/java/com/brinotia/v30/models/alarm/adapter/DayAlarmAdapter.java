/*
 * Shows one day as a timeline in a RecyclerView. It mixes 24 hourly time markers with the alarms
 * passed in, all sorted by time, and alternates rows between left and right layouts. The tag field
 * on each DayAlarmInfo carries both the row kind and the side. getItemViewType returns that tag,
 * onCreateViewHolder maps it to a layout, and onBindViewHolder casts the holder by it. setData
 * must run before any rows appear, because the list stays null until then.
 */
package com.brinotia.v30.models.alarm.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class DayAlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first setData call; getItemCount treats null as zero rows.
     */
    private List<DayAlarmInfoModel.DayAlarmInfo> mDayAlarmInfos;
    /**
     * Formats the millisecond times as hour:minute, e.g. the marker 13 hours after the start of
     * day shows 13:00.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * Replaces the rows in place with markers plus alarms; it does not notify the RecyclerView, so
     * the caller has to trigger the redraw.
     */
    public void setData(List<DayAlarmInfoModel.DayAlarmInfo> dayAlarmInfos, String queryDate) {
        if (mDayAlarmInfos == null) {
            mDayAlarmInfos = new ArrayList<>();
        }
        mDayAlarmInfos.clear();
        mDayAlarmInfos.addAll(caculateData(dayAlarmInfos, queryDate));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_rv_item_left_alarm, parent, false);
                holder = new AlarmViewHolder(view);
                break;
            }
            case -1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_rv_item_left_time, parent, false);
                holder = new NormalViewHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_rv_item_right_time, parent, false);
                holder = new NormalViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_rv_item_right_alarm, parent, false);
                holder = new AlarmViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_rv_item_left_time, parent, false);
                holder = new NormalViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DayAlarmInfoModel.DayAlarmInfo info = mDayAlarmInfos.get(position);
        // Switches on the same tag onCreateViewHolder used, so each cast matches the holder class
        // created for that type.
        switch (getItemViewType(position)) {
            case 1:
            case -1: {
                NormalViewHolder nh = (NormalViewHolder) holder;
                nh.tvTime.setText(sdf.format(info.time));
                break;
            }
            case 2:
            case -2: {
                AlarmViewHolder ah = (AlarmViewHolder) holder;
                ah.tvTime.setText(sdf.format(info.time));
                ah.tvGoal.setText(info.goalText);
                ah.tvMsg.setText(info.msgContent);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDayAlarmInfos == null ? 0 : mDayAlarmInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        final DayAlarmInfoModel.DayAlarmInfo alarmInfo = mDayAlarmInfos.get(position);
        return alarmInfo.tag;
    }

    private List<DayAlarmInfoModel.DayAlarmInfo> caculateData(List<DayAlarmInfoModel.DayAlarmInfo> list, String queryDate) {
        List<DayAlarmInfoModel.DayAlarmInfo> dayAlarmInfos = new ArrayList<>();
        // queryDate must be a string the Joda DateTime constructor can parse, or this throws
        // before any row is built.
        final DateTime now = new DateTime(queryDate);
        DateTime dateTime = now.withTimeAtStartOfDay();
        // One time marker per hour of the queried day, alternating sides
        for (int i = 0; i < 24; i++) {
            DateTime plusHours = dateTime.plusHours(i);
            final long plusHoursMillis = plusHours.getMillis();
            final DayAlarmInfoModel.DayAlarmInfo info = new DayAlarmInfoModel.DayAlarmInfo();
            info.time = plusHoursMillis;
            // Even hours go right (tag 1) and odd hours go left (tag -1): hour 0 is right, hour 1
            // is left.
            if (i % 2 == 0) {
                info.tag = 1;
            } else {
                info.tag = -1;
            }
            dayAlarmInfos.add(info);
        }
        // With no alarms, the timeline is just the 24 markers in hour order, so no sort is needed.
        if (list == null || list.isEmpty()) {
            return dayAlarmInfos;
        }
        // Sides alternate by position in the given list, not by time, and the tags are written
        // onto the caller's own objects: the first alarm gets 2 and the second gets -2.
        for (int i = 0; i < list.size(); i++) {
            if (i % 2 == 0) {
                list.get(i).tag = 2;
            } else {
                list.get(i).tag = -2;
            }
        }
        dayAlarmInfos.addAll(list);
        // Collections.sort is stable, so a marker and an alarm with the same millisecond keep the
        // marker first, since markers were added first.
        Collections.sort(dayAlarmInfos, new Comparator<DayAlarmInfoModel.DayAlarmInfo>() {
            @Override
            public int compare(DayAlarmInfoModel.DayAlarmInfo o1, DayAlarmInfoModel.DayAlarmInfo o2) {
                return Long.compare(o1.time, o2.time);
            }
        });
        return dayAlarmInfos;
    }

    /**
     * Holds the time label of an hourly marker row; AutoUtils.auto runs on the row view before its
     * child is looked up.
     */
    private static class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;

        private NormalViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the time, goal text and message labels of an alarm row, filled from info.time,
     * goalText and msgContent in onBindViewHolder.
     */
    private static class AlarmViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvGoal;
        private TextView tvMsg;

        private AlarmViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoal = itemView.findViewById(R.id.tv_goal);
            tvMsg = itemView.findViewById(R.id.tv_msg);
        }
    }
}
