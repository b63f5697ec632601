/*
 * Collects the criteria for an account transaction search: account number, currency, bank branch
 * codes, date range, amount bounds, account type, province and city names, a swift code and an
 * open request map. The string setters trim their input and turn null into null. Currency type,
 * dates, amounts, account type and the map are stored exactly as passed. The class only holds
 * values; it does not check the range between the bounds or the dates.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.CurrencyType;

import java.util.Date;
import java.util.HashMap;

/**
 * 查询条件对象
 */
public class SearchAccountTransCondition extends BaseInformationObject {
	private String m_strAccountNo = null; //账号 

	private CurrencyType m_currencyType = null; //币种类型 

	private String m_currencyNo = null; //币种编码 

	private String m_strBranchCode = null; //中行分行代码 

	private String m_strBranchUniteCode = null; //中行内部分行代码 

	/**
	 * Both dates are stored as the caller's own Date objects, so changing either object after it
	 * is set also changes this condition.
	 */
	private Date m_dtBeginDate = null; //查询起始时间 

	private Date m_dtEndDate = null; //查询截至时间 

	/**
	 * Both bounds default to 0. A caller that sets neither leaves 0 in each, and none of the
	 * setters here compares the minimum with the maximum.
	 */
	private double m_dMaxAmount = 0; //最大金额 

	private double m_dMinAmount = 0; //最小金额 

	//城商行交易查询过滤条件
	private AccountType accountType = null; //账号类型（负债账号，资产账号） 

	/**
	 * A raw HashMap with no key or value types. setReqHap stores the caller's map itself, so
	 * entries added to it later are visible through getReqHap.
	 */
	private HashMap reqHap = null;

	/**
	 * @return Returns the accountType.
	 */
	public AccountType getAccountType() {
		return accountType;
	}

	/**
	 * @param accountType
	 *            The accountType to set.
	 */
	public void setAccountType(AccountType accountType) {
		this.accountType = accountType;
	}

	/**
	 * @return Returns the reqHap.
	 */
	public HashMap getReqHap() {
		return reqHap;
	}

	/**
	 * @param reqHap
	 *            The reqHap to set.
	 */
	public void setReqHap(HashMap reqHap) {
		this.reqHap = reqHap;
	}

	//city bank
	private String m_strNameOfProvince = null;//省/市名称 

	private String m_strNameOfCity = null; //地区名称 

	/**
	 * Holds the swift code behind getSwiftCode and setSwiftCode despite its differing name.
	 */
	private String m_swithCode = null;

	public CurrencyType getCurrencyType() {
		return m_currencyType;
	}

	public double getMaxAmount() {
		return m_dMaxAmount;
	}

	public double getMinAmount() {
		return m_dMinAmount;
	}

	public Date getBeginDate() {
		return m_dtBeginDate;
	}

	public Date getEndDate() {
		return m_dtEndDate;
	}

	public String getAccountNo() {
		return m_strAccountNo;
	}

	public void setCurrencyType(CurrencyType currencyType) {
		this.m_currencyType = currencyType;
	}

	public void setMaxAmount(double maxAmount) {
		this.m_dMaxAmount = maxAmount;
	}

	public void setMinAmount(double minAmount) {
		this.m_dMinAmount = minAmount;
	}

	public void setBeginDate(Date dtBeginDate) {
		this.m_dtBeginDate = dtBeginDate;
	}

	public void setEndDate(Date dtEndDate) {
		this.m_dtEndDate = dtEndDate;
	}

	public void setAccountNo(String accountNo) {
		// Trimming means " 6222 " is stored as "6222", and an input of only spaces is stored as
		// "", not null.
		m_strAccountNo = accountNo == null ? null : accountNo.trim();
	}

	public String getNameOfCity() {
		return m_strNameOfCity;
	}

	public void setNameOfCity(String nameOfCity) {
		m_strNameOfCity = nameOfCity == null ? null : nameOfCity.trim();
	}

	public String getNameOfProvince() {
		return m_strNameOfProvince;
	}

	public void setNameOfProvince(String nameOfProvince) {
		m_strNameOfProvince = nameOfProvince == null ? null : nameOfProvince
				.trim();
	}

	public String getCurrencyNo() {
		return m_currencyNo;
	}

	public void setCurrencyNo(String no) {
		m_currencyNo = no == null ? null : no.trim();
	}

	public String getBranchCode() {
		return m_strBranchCode;
	}

	public void setBranchCode(String branchCode) {
		m_strBranchCode = branchCode == null ? null : branchCode.trim();
	}

	public String getBranchUniteCode() {
		return m_strBranchUniteCode;
	}

	public void setBranchUniteCode(String uniteCode) {
		m_strBranchUniteCode = uniteCode == null ? null : uniteCode.trim();
	}

	public String getSwiftCode() {
		return m_swithCode;
	}

	public void setSwiftCode(String mSwithCode) {
		// Trimmed like the other string criteria, so surrounding spaces never reach the stored
		// code.
		m_swithCode = mSwithCode == null ? null : mSwithCode.trim();
	}
}
