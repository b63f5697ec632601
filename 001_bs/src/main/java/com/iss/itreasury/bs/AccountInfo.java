/*
 * Holds one bank account's number, name, currency, branch, location, codes, balances and type as a
 * plain data object that is passed to and returned from bank service calls. Most string setters
 * trim surrounding whitespace and keep null as null. The balance, currency type, account type and
 * swift code setters store values as given. Two untyped maps travel with the account, one under a
 * request name and one under a response name, and the class sets no rules on what they contain.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.CurrencyType;

import java.util.HashMap;

/*
 * <p>Title: 账户信息类</p>
 * <p/>
 * <p>Description: 银行账户信息类用于封闭银行账户信息，它包括账户货币、账户名称、账户号码、
 * 账户所在支行、所在城市、所在省份、账户余额、账户可用余额、支行代码等信息。</p>
 */
public class AccountInfo extends BaseInformationObject {
	private String m_strAccountNo = null;
	private String m_strAccountName = null;
	private CurrencyType m_currencyType = null;
	private String m_currencyNo = null;
	private String m_strBranchName = null;
	/**
	 * Both balances read 0.0 until a setter runs, so an unset balance looks the same as a zero
	 * balance.
	 */
	private double m_dBalance = 0;
	private double m_dUsableBalance = 0;
	private String m_strNameOfProvince = null;
	private String m_strNameOfCity = null;
	private String m_strBranchCode = null;
	private String m_strBranchUniteCode = null;
	private AccountType accountType = null;
	private String m_swithCode = null;

	/**
	 * Raw HashMap, so keys and values are untyped and readers must cast what they take out.
	 */
	private HashMap reqHap = null;

	public HashMap getReqHap() {
		return reqHap;
	}

	public void setReqHap(HashMap reqHap) {
		this.reqHap = reqHap;
	}

	private HashMap resHap = null;

	public AccountInfo() {
	}

	/**
	 * Copies only currency type, balance, usable balance, account name and account number. Branch,
	 * city, province, currency number, codes, account type, swift code and both maps keep their
	 * defaults. A null argument throws NullPointerException on the first field read.
	 */
	public AccountInfo(AccountInfo accountInfo) {
		this.m_currencyType = accountInfo.m_currencyType;
		this.m_dBalance = accountInfo.m_dBalance;
		this.m_dUsableBalance = accountInfo.m_dUsableBalance;
		this.m_strAccountName = accountInfo.m_strAccountName;
		this.m_strAccountNo = accountInfo.m_strAccountNo;
	}

	/**
	 * 获得账户货币种类
	 *
	 * @return CurrencyType <p> 类型对象 </p>
	 */
	public CurrencyType getCurrencyType() {
		return m_currencyType;
	}

	/**
	 * 获得账户余额
	 *
	 * @return double 账户余额
	 */
	public double getBalance() {
		return m_dBalance;
	}

	/**
	 * 获得账户名
	 *
	 * @return String 账户名
	 */
	public String getAccountName() {
		return m_strAccountName;
	}

	/**
	 * 获得账户号
	 *
	 * @return String 账户号
	 */
	public String getAccountNo() {
		return m_strAccountNo;
	}

	/**
	 * 获得账户所在支行
	 *
	 * @return String 账户所在支行
	 */
	public String getBranchName() {
		return m_strBranchName;
	}

	/**
	 * 设置账户货币
	 *
	 * @param currencyType 货币类型
	 * @see CurrencyType
	 */
	public void setCurrencyType(CurrencyType currencyType) {
		m_currencyType = currencyType;
	}

	/**
	 * 设置账户余额
	 *
	 * @param dAccountBalance 账户余额
	 */
	public void setBalance(double dAccountBalance) {
		m_dBalance = dAccountBalance;
	}

	/**
	 * 设置账户用户名称,<br>
	 * 输入的账户名称(strName)中的前后空格被去掉.
	 *
	 * @param strName 账户用户名称
	 */
	public void setAccountName(String strName) {
		// Trimming stores " Branch A " and "Branch A" alike, while null stays null rather than
		// becoming an empty string.
		m_strAccountName = (strName != null)
				? strName.trim()
				: null;
	}

	/**
	 * 设置账户号,<br>
	 * 输入的账户号(strAccountNo)前后空格被去掉.
	 *
	 * @param strAccountNo 账户号
	 */
	public void setAccountNo(String strAccountNo) {
		m_strAccountNo = (strAccountNo != null)
				? strAccountNo.trim()
				: null;
	}

	/**
	 * 设置账户所在支行,<br>
	 * 输入账户所在支行(strBranchName)前后的空格被去掉
	 *
	 * @param strBranchName 账户所在支行
	 */
	public void setBranchName(String strBranchName) {
		m_strBranchName = (strBranchName != null)
				? strBranchName.trim()
				: null;
	}

	public double getUsableBalance() {
		return m_dUsableBalance;
	}

	/**
	 * Stored on its own; nothing here ties usable balance to the main balance or keeps it at or
	 * below it.
	 */
	public void setUsableBalance(double usable) {
		m_dUsableBalance = usable;
	}

	public String getNameOfCity() {
		return m_strNameOfCity;
	}

	public void setNameOfCity(String name) {
		m_strNameOfCity = (name != null)
				? name.trim()
				: null;
	}

	public String getNameOfProvince() {
		return m_strNameOfProvince;
	}

	public void setNameOfProvince(String name) {
		m_strNameOfProvince = (name != null)
				? name.trim()
				: null;
	}

	public String getCurrencyNo() {
		return m_currencyNo;
	}

	public void setCurrencyNo(String no) {
		m_currencyNo = (no != null)
				? no.trim()
				: null;
	}

	public String getBranchCode() {
		return m_strBranchCode;
	}

	public void setBranchCode(String code) {
		m_strBranchCode = (code != null)
				? code.trim()
				: null;
	}

	public String getBranchUniteCode() {
		return m_strBranchUniteCode;
	}

	public void setBranchUniteCode(String code) {
		m_strBranchUniteCode = (code != null)
				? code.trim()
				: null;
	}

	/**
	 * @return Returns the type.
	 */
	public AccountType getAccountType() {
		return accountType;
	}

	/**
	 * @param typeValue The type to set.
	 */
	public void setAccountType(AccountType typeValue) {
		// No null check, so passing null clears the account type.
		this.accountType = typeValue;
	}
	public HashMap getResHap() {
		return resHap;
	}

	public void setResHap(HashMap resHap) {
		this.resHap = resHap;
	}
	/**
	 * @return Returns the m_swithCode.
	 *
	 */
	public String getSwiftCode() {
		return m_swithCode;
	}

	/**
	 * @param swiftcode The m_swithCode to set.
	 *
	 */
	public void setSwiftCode(String swiftcode) {
		// Stored as given, without the trimming that the branch and currency code setters apply.
		m_swithCode = swiftcode;
	}
}
