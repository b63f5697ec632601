/*
 * Holds one balance query result: the account, a date, an optional extension map, and a failure
 * flag with its error message, along with the dump behaviour inherited from BaseInformationObject.
 */
package com.iss.itreasury.bs;

import java.util.Date;
import java.util.HashMap;

public class QueryBalanceResultInfo extends BaseInformationObject {
	private AccountInfo accountInfo = null;

	private Date date = null;

	private boolean isOperateFailed = false;

	private String m_strErrorMessage = null;

	private HashMap extendInfo = null;

	/**
	 * This is false until setOperateFailed is called; setting an error message does not set the
	 * flag, so the two are set independently.
	 */
	public boolean isOperateFailed() {
		return isOperateFailed;
	}

	public String getErrorMessage() {
		return m_strErrorMessage;
	}

	/**
	 * 设置操作失败状态，一旦设置为true，则不能回复为false。
	 */
	public void setOperateFailed() {
		isOperateFailed = true;
	}

	/**
	 * 设置错误信息
	 */
	public void setErrorMessage(String errorMessage) {
		m_strErrorMessage = errorMessage;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * This is null until setExtendInfo is called, and the map is returned as stored.
	 */
	public HashMap getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(HashMap extendInfo) {
		this.extendInfo = extendInfo;
	}
}
