package com.iss.itreasury.bs.util;

import java.util.Date;

/**
 * 日期比较工具类。
 */
public class DateUtil {

	/**
	 * 判断自发送时间起是否已经过了指定的间隔
	 * @param intervalMinute 间隔时间，单位为分钟
	 * @param sendDate 发送时间
	 * @return 已超过间隔返回1，否则返回0
	 */
	public static int compareMillSecond(long intervalMinute, Date sendDate) {
		long passed = System.currentTimeMillis() - sendDate.getTime();
		// Strictly greater, so exactly the interval gives 0. For example, 5 minutes is 300000 ms.
		// A null sendDate throws.
		return passed > intervalMinute * 60 * 1000 ? 1 : 0;
	}
}
