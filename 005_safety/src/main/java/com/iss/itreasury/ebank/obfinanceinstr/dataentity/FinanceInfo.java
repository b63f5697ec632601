/*
 * Holds one online-banking finance instruction: account IDs, the amount, deposit details, and the
 * signature with the text it was made from. Each field has a plain getter and setter declared
 * directly in this class; per the class comment, the safety platform finds fields through
 * getDeclaredMethods, which does not see inherited methods. IDs and periods start at -1, the
 * amount at 0.0, strings empty and timestamps null.
 */
package com.iss.itreasury.ebank.obfinanceinstr.dataentity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 网上银行交易指令
 * 安全平台通过getDeclaredMethods读取字段，各字段的get方法须在本类中声明
 */
public class FinanceInfo implements Serializable
{
	//付款方账户ID
	private long payerAcctID = -1;

	//收款方账户ID
	private long payeeAcctID = -1;

	//金额
	private double amount = 0.0;

	//确认人ID
	private long confirmUserID = -1;

	//时间戳
	private Timestamp timestamp = null;

	//存单号
	private String depositNo = "";

	//利息收款账户ID
	private long interestPayeeAcctID = -1;

	//定期存款期限（月）
	private long fixedDepositTime = -1;

	//通知存款品种（天）
	private long noticeDay = -1;

	//定期存单号
	private String sDepositBillNo = "";

	//定期存单期限（月）
	private long sDepositBillPeriod = -1;

	//定期存单起始日
	private Timestamp sDepositBillStartDate = null;

	//定期存款利息转入账户ID
	private long sDepositInterestToAccountID = -1;

	//签名值
	private String signatureValue = "";

	//签名原文
	private String signatureOriginalValue = "";

	/**
	 * @category 属性
	 */
	public long getPayerAcctID() {
		// Returns -1 until a payer account is set.
		return payerAcctID;
	}

	/**
	 * @category 属性
	 */
	public void setPayerAcctID(long payerAcctID) {
		this.payerAcctID = payerAcctID;
	}

	/**
	 * @category 属性
	 */
	public long getPayeeAcctID() {
		return payeeAcctID;
	}

	/**
	 * @category 属性
	 */
	public void setPayeeAcctID(long payeeAcctID) {
		this.payeeAcctID = payeeAcctID;
	}

	/**
	 * @category 属性
	 */
	public double getAmount() {
		// SecurityFacadeJob expects 1234.5 here to appear as 1234.50 in the signed original, and
		// the client form to send it as 1,234.50.
		return amount;
	}

	/**
	 * @category 属性
	 */
	public void setAmount(double amount) {
		// Changing the amount after signing makes stored-record verification fail; the facade
		// tests check this with 1234.51.
		this.amount = amount;
	}

	/**
	 * @category 属性
	 */
	public long getConfirmUserID() {
		return confirmUserID;
	}

	/**
	 * @category 属性
	 */
	public void setConfirmUserID(long confirmUserID) {
		this.confirmUserID = confirmUserID;
	}

	/**
	 * @category 属性
	 */
	public Timestamp getTimestamp() {
		// Null by default; SecurityFacadeJob checks that an instruction with a null timestamp
		// still signs and verifies.
		return timestamp;
	}

	/**
	 * @category 属性
	 */
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @category 属性
	 */
	public String getDepositNo() {
		return depositNo;
	}

	/**
	 * @category 属性
	 */
	public void setDepositNo(String depositNo) {
		this.depositNo = depositNo;
	}

	/**
	 * @category 属性
	 */
	public long getInterestPayeeAcctID() {
		return interestPayeeAcctID;
	}

	/**
	 * @category 属性
	 */
	public void setInterestPayeeAcctID(long interestPayeeAcctID) {
		this.interestPayeeAcctID = interestPayeeAcctID;
	}

	/**
	 * @category 属性
	 */
	public long getFixedDepositTime() {
		return fixedDepositTime;
	}

	/**
	 * @category 属性
	 */
	public void setFixedDepositTime(long fixedDepositTime) {
		this.fixedDepositTime = fixedDepositTime;
	}

	/**
	 * @category 属性
	 */
	public long getNoticeDay() {
		return noticeDay;
	}

	/**
	 * @category 属性
	 */
	public void setNoticeDay(long noticeDay) {
		this.noticeDay = noticeDay;
	}

	/**
	 * @category 属性
	 */
	public String getSDepositBillNo() {
		// The accessor capitalises the field's leading s (getSDepositBillNo), while the form in
		// SecurityFacadeJob posts this field as sDepositBillNo.
		return sDepositBillNo;
	}

	/**
	 * @category 属性
	 */
	public void setSDepositBillNo(String sDepositBillNo) {
		this.sDepositBillNo = sDepositBillNo;
	}

	/**
	 * @category 属性
	 */
	public long getSDepositBillPeriod() {
		return sDepositBillPeriod;
	}

	/**
	 * @category 属性
	 */
	public void setSDepositBillPeriod(long sDepositBillPeriod) {
		this.sDepositBillPeriod = sDepositBillPeriod;
	}

	/**
	 * @category 属性
	 */
	public Timestamp getSDepositBillStartDate() {
		return sDepositBillStartDate;
	}

	/**
	 * @category 属性
	 */
	public void setSDepositBillStartDate(Timestamp sDepositBillStartDate) {
		this.sDepositBillStartDate = sDepositBillStartDate;
	}

	/**
	 * @category 属性
	 */
	public long getSDepositInterestToAccountID() {
		return sDepositInterestToAccountID;
	}

	/**
	 * @category 属性
	 */
	public void setSDepositInterestToAccountID(long sDepositInterestToAccountID) {
		this.sDepositInterestToAccountID = sDepositInterestToAccountID;
	}

	/**
	 * @category 属性
	 */
	public String getSignatureValue() {
		// Empty until a facade's sign call stores its result here; SecurityFacadeJob asserts that
		// the returned value and this one are equal.
		return signatureValue;
	}

	/**
	 * @category 属性
	 */
	public void setSignatureValue(String signatureValue) {
		this.signatureValue = signatureValue;
	}

	/**
	 * @category 属性
	 */
	public String getSignatureOriginalValue() {
		// The text the signature was made over; it is empty by default. For a signed instruction
		// it contains elements such as <AMOUNT>1234.50</AMOUNT>.
		return signatureOriginalValue;
	}

	/**
	 * @category 属性
	 */
	public void setSignatureOriginalValue(String signatureOriginalValue) {
		// Setting this alone does not change the signature value, so the two can disagree until
		// the instruction is signed again.
		this.signatureOriginalValue = signatureOriginalValue;
	}

}
