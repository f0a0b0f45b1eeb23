/*
 * Converts between formatted date strings and Unix timestamps in whole seconds, using a new
 * SimpleDateFormat in the default time zone on every call. Most helpers chain through
 * date2TimeStamp and timeStamp2Date: date2Date parses with one pattern and formats with another,
 * and timeStamp2TimeStamp does that round trip with a single pattern. The day count, the past-date
 * helpers and a network clock read are built on the same pieces. No formatter or other state is
 * shared between calls.
 */
package com.garrilor.common.utils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */
public class DateUtils {
	/**
	 * Pattern strings for the format arguments of the methods below.
	 */
	public interface Format {
		public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
		public static final String YMD = "yyyy-MM-dd";
		public static final String HMS = "HH:mm:ss";
		public static final String YM = "yyyy-MM";
		public static final String MD = "MM-dd";
		public static final String HM = "HH:mm";
		public static final String D = "dd";
		public static final String MS = "mm:ss";
	}

	/**
	 * 计算两个日期之间相差的天数;
	 * 相同返回为0;
	 */
	public static int calculateDaysFromTimestamp(String start, String end, String format) {
		// Both strings are parsed with the same pattern, and a failed parse yields -1 seconds.
		long startTimestamp = date2TimeStamp(start, format);
		long endTimestamp = date2TimeStamp(end, format);
		// Whole days between the two local wall-clock times, at 86400 seconds per day. Integer division drops any
		// part day, so a 36-hour gap gives 1.
		int days = (int) ((endTimestamp - startTimestamp + (localOffset(endTimestamp) - localOffset(startTimestamp))) / 86400);
		L.e("start:" + startTimestamp + ",end:" + endTimestamp + ",days:" + days);
		return days;
	}

	/**
	 * Gives the default zone's UTC offset in seconds at that instant, for example 28800 for UTC+8.
	 * getOffset takes milliseconds, so the value is scaled both ways; the day count adds the
	 * difference of two offsets so a daylight-saving change between the dates is not counted as
	 * lost time.
	 */
	private static long localOffset(long timestamp) {
		return TimeZone.getDefault().getOffset(timestamp * 1000) / 1000;
	}

	/**
	 * 获取当前时间的时间戳（单位为秒）
	 */
	public static long getTimeStamp() {
		// Truncates to whole seconds, so 1700000000999 ms becomes 1700000000.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 获取当前日期字符串
	 *
	 * @param format 返回的日期格式
	 */
	public static String getCurrentDate(String format) {
		long ts = getTimeStamp();
		return timeStamp2Date(ts, format);
	}

	/**
	 * 获取过去day的日期
	 */
	public static String getPastDayDate(int day, String format) {
		Calendar calendar = Calendar.getInstance();
		// A lenient Calendar moves a day-of-year below 1 into the previous year, so going back 10
		// days from day 5 lands in late December. The time of day is kept.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - day);
		Date pastDate = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(pastDate);
	}

	/**
	 * 获取过去Month个月的日期
	 */
	public static String getPastMonthDate(int Month, String format) {
		Calendar calendar = Calendar.getInstance();
		// A month below 0 likewise rolls back into the previous year. A day that the target month
		// lacks, such as the 31st, carries over into the month after it.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - Month);
		Date pastDate = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(pastDate);
	}

	/**
	 * 将指定格式的日期转换成时间戳（单位为秒），解析失败返回-1
	 */
	public static long date2TimeStamp(String date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			// Fields the pattern lacks take epoch defaults, so an HH:mm pattern gives that time on
			// 1970-01-01 local. Milliseconds are dropped by the division.
			return sdf.parse(date).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 将时间戳转为指定格式日期
	 */
	public static String timeStamp2Date(long timestamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(timestamp * 1000));
	}

	/**
	 * 时间戳转时间戳(以format的方式格式化时间戳timestamp，然后将该格式化的字符串按format的方式反向转换为时间戳.
	 * 该过程主要用于区分类似天、月、年等时间戳)
	 */
	public static long timeStamp2TimeStamp(long timestamp, String format) {
		// Cuts away every field finer than the pattern: with Format.YMD, a 15:30 timestamp returns
		// that day's local midnight.
		return date2TimeStamp(timeStamp2Date(timestamp, format), format);
	}

	/**
	 * 将日期从from格式转化为to格式
	 */
	public static String date2Date(String date, String from, String to) {
		return timeStamp2Date(date2TimeStamp(date, from), to);
	}

	/**
	 * Returns the HTTP Date header of a fixed site in milliseconds, unlike the second-based
	 * methods here, or -1 on I/O failure. URLConnection.getDate gives 0 when that header is
	 * missing.
	 */
	public static long getURLTime() {
		long ld;
		try {
			URL url = new URL("http://www.baidu.com");// 取得资源对象
			URLConnection uc = url.openConnection();// 生成连接对象
			uc.connect(); // 发出连接
			ld = uc.getDate(); // 取得网站日期时间
			return ld;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}
}
