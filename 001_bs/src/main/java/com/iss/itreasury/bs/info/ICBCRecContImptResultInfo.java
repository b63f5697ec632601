/*
 * Result bean for one imported payroll-agency reconciliation entry. It carries the bank's raw
 * status code and description, a mapped TransactionStatus, a bank remark and a
 * QueryResultKeyOfBank of five query segments. It also echoes the request's contract, account and
 * certificate fields. Every accessor is a plain field read or write with no validation or copying,
 * so the key object and status are shared by reference.
 */
package com.iss.itreasury.bs.info;

import com.iss.itreasury.bs.constant.TransactionStatus;

/**
 * 
 * 功能描述：
 * 代发工资导入对账返回结果对象
 */
public class ICBCRecContImptResultInfo extends ResObject{
	
	
	/**
	 * 银行查询结果的关键码
	 */
	private QueryResultKeyOfBank queryResultKeyOfBank = null;
	
	/**
	 * 银行处理细节描述
	 */
	private String bankRemind = null;
	
	/**
	 * 交易状态码
	 */
	private String transactionStatusCodeOfBank = null;
	
	/**
	 * 交易状态描述
	 */
	private String transactionStatusDescOfBank = null;
	
	/**
	 * 交易结果状态
	 */
	private TransactionStatus transactionStatus = null;
	
	/**
	 * 合同编号
	 */
	private String contractNo = null;
	
	/**
	 * 代发工资类型
	 */
	private String payType = null;
	
	/**
	 * 收款单位名称
	 */
	private String ReceiveAcctName = null;
	
	/**
	 * 收款单位账号
	 */
	private String ReceiveAcctNo = null;
	
	/**
	 * 付款单位账号
	 */
	private String payNo = null;
	
	/**
	 * 付款单位名称
	 */
	private String PayAcctName = null;
	
	/**
	 * 付款单位账号
	 */
	private String PayAccNo = null;
	/**
	 * 付款单位的证件类型
	 */
	private String certType = null;
	
	/**
	 * 付款单位的证件号码
	 */
	private String certNo = null;
	
	
	
	public QueryResultKeyOfBank getQueryResultKeyOfBank() {
		// This returns the stored key object itself, so changing its segments through the returned
		// reference also changes this result.
		return queryResultKeyOfBank;
	}
	public void setQueryResultKeyOfBank(QueryResultKeyOfBank queryResultKeyOfBank) {
		this.queryResultKeyOfBank = queryResultKeyOfBank;
	}
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getReceiveAcctName() {
		return ReceiveAcctName;
	}
	public void setReceiveAcctName(String receiveAcctName) {
		ReceiveAcctName = receiveAcctName;
	}
	public String getReceiveAcctNo() {
		return ReceiveAcctNo;
	}
	public void setReceiveAcctNo(String receiveAcctNo) {
		ReceiveAcctNo = receiveAcctNo;
	}
	public String getPayAcctName() {
		return PayAcctName;
	}
	public void setPayAcctName(String payAcctName) {
		PayAcctName = payAcctName;
	}
	public String getPayAccNo() {
		return PayAccNo;
	}
	public void setPayAccNo(String payAccNo) {
		PayAccNo = payAccNo;
	}
	public String getTransactionStatusCodeOfBank() {
		// This is the bank's own code as received; transactionStatus is set through its own
		// setter, so nothing here keeps the raw code and the mapped status in agreement.
		return transactionStatusCodeOfBank;
	}
	public void setTransactionStatusCodeOfBank(String transactionStatusCodeOfBank) {
		this.transactionStatusCodeOfBank = transactionStatusCodeOfBank;
	}
	public String getTransactionStatusDescOfBank() {
		return transactionStatusDescOfBank;
	}
	public void setTransactionStatusDescOfBank(String transactionStatusDescOfBank) {
		this.transactionStatusDescOfBank = transactionStatusDescOfBank;
	}
	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}
	public void setTransactionStatus(TransactionStatus transactionStatus) {
		// Setting the mapped status leaves the bank's raw code and description untouched; each of
		// the three is set on its own.
		this.transactionStatus = transactionStatus;
	}
	public String getBankRemind() {
		return bankRemind;
	}
	public void setBankRemind(String bankRemind) {
		this.bankRemind = bankRemind;
	}
	public String getPayNo() {
		return payNo;
	}
	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}
	/**
	 * @return the certType
	 */
	public String getCertType() {
		return certType;
	}
	/**
	 * @param certType the certType to set
	 */
	public void setCertType(String certType) {
		// This takes a String, while ICBCRecContImptInfo holds a CertificateType, so filling this
		// from the request means converting the value first.
		this.certType = certType;
	}
	/**
	 * @return the certNo
	 */
	public String getCertNo() {
		return certNo;
	}
	/**
	 * @param certNo the certNo to set
	 */
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	
	
}
