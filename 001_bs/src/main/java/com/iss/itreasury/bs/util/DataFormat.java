package com.iss.itreasury.bs.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类。
 */
public class DataFormat {

	public static final int DT_YYYYMMDD = 1;
	public static final int DT_YYYYMMDD_HHMMSS = 2;
	public static final int DT_HHMMSS = 3;
	public static final int DT_HHMM = 4;
	public static final int DT_YYYY = 5;

	/**
	 * 按指定的模式格式化日期
	 * 
	 * @param date
	 *            待格式化的日期
	 * @param pattern
	 *            SimpleDateFormat的模式，如yyyyMMdd
	 * @return 生成的日期字符串，日期为null时返回空串
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null)
			return "";
		// A new formatter on each call, because SimpleDateFormat must not be shared between
		// threads. It uses the default time zone.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            待格式化的日期
	 * @param nFmt
	 *            日期格式的类型，其取值范围为：<br>
	 *            DT_YYYYMMDD <br>
	 *            DT_YYYYMMDD_HHMMSS <br>
	 *            DT_HHMMSS <br>
	 *            DT_HHMM <br>
	 *            DT_YYYY <br>
	 * @return 生成的指定格式的日期字符串
	 */
	public static String formatDate(Date date, int nFmt) {
		switch (nFmt) {
		case DT_YYYYMMDD_HHMMSS:
			return formatDate(date, "yyyy-MM-dd HH:mm:ss");
		case DT_HHMMSS:
			return formatDate(date, "HH:mm:ss");
		case DT_HHMM:
			return formatDate(date, "HH:mm");
		case DT_YYYY:
			return formatDate(date, "yyyy");
		// DT_YYYYMMDD and any unknown code both give dashes, as yyyy-MM-dd, not the compact form.
		default:
			return formatDate(date, "yyyy-MM-dd");
		}
	}
}
