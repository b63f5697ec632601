/*
 * Visa types as the strings "0" and "1"; isValid accepts exactly those two and rejects null.
 */
package com.iss.itreasury.bs.constant;

/**
 *
 *  类描述：签批类型
 *
 */
public class VisaType extends BaseConstantObject
{
	public static final String FIX = "0";
	public static final String UNFIX = "1";

	public static boolean isValid(String aVisaType)
	{
		if (aVisaType != null && (VisaType.FIX.equals(aVisaType) || VisaType.UNFIX.equals(aVisaType))) {
			return true;
		}
		return false;
	}
}
