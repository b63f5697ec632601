package com.iss.itreasury.bs.util;

/**
 * 字符串相关扩展工具类。
 */
public class StringUtil {

/**
	 * 限制输入字符串的长度是否超过指定的长度。需要注意的是，一个中文汉字在数据库中一般是要占2个字节的长度，
	 * 而英文字母、数字、标点都要占1个字节长度。
 * @param aInputStr 输入字符串
 * @param limit 限制长度
 * @return boolean 是否在限制范围内
 * @throws IllegalArgumentException 传入的参数不合理时抛出。
	 * 例如当limit小于0的时候抛出此异常
 */
	public static boolean isInLimitOfByteLength(String aInputStr, long limit) {
		if (limit < 0) {
			throw new IllegalArgumentException("\u5b57\u7b26\u4e32\u957f\u5ea6\u9650\u5236\u65e0\u6548:"+limit);
		}
		// A null string counts as 0 bytes, so it is always within any limit of 0 or more.
		if (getByteLengthOfString(aInputStr) > limit) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获得输入的字符串按默认字符集编码后所占的字节长度
	 * @param aInputStr 输入的字符串
	 * @return long 字节长度,输入为null时返回0
	 */
	public static long getByteLengthOfString(String aInputStr){
		if( aInputStr==null ){
			return 0;
		}
		// The count uses the platform default charset, so the same string can give different byte
		// lengths on different machines.
		return aInputStr.getBytes().length;
	}	
	
	/**
	 * 判断字符串是否为空。
	 * @param aInputStr 输入字符串
	 * @return boolean true--代表输入的字符串是空白<End><Trim> 字符串,
	 * false--代表输入的字符串为非空白<End><Trim> 字符串
	 */
	public static boolean isNull(String aInputStr){
		// Whitespace-only strings count as empty, because the value is trimmed before the check.
		if(aInputStr==null || aInputStr.trim().equals("")){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * 判断字符串是否不为空。
	 * @param aInputStr 输入字符串
	 * @return boolean true--代表输入的字符串是非空白<End><Trim> 字符串, false--代表输入的字符串为空白<End><Trim> 字符串
	 */
	
	public static boolean isNotNull(String aInputStr){
		if(aInputStr!=null && !aInputStr.trim().equals("")){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	/**
	 *  判断两个字符串是否相同.
	 *  @param  strOne   比较的第一个字符串
	 *  @param  strOther 比较的第二个字符串
	 *  @return boolean  true -- 相同, false -- 不同
	 */
	public static boolean isTheSame(String strOne, String strOther) {		
		if (strOne == null && strOther == null) {
			return true;
		}
		// A null first string with a non-null second string falls through to false.
		if (strOne != null) {
			return strOne.equals(strOther);
		}
		return false;
	}

}
