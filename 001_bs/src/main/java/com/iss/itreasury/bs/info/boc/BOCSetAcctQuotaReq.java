package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.info.ReqObject;

/**
 * 请求设置账户额度时的请求信息
 *
 */
public class BOCSetAcctQuotaReq extends ReqObject{

	private static final long serialVersionUID = 1L;

	/**
	 * 账户
	 */
	private String accountNo = null;
	
	/**
	 * 联行行号        (选填)
	 */
	private String branchUniteCode = null;
	
	/**
	 * 账户类型     (选填)
	 */
	private AccountType accountType = null;
	
	/**
	 * 支行号码      (选填)
	 */
	private String branchCode = null;
	
	/**
	 * -1 marks a period limit as not set, as opposed to 0.0, which would be a real zero limit.
	 */
	private double dailyQuota = -1;
	private double weeklyQuota = -1;
	private double monthlyQuota = -1;
	private double quarterlyQuota = -1;
	private double yearlyQuota = -1;
	
	/**
	 * A new request has all five limits at -1, so only the periods set explicitly carry values.
	 */
	public BOCSetAcctQuotaReq(){
		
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
		return dailyQuota;
	}

	/**
	 * @param dailyQuota the dailyQuota to set
	 */
	public void setDailyQuota(double dailyQuota) {
		// Accepts any double, including other negative values, which then look the same as the -1
		// unset marker.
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
		return yearlyQuota;
	}

	/**
	 * @param yearlyQuota the yearlyQuota to set
	 */
	public void setYearlyQuota(double yearlyQuota) {
		this.yearlyQuota = yearlyQuota;
	}

	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(AccountType accountType) {
		// Optional field, null unless set.
		this.accountType = accountType;
	}

	/**
	 * @return the accountType
	 */
	public AccountType getAccountType() {
		return accountType;
	}

	/**
	 * @param branchCode the branchCode to set
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * @return the branchCode
	 */
	public String getBranchCode() {
		return branchCode;
	}
	
	
}
