/*
 * Pairs the parent company's and the subsidiary's fund-transfer agreement numbers with their
 * subscription agreement numbers, as a response object whose four strings stay null until set.
 */
package com.iss.itreasury.bs.info.cmbchina;

import com.iss.itreasury.bs.info.ResObject;

/***
 * 内部资金转账协议信息
 * 
 * 包含母公司和子公司的协议号
 */
public class CashTransferAgreementInfo extends ResObject {
	
	/**
	 * Held fixed so that serialized instances stay readable while the fields match; changing it
	 * makes earlier serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = -5987388945050604793L;
	
	//母公司的资金转账协议号
	private String parentCompany = null;
	//子公司的资金转账协议号
	private String subsidiary = null;
	//母公司的认购协议编号
	private String agreementNo = null;
	//子公司的认购协议编号
	private String subAgreementNo = null;
	
	public String getParentCompany() {
		return parentCompany;
	}
	public void setParentCompany(String parentCompany) {
		this.parentCompany = parentCompany;
	}
	public String getSubsidiary() {
		return subsidiary;
	}
	public void setSubsidiary(String subsidiary) {
		this.subsidiary = subsidiary;
	}
	public String getAgreementNo() {
		return agreementNo;
	}
	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
	}
	public String getSubAgreementNo() {
		return subAgreementNo;
	}
	public void setSubAgreementNo(String subAgreementNo) {
		this.subAgreementNo = subAgreementNo;
	}
}
