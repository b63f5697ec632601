/*
 * Request bean for one entry of an imported payroll-agency reconciliation file, passed on as a
 * ReqObject. A caller fills in the contract, payer and payee accounts, certificate data, deadline
 * and sequence number. Every accessor reads or writes one field directly with no checks or
 * copying, so each field stays null until it is set.
 */
package com.iss.itreasury.bs.info;

import com.iss.itreasury.bs.constant.CertificateType;

import java.util.Date;
import java.util.HashMap;

/**
 * 代发工资导入对账文件信息
 *
 */
public class ICBCRecContImptInfo extends ReqObject {
	
	private String ContractNo = null;//合同编号
	
	private String PayType = null;//代发工资类型
	
	private String PayNo = null;//收款单位账号
	
	private String receiveAcctName = null;//收款单位名称
	
	private String receiveAcctNo = null;//收款单位本行账号
	
	private String PayAccNo = null;//付款单位本行账号
	
	private String PayAcctName = null;//付款单位名称
	
	/**
	 * The certificate type is held as CertificateType here, while ICBCRecContImptResultInfo keeps
	 * it as a String, so copying between the two needs an explicit conversion.
	 */
	private CertificateType CertType = null;//付款单位的证件类型

	private String CertNo = null;//付款单位的证件号码
	
	/**
	 * The deadline is a Date here, whereas ICBCImptedRecContInfo keeps its deadline as a
	 * yyyy-MM-dd string.
	 */
	private Date DeadLine = null;//指令截止日期
	
	/**
	 * This is a raw HashMap, and the getter returns this same instance, so entries a caller adds
	 * through it are seen by every holder of this request.
	 */
	private HashMap extendReqMap = null;
	
	/**
	 * The sequence number is kept as a String, and its accessors are named getISeq and setISeq.
	 */
	private String iSeq = null; // 序号

	public String getContractNo() {
		return ContractNo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getPayNo() {
		return PayNo;
	}

	public void setPayNo(String payNo) {
		PayNo = payNo;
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

	public String getCertNo() {
		return CertNo;
	}

	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	public HashMap getExtendReqMap() {
		return extendReqMap;
	}

	public void setExtendReqMap(HashMap extendReqMap) {
		this.extendReqMap = extendReqMap;
	}

	public String getReceiveAcctName() {
		return receiveAcctName;
	}

	public void setReceiveAcctName(String receiveAcctName) {
		this.receiveAcctName = receiveAcctName;
	}

	public String getReceiveAcctNo() {
		return receiveAcctNo;
	}

	public void setReceiveAcctNo(String receiveAcctNo) {
		this.receiveAcctNo = receiveAcctNo;
	}

	public Date getDeadLine() {
		return DeadLine;
	}

	public void setDeadLine(Date deadLine) {
		DeadLine = deadLine;
	}

	/**
	 * @return the certType
	 */
	public CertificateType getCertType() {
		return CertType;
	}

	/**
	 * @param certType the certType to set
	 */
	public void setCertType(CertificateType certType) {
		CertType = certType;
	}

	public String getISeq() {
		return iSeq;
	}

	public void setISeq(String seq) {
		iSeq = seq;
	}
	
}
