package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.TransactionStatus;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * <p>Description: 资金划拨结果信息对象</p>
 */

public class VirementResultInfo extends BaseInformationObject {
	/**
	 * 操作是否失败的标识
	 */
	private boolean isOperateFailed = false;
	/**
	 * 付款帐户号码
	 */
	private String m_strPayAccountNo = null;

	/**
	 * 付款代理帐户号码
	 */
	private String m_strPayAgentAccountNo = null;

	/**
	 * 收款帐户号码
	 */
	private String m_strReceiveAccountNo = null;

	/**
	 * 交易时间
	 */
	private Timestamp m_tsTransTime = null;

	/**
	 * 交易金额
	 */
	private double m_dAmount = 0.0;
	
	/**
	 * Kept apart from m_dAmount; neither setter touches the other, so the two amounts can differ.
	 */
	private double	dealAmount = 0.0;

	/**
	 * 银行中心附加信息
	 */
	private String m_strBankRemind = null;

	/**
	 * 银行中心账户交易状态的代码
	 */
	private String m_strTransactionStatusCodeOfBank = null;

	/**
	 * 银行中心账户交易状态的描述
	 */
	private String m_strTransactionStatusDescOfBank = null;

	/**
	 * 签字时间
	 */
	private Timestamp m_tsSignTime = null;

	/**
	 * 交易状态
	 */
	private TransactionStatus m_transactionStatus = null;

	/**
	 * 交易流水号
	 */
	private TransactionKey m_transactionKey = null;
	/**
	 * 扩展信息
	 */
	private HashMap extendInfo = null;

	/**
	 * 空构造器。
	 */
	public VirementResultInfo() {
	}

	/**
	 * 本方法提供将本实例的当前状态设置为“操作失败”。
	 */
	public void setOperateFailed() {
		// The flag is one-way: nothing in this class clears it once set, so a reused instance
		// keeps reporting failure.
		this.isOperateFailed = true;
	}

	/**
	 * 本方法提供是否操作失败的信息。
	 * @return 本实例的当前操作是否失败
	 */
	public boolean isOperateFailed() {
		return this.isOperateFailed;
	}

	/**
	 * 本方法提供获取付款金额。
	 * @return 付款金额
	 */
	public double getAmount() {
		return this.m_dAmount;
	}

	/**
	 * 本方法提供获取银行中心提供的附加信息。
	 * @return 银行中心提供的附加信息
	 */
	public String getBankRemind() {
		return m_strBankRemind;
	}

	/**
	 * 本方法提供获取付款账户帐号。
	 * @return 付款账户帐号
	 */
	public String getPayAccountNo() {
		return m_strPayAccountNo;
	}

	/**
	 * 本方法提供获取收款账户帐号。
	 * @return 收款账户帐号
	 */
	public String getReceiveAccountNo() {
		return this.m_strReceiveAccountNo;
	}

	/**
	 * 本方法提供获取交易时间。
	 * @return 交易时间
	 */
	public Timestamp getTransactionTime() {
		return this.m_tsTransTime;
	}

	/**
	 * 本方法提供设置付款金额。
	 * @param amount 付款金额
	 */
	public void setAmount(double amount) {
		this.m_dAmount = amount;
	}

	/**
	 * 本方法提供设置银行中心提供的附加信息。
	 * @param bankRemind 银行中心提供的附加信息
	 */
	public void setBankRemind(String bankRemind) {
		// Account numbers, bank remarks and status descriptions are stored trimmed, so callers
		// compare trimmed text; null stays null instead of becoming an empty string.
		m_strBankRemind = (bankRemind == null) ? null : bankRemind.trim();
	}

	/**
	 * 本方法提供设置付款账户帐号。
	 * @param payAccountNo 付款账户帐号
	 */
	public void setPayAccountNo(String payAccountNo) {
		m_strPayAccountNo = (payAccountNo == null) ? null : payAccountNo.
			trim();
	}

	/**
	 * 本方法提供设置收款账户帐号。
	 * @param receiveAccountNo 收款账户帐号
	 */
	public void setReceiveAccountNo(String receiveAccountNo) {
		m_strReceiveAccountNo = (receiveAccountNo == null) ? null :
			receiveAccountNo.trim();
	}

	/**
	 * 本方法提供设置交易时间。
	 * @param transDate 交易时间
	 */
	public void setTransactionTime(java.sql.Timestamp transDate) {
		this.m_tsTransTime = transDate;
	}

