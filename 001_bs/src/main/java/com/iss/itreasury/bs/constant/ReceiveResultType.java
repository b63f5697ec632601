/*
 * Integer codes for the outcome of a receive: 1 for success, 2 for failure.
 */
package com.iss.itreasury.bs.constant;

/**
 * 接收结果类型
 *
 */
public class ReceiveResultType 
{
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;

}
