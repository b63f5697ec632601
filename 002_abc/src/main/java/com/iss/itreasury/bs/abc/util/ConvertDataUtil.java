package com.iss.itreasury.bs.abc.util;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversion helpers between strings, dates and amounts.
 */
public class ConvertDataUtil
{
	
	/**
	 * convert the String object into Date by given format and locale. 
	 * @param date		string date.
	 * @param format	text format of string date.
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public static Date convertStringToDate(String date, String format, Locale locale) throws Exception
	{
		if (date == null)
		{
		    throw new Exception("offer date String is null.");
		}
		if (format == null || "".equals(format))
		{
		    throw new Exception("offer format is null.");
		}

		
		// A new formatter is made per call, since SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat dateFormat = null;

		if(locale == null){
			dateFormat = new SimpleDateFormat(format);
		}else{
			dateFormat = new SimpleDateFormat(format, locale);
		}
		
		// Default formatters are lenient, so out-of-range fields roll over instead of failing;
		// text that cannot be parsed throws ParseException.
		Date dt = dateFormat.parse(date);
		
		// Callers get a java.sql.Timestamp, which is a Date subclass.
		return new Timestamp(dt.getTime());
	}

	/**
	 * convert the String object into Date by given format. 
	 * @param date
	 * @param format
	 * @return
	 * @throws Exception
	 */
	public static Date convertStringToDate(String date, String format) throws Exception
	{
	    return convertStringToDate(date, format, null);
	}


	/**
	 * convert the String object into Date by "yyyyMMdd" format. 
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static Date convertStringToDate(String date) throws Exception
	{
		return convertStringToDate(date, "yyyyMMdd", null);
	}
	
	/**
	 * convert the Date object into String by given format and locale. 
	 * @param date		date to format.
	 * @param format	text format of string date.
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public static String convertDateToString(Date date, String format, Locale locale) throws Exception
	{
		if (date == null)
		{
			throw new Exception("offer date is null.");
		}
		if (format == null || "".equals(format))
		{
			throw new Exception("offer format is null.");
		}

		
		SimpleDateFormat dateFormat = null;

		// A null locale falls back to the default locale.
		if(locale == null){
			dateFormat = new SimpleDateFormat(format);
		}else{
			dateFormat = new SimpleDateFormat(format, locale);
		}
		
		return dateFormat.format(date);
	}

	/**
	 * convert the Date object into String by given format. 
	 * @param date
	 * @param format
	 * @return
	 * @throws Exception
	 */
	public static String convertDateToString(Date date, String format) throws Exception
	{
		return convertDateToString(date, format, null);
	}

	/**
	 * convert the Date object into String by "yyyyMMdd" format. 
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static String convertDateToString(Date date) throws Exception
	{
		return convertDateToString(date,"yyyyMMdd", null);
	}
	
	/**
	 * convert the amount double to string by special format. 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static String convertAmountToString(double data) throws Exception
	{
		// 先把传过来的数据转换为格式化字符串
		DecimalFormat form = new DecimalFormat("#0.00");
		// Always two decimals and no grouping. Example: 1234.567 gives "1234.57", 0.5 gives
		// "0.50". The decimal separator follows the default locale.
		return form.format(data);
	}
	
	/**
	 * convert the amount string to double. 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static double convertStringToAmount(String data) throws Exception
	{
		// null or "" count as 0; other non-numeric text throws NumberFormatException. Example:
		// "-12345" gives -12345.0.
		if (data == null || "".equals(data))
		{
			return 0d;
		}
		return Double.valueOf(data).doubleValue();
	}

	public static double converStringToDouble(String data) throws Exception
	{
		// Same rules as convertStringToAmount.
		if (data == null || "".equals(data))
		{
			return 0d;
		}
		return Double.valueOf(data).doubleValue();
	}

	public static void main(String[] args)
	{
		try
		{
			String temp = "-12345";
			System.out.println(converStringToDouble(temp));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
