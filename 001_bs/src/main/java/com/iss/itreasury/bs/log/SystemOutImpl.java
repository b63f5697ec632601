/*
 * Implements LogInterface by printing every message to System.out, tagged with the class name set
 * through getLogger. Each level method passes only obj to outPrintByFormat, so any Throwable
 * argument is not printed. All isXxxEnabled checks return true. The static block prints a notice
 * once when the class loads.
 */
package com.iss.itreasury.bs.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 利用System.out输出日志文件
 */
public class SystemOutImpl implements LogInterface {
	/**
	 * Stays null until getLogger is called, and string concatenation then prints it as "null".
	 */
	private String className = null;
	static{
		System.out.println("采用System.out.println()形式日志输出");
	}
	
    /**
     * Codes that formatDate maps to SimpleDateFormat patterns.
     */
    private static final int DT_YYYYMMDD = 1;
	private static final int DT_YYYYMMDD_HHMMSS = 2;
	private static final int DT_HHMMSS = 3;
	private static final int DT_HHMM = 4;
	private static final int DT_YYYY = 5;
	/**
	 * 
	 * @param className
	 */
	public void getLogger(String className) {		
		this.className = className;
	}
	
	public void debug(Object obj, Throwable t) {
		outPrintByFormat("debug",obj);
	}

	public void debug(Object obj) {		
		outPrintByFormat("debug",obj);
	}

	public void trace(Object obj, Throwable t) {
		outPrintByFormat("trace",obj);
	}

	public void trace(Object obj) {		
		outPrintByFormat("trace",obj);
	}

	public void info(Object obj, Throwable t) {
		outPrintByFormat("info",obj);
	}

	public void info(Object obj) {		
		outPrintByFormat("info",obj);
	}

	public void fatal(Object obj, Throwable t) {
		outPrintByFormat("fatal",obj);
	}

	public void fatal(Object obj) {		
		outPrintByFormat("fatal",obj);
	}

	public void warn(Object obj, Throwable t) {
		outPrintByFormat("warn",obj);
	}

	public void warn(Object obj) {		
		outPrintByFormat("warn",obj);
	}

	public void error(Object obj, Throwable t) {
		outPrintByFormat("error",obj);
	}

	public void error(Object obj) {		
		outPrintByFormat("error",obj);
	}

	public boolean isDebugEnabled() {
		return true;
	}

	public boolean isErrorEnabled(){
		return true;
	}

	public boolean isFatalEnabled(){
		return true;
	}

	public boolean isInfoEnabled(){
		return true;
	}

	public boolean isWarnEnabled(){
		return true;
	}

	public boolean isTraceEnabled(){
		return true;
	}
	
	/**
	 * Example: thread main, level info, className Foo and obj "ok" print [yyyy-MM-dd
	 * HH:mm:ss][main][info][Foo] - - ok, with the current time in the first brackets. A null obj
	 * prints an empty message.
	 */
	private  void outPrintByFormat(String level, Object obj){
		String msg = "";
		if(obj!=null)
			msg = obj.toString();
		//[yyyy-MM-dd HH:mm:ss][线程名][级别][类名] - - 消息
		System.out.println("["+formatDate(new java.util.Date(System.currentTimeMillis()),DT_YYYYMMDD_HHMMSS)+"][" + Thread.currentThread().getName() + "]["	+ level + "][" + className + "] - - "+msg);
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
	private static String formatDate(Date date, int nFmt) {
		if (date == null)
			return "";

		// A new formatter is built on each call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		switch (nFmt) {
		case DT_YYYYMMDD:
			dateFormat.applyPattern("yyyy-MM-dd");
			break;
		case DT_YYYYMMDD_HHMMSS:
			dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
			break;
		case DT_HHMMSS:
			dateFormat.applyPattern("HH:mm:ss");
			break;
		case DT_HHMM:
			dateFormat.applyPattern("HH:mm");
			break;
		case DT_YYYY:
			dateFormat.applyPattern("yyyy");
			break;
		// Any unknown code falls back to the plain date pattern.
		default:
			dateFormat.applyPattern("yyyy-MM-dd");
			break;
		}
		return dateFormat.format(date);
	}

}
