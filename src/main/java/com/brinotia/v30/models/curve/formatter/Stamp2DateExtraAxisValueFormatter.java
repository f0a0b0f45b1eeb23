/*
 * Labels an axis whose values are minutes after midnight. The constructor works out today's
 * midnight in seconds once. Each label adds the minutes times sixty to that and formats the sum as
 * HH:mm, so the labels stay tied to the day the formatter was built.
 */
package com.brinotia.v30.models.curve.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将当天零点起的分钟数格式化为HH:mm，坐标轴最大值处不显示
 */
public class Stamp2DateExtraAxisValueFormatter implements IAxisValueFormatter
{
	private final String mFormat;
	private final long temp;

	public Stamp2DateExtraAxisValueFormatter()
	{
		this.mFormat = "HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		date += " 00:00";
		temp = date2TimeStamp(date, "yyyy-MM-dd HH:mm");
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis)
	{
		// The axis maximum gets no label, and this needs exact float equality to match.
		if (axis.getAxisMaximum() == value) return "";
		int value_ = (int) value;
		// For example, 90 minutes adds 5400 seconds to midnight and gives 01:30; the int cast
		// drops any fraction of a minute.
		long nowTime = value_ * 60 + temp;
		return timeStamp2Date(nowTime,"HH:mm");
	}



	/**
	 * 时间戳转时间
	 */
	private String timeStamp2Date(long timestamp, String format)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(timestamp*1000));
	}

	/**
	 * 时间转时间戳
	 */
	private long date2TimeStamp(String date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try
		{
			return sdf.parse(date).getTime()/1000;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return -1;
	}

}
