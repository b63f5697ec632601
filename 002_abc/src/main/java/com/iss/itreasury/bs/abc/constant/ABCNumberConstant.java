/*
 * Holds fixed integer index constants, such as the array slot of the balance file within interface
 * file data; as static final ints they are inlined into callers at compile time.
 */
package com.iss.itreasury.bs.abc.constant;

public class ABCNumberConstant {
	
	/**
	 * 所生存的账户余额文件在接口文件里第几数组位置
	 */
	public final static int accountBalanceFiledNumber = 4; 
	
	public final static int provFirstPlace = 0; 
	
	public final static int provEndPlace = 2; 
	
	public final static int accountNoFirstPlace = 3; 
	
	
	public final static int recAccNoFirstPlaceLow = 2; 
	
	public final static int recAccNoFirstPlaceHigh = 3; 
	
	
	public final static int transFiledNumber = 4; 

}
