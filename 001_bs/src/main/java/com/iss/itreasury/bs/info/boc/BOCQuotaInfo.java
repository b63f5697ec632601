package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.info.ResObject;

/**
 * 额度查询返回信息
 *
 */
public class BOCQuotaInfo extends ResObject{

	/**
	 * Serial version fixed at 1 for stable serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 账户
	 */
	private String accountNo;
	
	/**
	 * 联行行号
	 */
	private String branchUniteCode;
	
	/**
	 * 日限额
	 */
	private double dailyQuota;
	
	/**
	 * 周限额
	 */
	private double weeklyQuota;
	
	/**
	 * 月限额
	 */
	private double monthlyQuota;
	
	/**
	 * 季限额
	 */
	private double quarterlyQuota;
	
	/**
	 * 年限额
	 */
	private double yearlyQuota;

	public BOCQuotaInfo(){
		
	}

	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * @param accountNo the accountNo to set
	 */
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * @return the branchUniteCode
	 */
	public String getBranchUniteCode() {
		return branchUniteCode;
	}

	/**
	 * @param branchUniteCode the branchUniteCode to set
	 */
	public void setBranchUniteCode(String branchUniteCode) {
		this.branchUniteCode = branchUniteCode;
	}

	/**
	 * @return the dailyQuota
	 */
	public double getDailyQuota() {
		// Defaults to 0.0 when the response sets no limit, so an unset value cannot be told apart
		// from a limit of zero.
		return dailyQuota;
	}

	/**
	 * @param dailyQuota the dailyQuota to set
	 */
	public void setDailyQuota(double dailyQuota) {
		// Each period limit is stored on its own; nothing checks that daily is at most weekly,
		// weekly at most monthly, and so on.
		this.dailyQuota = dailyQuota;
	}

	/**
	 * @return the weeklyQuota
	 */
	public double getWeeklyQuota() {
		return weeklyQuota;
	}

	/**
	 * @param weeklyQuota the weeklyQuota to set
	 */
	public void setWeeklyQuota(double weeklyQuota) {
		this.weeklyQuota = weeklyQuota;
	}

	/**
	 * @return the monthlyQuota
	 */
	public double getMonthlyQuota() {
		return monthlyQuota;
	}

	/**
	 * @param monthlyQuota the monthlyQuota to set
	 */
	public void setMonthlyQuota(double monthlyQuota) {
		this.monthlyQuota = monthlyQuota;
	}

	/**
	 * @return the quarterlyQuota
	 */
	public double getQuarterlyQuota() {
		return quarterlyQuota;
	}

	/**
	 * @param quarterlyQuota the quarterlyQuota to set
	 */
	public void setQuarterlyQuota(double quarterlyQuota) {
		this.quarterlyQuota = quarterlyQuota;
	}

	/**
	 * @return the yearlyQuota
	 */
	public double getYearlyQuota() {
		// Double precision, so large yearly limits may not hold exact cent values.
		return yearlyQuota;
	}

	/**
	 * @param yearlyQuota the yearlyQuota to set
	 */
	public void setYearlyQuota(double yearlyQuota) {
		this.yearlyQuota = yearlyQuota;
	}
}
