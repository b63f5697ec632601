/*
 * Turns a schedule string of ";"-separated entries such as "2h*10" into a flat array of
 * millisecond delays. Each entry is a number followed by a unit letter (m, h or d), with an
 * optional "*count" suffix. The entry's delay is added count times, once when the suffix is
 * absent. Blank entries are skipped. Any failure while parsing is logged and rethrown as
 * ServiceSystemException.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.util.ArrayList;

/**
 * 时间计划解析工具.
 */
public class TimePlanUtil {

	private static Logger logger = Logger.getLogger(TimePlanUtil.class);
	/**
	 * Millisecond multipliers; the largest, TIME_DAY = 86,400,000, still fits in int before it
	 * widens to long.
	 */
	private static final long TIME_MINUTE = 1000*60;
	private static final long TIME_HOUR = 60*60*1000;
	private static final long TIME_DAY = 24*60*60*1000;
	private static final String TASK_DELIM = ";";
	private static final String RECIRCLE_SYMBOL = "*";
	private static final char MIN = 'm';
	private static final char HOUR = 'h';
	private static final char DAY = 'd';

	// 2h*10;5m;10m;20m       开始（相隔2,2,2..2，一共执行10次,即大约20小时）
	
	/**
	 * 解析时间计划设置.<p>
	 * 时间定义方式：Interval*number;
	 * @param timePlanPattern 时间计划设置
	 * @return  时间间隔值,即每隔多长时间应该处理一次
	 * 时间单位:毫秒
	 * @throws ServiceSystemException 设置为空或解析失败时抛出
	 * <p>
	 */
	public static Long[] parseTimePlan(String timePlanPattern) throws ServiceSystemException {
		if(StringUtil.isNull(timePlanPattern)){
			throw new IllegalParameterException("\u65f6\u95f4\u8ba1\u5212\u8bbe\u7f6e\u4e3a\u7a7a!");
		}
		try {
			// String.split drops trailing empty strings, and any remaining blank entries are
			// skipped by the isNull check below.
			String[] execute_unit = timePlanPattern.split(TASK_DELIM);
			ArrayList timePlanList = new ArrayList();
			for (int i=0;i<execute_unit.length;i++) {
				String execute_plan = execute_unit[i];
				if ( StringUtil.isNull(execute_plan) ) {
					continue;
				}
				int pos = execute_plan.indexOf(RECIRCLE_SYMBOL);//4h*10有循环
				long timeUnit = 1;
				
				int count = 1;
				int timeUnitPos = execute_plan.length()-1;
				// Example "2h*10": pos is 2, count parses "10", and timeUnitPos becomes 1, the
				// index of 'h'; with no '*' the unit is the last character.
				if ( pos > 0 ) {
					//不循环有，相隔IntervalTime后执行一次
					//24h 是执行一次,相隔24小时；Interval*number;相隔Interval，执行number次,

					count = Integer.parseInt(execute_plan.substring(pos + 1));
					timeUnitPos = pos -1;
				}
				String traceLog = "";
				char timeChar = execute_plan.charAt(timeUnitPos);
				// A unit letter other than m, h or d falls back to minutes, yet that character is
				// still dropped from the number.
				switch (timeChar) {
					case MIN:
						timeUnit=TIME_MINUTE;
						traceLog="\u5206\u949f";
						break;
					case HOUR:
						timeUnit=TIME_HOUR;
						traceLog="\u5c0f\u65f6";
						break;
					
					case DAY:
						timeUnit=TIME_DAY;
						traceLog="\u5929";
						break;
						
					default:
						timeUnit=TIME_MINUTE;
						traceLog="\u5206\u949f";
						break;
				}
				// Example "30m*6": time is 30, so 30 × 60,000 = 1,800,000 ms is added six times; a
				// count of 0 or less adds nothing.
				long time = Long.parseLong(execute_plan.substring(0,timeUnitPos));
				logger.info("\u76f8\u9694"+time+traceLog+"\u540e\u6267\u884c\uff0c\u5171\u8ba1["+count+"]\u6b21");
				for(int j=0;j<count;j++){
					timePlanList.add(new Long(time*timeUnit));
				}
			}
			return (Long[])timePlanList.toArray(new Long[timePlanList.size()]);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			throw new ServiceSystemException("\u89e3\u6790\u65f6\u95f4\u8ba1\u5212\u8bbe\u7f6e\u65f6\u51fa\u73b0\u5f02\u5e38:"+e.getMessage());
		}
	}
	
	public static void main(String[] args) {
		// This sample yields 10 + 1 + 1 + 6 + 24 + 2 = 44 delays.
		String setting="2h*10;5m;10m;30m*6;1h*24;28d*2;";
		try {
			Long[] timePlan = parseTimePlan(setting);
			for(int i=0;i<timePlan.length;i++){
				System.out.println(timePlan[i]);
			}
		} catch (ServiceSystemException e) {
			e.printStackTrace();
		}
	}
	
}
