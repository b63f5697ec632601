package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.BaseInformationObject;

/**
 * 额度查询具体额度信息
 *
 */
public class BOCQuotaDetail extends BaseInformationObject{

	/**
	 * 额度类型
	 */
	private String quotaType;
	
	/**
	 * 已使用额度
	 */
	private double quotaUsed;
	
	/**
	 * 剩余可用额度
	 */
	private double quotaRemaining;
	
	/**
	 * 总体可使用额度
	 */
	private double quotaTotal;	

	/**
	 * @param quotaUsed the quotaUsed to set
	 */
	public void setQuotaUsed(double quotaUsed) {
		// Unset amounts read 0.0, which looks the same as a real zero amount.
		this.quotaUsed = quotaUsed;
	}

	/**
	 * @return the quotaUsed
	 */
	public double getQuotaUsed() {
		return quotaUsed;
	}

	/**
	 * @param quotaRemaining the quotaRemaining to set
	 */
	public void setQuotaRemaining(double quotaRemaining) {
		// Nothing here keeps remaining plus used equal to total; each value is stored exactly as
		// given.
		this.quotaRemaining = quotaRemaining;
	}

	/**
	 * @return the quotaRemaining
	 */
	public double getQuotaRemaining() {
		return quotaRemaining;
	}

	/**
	 * @param quotaTotal the quotaTotal to set
	 */
	public void setQuotaTotal(double quotaTotal) {
		// Stored as a double, so totals carry floating-point rounding.
		this.quotaTotal = quotaTotal;
	}

	/**
	 * @return the quotaTotal
	 */
	public double getQuotaTotal() {
		return quotaTotal;
	}

	/**
	 * @param quotaType the quotaType to set
	 */
	public void setQuotaType(String quotaType) {
		this.quotaType = quotaType;
	}

	/**
	 * @return the quotaType
	 */
	public String getQuotaType() {
		return quotaType;
	}
}
