/*
 * Turns an integer x-axis position into a date label by looking up the string at that index in the
 * stored array, reading it as seconds since the epoch and formatting it with the configured
 * SimpleDateFormat pattern. The constructors fill the array and the pattern, and setValues keeps
 * the array and its cached length in step.
 */
package com.brinotia.v30.models.curve.formatter;

import android.text.TextUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/**
 * 将秒级时间戳格式化为日期，默认输出格式为yyyy-MM-dd HH:mm:ss
 */
public class Stamp2DateAxisValueFormatter implements IAxisValueFormatter
{
	private String[] mValues = new String[0];
	private int mValueCount = 0;
	private String mFormat = "yyyy-MM-dd HH:mm:ss";

	public Stamp2DateAxisValueFormatter()
	{
	}
	
	public Stamp2DateAxisValueFormatter(Collection<String> values,String format)
	{
		if (values != null)
		{
			setValues(values.toArray(new String[values.size()]));
		}

		if (!TextUtils.isEmpty(format))
		{
			mFormat = format;
		}
	}
	
	
	public Stamp2DateAxisValueFormatter(String[] values,String format)
	{
		if (values != null)
		{
			setValues(values);
		}

		if (!TextUtils.isEmpty(format))
		{
			mFormat = format;
		}
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis)
	{
		int index = Math.round(value);

		// Only whole, in-range positions get a label: 2.4 rounds and truncates to 2 and is shown,
		// while 2.6 rounds to 3 but truncates to 2, so it returns empty.
		if (index < 0 || index >= mValueCount || index != (int) value)
		{
			return "";
		}
		String  mValue = mValues[index];
		// Long.valueOf throws NumberFormatException if the stored string is not a plain integer.
		Long aLong = Long.valueOf(mValue);
		return timeStamp2Date(mFormat, aLong);
	}

	public String[] getValues()
	{
		return mValues;
	}

	public void setValues(String[] values)
	{
		if (values == null)
		{
			values = new String[] {};
		}

		this.mValues = values;
		this.mValueCount = values.length;
	}
	
	
	/**
	 * 时间戳转时间
	 */
	private static String timeStamp2Date(String format,long timestamp)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(timestamp*1000));
	}
}