	/**
	 * 本方法提供获得交易状态。
	 * @return 交易状态
	 */
	public TransactionStatus getTransactionStatus() {
		return this.m_transactionStatus;
	}

	/**
	 * 本方法提供获得银行系统对交易状态的描述。
	 * @return 银行系统对交易状态的描述
	 */
	public String getTransactionStatusDescOfBank() {
		return this.m_strTransactionStatusDescOfBank;
	}

	/**
	 * 本方法提供设置交易状态。
	 * @param status 交易状态
	 */
	public void setTransactionStatus(TransactionStatus status) {
		this.m_transactionStatus = status;
	}

	/**
	 * 本方法提供设置银行系统对交易状态的描述。
	 * @param statusDesc 银行系统对交易状态的描述
	 */
	public void setTransactionStatusDescOfBank(String statusDesc) {
		this.m_strTransactionStatusDescOfBank = (statusDesc == null) ? null :
			statusDesc.trim();
	}

	/**
	 * 本方法提供获取银行系统对交易状态的代号。
	 * @return 银行系统对交易状态的代号
	 */
	public String getTransactionStatusCodeOfBank() {
		return this.m_strTransactionStatusCodeOfBank;
	}

	/**
	 * 本方法提供设置银行系统对交易状态的代号。
	 * @param statusNo 银行系统对交易状态的代号
	 */
	public void setTransactionStatusCodeOfBank(String statusNo) {
		// Unlike the description setter, the bank status code is stored exactly as given,
		// surrounding whitespace included.
		this.m_strTransactionStatusCodeOfBank = statusNo;
	}

	/**
	 * 本方法提供获取交易关键信息。
	 * @return 交易关键信息
	 */
	public TransactionKey getTransactionKey() {
		return m_transactionKey;
	}

	/**
	 * 本方法提供设置交易关键信息。
	 * @param transactionKey 交易关键信息
	 */
	public void setTransactionKey(TransactionKey transactionKey) {
		this.m_transactionKey = transactionKey;
	}

	/**
	 * 本方法提供获取签字时间。
	 * @return 签字时间
	 */
	public Timestamp getSignTime() {
		return this.m_tsSignTime;
	}

	/**
	 * 本方法提供设置签字时间。
	 * @param signTime 签字时间
	 */
	public void setSignTime(Timestamp signTime) {
		this.m_tsSignTime = signTime;
	}

	/**
	 * 本方法提供获得代理付款帐号。
	 * @return 代理付款帐号
	 */
	public String getPayAgentAccountNo() {
		return this.m_strPayAgentAccountNo;
	}

	/**
	 * 本方法提供设置代理付款帐号。
	 * @param payAgentAccountNo 代理付款帐号
	 */
	public void setPayAgentAccountNo(String payAgentAccountNo) {
		this.m_strPayAgentAccountNo = (payAgentAccountNo == null) ? null :
			payAgentAccountNo.trim();
	}

	/**
	 * 获取扩展信息
	 * @return 扩展信息
	 */
	public HashMap getExtendInfo() {
		// Returns the live map, not a copy, and may be null until a setter below or setExtendInfo
		// creates one.
		return extendInfo;
	}
	
	/**
	 * 设置扩展信息
	 * @param extendInfo 扩展信息
	 */
	public void setExtendInfo(HashMap extendInfo) {
		// Replaces the whole map, so keys written earlier by setBankQueryNotFound or
		// setSupportBatchQuery are lost unless the new map carries them.
		this.extendInfo = extendInfo;
	}

	public void setDealAmount(double dealAmount) {
		this.dealAmount = dealAmount;
	}

	public double getDealAmount() {
		return dealAmount;
	}
	/**
	 * 当银行那边找不到流水号时，将该标志置为1
	 *
	 */
	public void setBankQueryNotFound(){
		// Created lazily so this flag can be recorded even when no extension map was supplied.
		if(extendInfo==null){
			extendInfo = new HashMap();
		}
		// Stored as the string "1", not a Boolean; readers must compare against that string.
		extendInfo.put("BANK_NOT_FOUND","1");
	}
	/**
	     * 银企直连过程中查询单笔指令支持状态标识
	     * @param supportBatchQuery 是否支持批量查询
	     */
	public void setSupportBatchQuery(boolean supportBatchQuery) {
		if(extendInfo==null){
			extendInfo = new HashMap();
		}
		// Encoded as "1" or "0" strings, matching the convention of the not-found flag.
		extendInfo.put("BANK_BATCH_QUERY_SUPPORT",supportBatchQuery?"1":"0");
	}
}
