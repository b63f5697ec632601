/*
 * Carries one account transaction: own account, counterpart account, amount, direction, currency,
 * check details, transaction and value times, text fields, an instruction number, seven reserved
 * text slots and request and response maps. Values go in through setters and come out through
 * getters, with no checks across fields. getIdentity is the only computed member; it hashes
 * several fields into a short key. Most string setters trim and keep null as null. Account name,
 * branch name, check type and currency number are stored untrimmed.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * <p>Title: 账户交易信息类</p>
 * <p/>
 * <p>Description: ITreasury中一切的账户交易都应该被转换成AccountTransactionInfo对后，
 * 传递给相关的业务类，并由它们负责影响相关的账户信息，包括账户余额成功影响。
 * 该类包含了账户交易中有关的所有信息，如入款、交易涉及到的资金相关包括账户信息、金额、方向、
 * 代理银行、代理银行账户、交易类型、交易摘要、交易说明等。</p>
 */

public class AccountTransactionInfo extends BaseInformationObject {
	private String m_strAccountNo = null;
	private String m_strAccountName = null;
	private String m_strBranchName = null;

	private String m_strOppositeAccountNo = null;
	private String m_strOppositeAccountName = null;
	private String m_strOppositeBranchName = null;

	/**
	 * Amount starts at 0, but balance starts at NaN.
	 */
	private double m_dAmount = 0;
	/**
	 * An unset balance can be told from a real zero with Double.isNaN. A plain == test against NaN
	 * is always false, even for an unset balance.
	 */
	private double m_dBalance = Double.NaN;

	private CurrencyType m_currencyType = null;

	private String s_currencyNo = null;
	private Direction m_direction = null;

	private String m_strCheckNo = null;
	private String m_strCheckType = null;

	private Timestamp m_tsTransTime = null;
	private Timestamp m_tsValueDate = null;

	private String m_strTransactionType = null;
	private String m_strAbstract = null;
	private String m_strComment = null;

	private String m_strInstructionNo = null;

	/**
	 * Starts at -1 until set; the class itself gives no meaning to this or any other value.
	 */
	private long m_isTransOfCompany = -1;

	private String segReserved1 = null;
	private String segReserved2 = null;
	private String segReserved3 = null;
	private String segReserved4 = null;
	private String segReserved5 = null;
	private String segReserved6 = null;
	private String segReserved7 = null;

	/**
	 * Raw maps, so readers must cast keys and values. The class never reads or fills them itself.
	 */
	private HashMap reqHap = null;

	private HashMap resHap = null;

	public double getAmount() {
		return m_dAmount;
	}

	public Direction getDirection() {
		return m_direction;
	}

	public String getAbstract() {
		return m_strAbstract;
	}

	public String getAccountNo() {
		return m_strAccountNo;
	}

	public String getCheckNo() {
		return m_strCheckNo;
	}

	public String getOppositeAccountName() {
		return m_strOppositeAccountName;
	}

	public String getOppositeAccountNo() {
		return m_strOppositeAccountNo;
	}

	public String getOppositeBranchName() {
		return m_strOppositeBranchName;
	}

	public String getComment() {
		return m_strComment;
	}

	public String getTransactionType() {
		return m_strTransactionType;
	}

	public Timestamp getTransactionTime() {
		return m_tsTransTime;
	}

	public void setAmount(double amount) {
		m_dAmount = amount;
	}

	public void setDirection(Direction direction) {
		m_direction = direction;
	}

	public void setAbstract(String abstractText) {
		m_strAbstract = (abstractText != null)
				? abstractText.trim()
				: null;
	}

	public void setAccountNo(String accountNo) {
		m_strAccountNo = (accountNo != null)
				? accountNo.trim()
				: null;
	}

	public void setCheckNo(String checkNo) {
		m_strCheckNo = (checkNo != null)
				? checkNo.trim()
				: null;
	}

	public void setOppositeAccountName(String oppositeAccountName) {
		m_strOppositeAccountName = (oppositeAccountName != null)
				? oppositeAccountName.trim()
				: null;
	}

	public void setOppositeAccountNo(String oppositeAccountNo) {
		m_strOppositeAccountNo = (oppositeAccountNo != null)
				? oppositeAccountNo.trim()
				: null;
	}

	public void setOppositeBranchName(String oppositeBankName) {
		m_strOppositeBranchName = (oppositeBankName != null)
				? oppositeBankName.trim()
				: null;
	}

	public void setComment(String purpose) {
		m_strComment = (purpose != null)
				? purpose.trim()
				: null;
	}

	public void setTransactionType(String transactionType) {
		m_strTransactionType = (transactionType != null)
				? transactionType.trim()
				: null;
	}

	public void setTransactionTime(Timestamp transDate) {
		m_tsTransTime = transDate;
	}

	public Timestamp getValueDate() {
		return m_tsValueDate;
	}

	public void setValueDate(Timestamp validDate) {
		m_tsValueDate = validDate;
	}

	public String getCheckType() {
		return m_strCheckType;
	}

	public void setCheckType(String strCheckType) {
		m_strCheckType = strCheckType;
	}

	public String getAccountName() {
		return m_strAccountName;
	}

	/**
	 * Stored untrimmed, unlike setAccountNo, so " X " keeps its spaces and will not equal the
	 * trimmed form.
	 */
	public void setAccountName(String strAccountName) {
		m_strAccountName = strAccountName;
	}

	public CurrencyType getCurrencyType() {
		return m_currencyType;
	}

