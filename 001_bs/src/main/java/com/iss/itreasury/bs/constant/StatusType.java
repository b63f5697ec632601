/*
 * Integer status types 1 to 5, kept in ReturnCode.statustype after parsing from XML text.
 */
package com.iss.itreasury.bs.constant;

/**
 *  状态类型
 *
 */
public class StatusType
{
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int PROCESSING = 3;
	public static final int UNKNOWN = 4;
	public static final int FAILED_AFTERSOMETIME = 5;
}
