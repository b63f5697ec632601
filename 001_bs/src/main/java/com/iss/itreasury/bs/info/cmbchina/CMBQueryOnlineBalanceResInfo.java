/*
 * Holds one result of the sub-account balance query: the parent account's number, name and
 * balance, one sub-account's number, currency, name and balance, an investable amount, and a table
 * of extra fields. It is a plain bean with no logic of its own. The balances start at 0 rather
 * than null, so a reader cannot tell an unset balance from a real zero.
 */
package com.iss.itreasury.bs.info.cmbchina;

import com.iss.itreasury.bs.info.ResObject;

import java.util.Hashtable;

public class CMBQueryOnlineBalanceResInfo extends ResObject {
	//被查询的母账户编号
	private String m_parentsAccountNum=null;
	//被查询的母账户名称
	private String m_parentsAccountNam=null;
	//母账户余额
	private double m_parentsBalance = 0;
	//子账户编号
	private String m_sonAccountNum=null;
	//币种
	private String m_sonCurrency=null;
	//子账户名称
	private String m_sonAccountNam=null;
	//子账户余额
	private double m_sonBalance = 0;
	//可投资金额
	private double sonAmount = 0;
	
	//补充信息
	private Hashtable  keepField;

	public String getParentsAccountNum() {
		return m_parentsAccountNum;
	}

	public void setParentsAccountNum(String mParentsAccountNum) {
		m_parentsAccountNum = mParentsAccountNum;
	}

	public String getParentsAccountNam() {
		return m_parentsAccountNam;
	}

	public void setParentsAccountNam(String mParentsAccountNam) {
		m_parentsAccountNam = mParentsAccountNam;
	}

	public double getParentsBalance() {
		return m_parentsBalance;
	}

	public void setParentsBalance(double mParentsBalance) {
		m_parentsBalance = mParentsBalance;
	}

	public String getSonAccountNum() {
		return m_sonAccountNum;
	}

	public void setSonAccountNum(String mSonAccountNum) {
		m_sonAccountNum = mSonAccountNum;
	}

	public String getSonCurrency() {
		return m_sonCurrency;
	}

	public void setSonCurrency(String mSonCurrency) {
		m_sonCurrency = mSonCurrency;
	}

	public String getSonAccountNam() {
		return m_sonAccountNam;
	}

	public void setSonAccountNam(String mSonAccountNam) {
		m_sonAccountNam = mSonAccountNam;
	}

	public double getSonBalance() {
		return m_sonBalance;
	}

	public void setSonBalance(double mSonBalance) {
		m_sonBalance = mSonBalance;
	}

	public double getSonAmount() {
		return sonAmount;
	}

	public void setSonAmount(double mSonAmount) {
		sonAmount = mSonAmount;
	}

	/**
	 * Returns the field itself, not a copy, so a caller's changes to the table show in this
	 * object; it is null until setKeepField is called.
	 */
	public Hashtable getKeepField() {
		return keepField;
	}

	public void setKeepField(Hashtable keepField) {
		this.keepField = keepField;
	}
}