	public void setCurrencyType(CurrencyType cType) {
		m_currencyType = cType;
	}

	public String getBranchName() {
		return m_strBranchName;
	}

	public void setBranchName(String strBranchName) {
		m_strBranchName = strBranchName;
	}

	/**
	 * Builds the key from these fields in this order: account number, opposite account number,
	 * amount, direction name, transaction time in milliseconds, abstract. Balance, check number,
	 * value date, currency and the other fields do not affect the result.
	 */
	public String getIdentity() {
		StringBuffer sbTemp = new StringBuffer(128);
		// StringBuffer writes a null string as "null". For example, account "A1", amount 100.0 and
		// everything else null give "A1null100.0null" before hashing.
		sbTemp.append(m_strAccountNo);
		sbTemp.append(m_strOppositeAccountNo);
		// The double is written in Java's default text form, so 100 and 100.0 both give "100.0",
		// while 100.5 gives "100.5".
		sbTemp.append(m_dAmount);
		// A null direction or time adds nothing, unlike the null string fields. A missing time
		// therefore differs from a time of 0 ms, which adds "0".
		if (m_direction != null) {
			sbTemp.append(m_direction.getName());
		}
		if (m_tsTransTime != null) {
			sbTemp.append(m_tsTransTime.getTime());
		}
		sbTemp.append(m_strAbstract);

		// String.hashCode can be negative, so the key may read "T-" followed by digits. Equal
		// field values always give equal keys.
		return "T" + String.valueOf(sbTemp.toString().hashCode());
	}

	public double getBalance() {
		return m_dBalance;
	}

	public void setBalance(double balance) {
		m_dBalance = balance;
	}

	/**
	 * @return Returns the m_isTransOfCompany.
	 */
	public long getIsTransOfCompany() {
		return m_isTransOfCompany;
	}
	/**
	 * @param isTransOfCompany The m_isTransOfCompany to set.
	 */
	public void setIsTransOfCompany(long isTransOfCompany) {
		m_isTransOfCompany = isTransOfCompany;
	}
	/**
	 * @return Returns the segReserved1.
	 */
	public String getSegReserved1() {
		return segReserved1;
	}
	/**
	 * @return Returns the segReserved2.
	 */
	public String getSegReserved2() {
		return segReserved2;
	}
	/**
	 * @return Returns the segReserved3.
	 */
	public String getSegReserved3() {
		return segReserved3;
	}
	/**
	 * @return Returns the segReserved4.
	 */
	public String getSegReserved4() {
		return segReserved4;
	}
	/**
	 * @return Returns the segReserved5.
	 */
	public String getSegReserved5() {
		return segReserved5;
	}
	/**
	 * @return Returns the segReserved6.
	 */
	public String getSegReserved6() {
		return segReserved6;
	}
	/**
	 * @return Returns the segReserved7.
	 */
	public String getSegReserved7() {
		return segReserved7;
	}
	/**
	 * @param segReserved1 The segReserved1 to set.
	 */
	public void setSegReserved1(String segReserved1) {
		// Null is stored as null and other values lose surrounding whitespace. The other reserved
		// slots and the instruction number use the same rule.
		this.segReserved1 =
				(segReserved1 != null)
						? segReserved1.trim()
						: segReserved1;
	}
	/**
	 * @param segReserved2 The segReserved2 to set.
	 */
	public void setSegReserved2(String segReserved2) {
		this.segReserved2 =
				(segReserved2 != null)
						? segReserved2.trim()
						: segReserved2;
	}
	/**
	 * @param segReserved3 The segReserved3 to set.
	 */
	public void setSegReserved3(String segReserved3) {
		this.segReserved3 =
				(segReserved3 != null)
						? segReserved3.trim()
						: segReserved3;
	}
	/**
	 * @param segReserved4 The segReserved4 to set.
	 */
	public void setSegReserved4(String segReserved4) {
		this.segReserved4 =
				(segReserved4 != null)
						? segReserved4.trim()
						: segReserved4;
	}
	/**
	 * @param segReserved5 The segReserved5 to set.
	 */
	public void setSegReserved5(String segReserved5) {
		this.segReserved5 =
				(segReserved5 != null)
						? segReserved5.trim()
						: segReserved5;
	}
	/**
	 * @param segReserved6 The segReserved6 to set.
	 */
	public void setSegReserved6(String segReserved6) {
		this.segReserved6 =
				(segReserved6 != null)
						? segReserved6.trim()
						: segReserved6;
	}
	/**
	 * @param segReserved7 The segReserved7 to set.
	 */
	public void setSegReserved7(String segReserved7) {
		this.segReserved7 =
				(segReserved7 != null)
						? segReserved7.trim()
						: segReserved7;
	}

	public String getInstructionNo() {
		return m_strInstructionNo;
	}

	public void setInstructionNo(String instructionNo) {
		this.m_strInstructionNo =
				(instructionNo != null)
						? instructionNo.trim()
						: instructionNo;
	}

	public String getCurrencyNo() {
		return s_currencyNo;
	}

	/**
	 * Stored untrimmed, like account name, branch name and check type.
	 */
	public void setCurrencyNo(String s) {
		s_currencyNo = s;
	}

	public HashMap getReqHap() {
		return reqHap;
	}

	public void setReqHap(HashMap hashMap) {
		reqHap = hashMap;
	}

	public HashMap getResHap() {
		return resHap;
	}

	public void setResHap(HashMap hashMap) {
		resHap = hashMap;
	}

}
