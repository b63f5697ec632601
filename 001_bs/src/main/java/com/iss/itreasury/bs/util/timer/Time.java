package com.iss.itreasury.bs.util.timer;

/**
 * <p>
 * 主要功能描述：一天中的时刻（时、分、秒），供每天执行的时间计划使用
 * </p>
 */
public class Time {

	private int hour = 0;

	private int minute = 0;

	private int second = 0;

	/**
	 * @param hour 时（0-23）
	 * @param minute 分
	 * @param second 秒
	 */
	public Time(int hour, int minute, int second) {
		// No range check. The lenient Calendar in Date.getTime rolls overflow forward, so hour 24
		// becomes 0 on the next day.
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}
}
