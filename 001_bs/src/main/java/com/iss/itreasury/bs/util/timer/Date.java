/*
 * Holds a calendar day and combines it with a Time into epoch milliseconds in the default time
 * zone.
 */
package com.iss.itreasury.bs.util.timer;

import java.util.Calendar;

/**
 * <p>
 * 主要功能描述：日期（年、月、日），与Time一起算出某天某时刻的毫秒数
 * </p>
 */
public class Date {

	private int year = 0;

	private int month = 0;

	private int day = 0;

	/**
	 * 取日历中的年、月、日
	 * @param cal 日历
	 */
	public Date(Calendar cal) {
		this.year = cal.get(Calendar.YEAR);
		this.month = cal.get(Calendar.MONTH);
		this.day = cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @return 该日该时刻的毫秒数
	 */
	public static long getTime(Date date, Time time) {
		Calendar cal = Calendar.getInstance();
		// Clearing first leaves the milliseconds at zero, so the result is a whole second.
		cal.clear();
		cal.set(date.year, date.month, date.day, time.getHour(), time.getMinute(), time.getSecond());
		return cal.getTimeInMillis();
	}
}
