/*
 * Extends the transaction record with what an intra-group fund transfer request also needs: a
 * business mode code and name, parent and subsidiary subscription agreement numbers, a
 * gather-or-allocate flag and an expected transfer date. One constructor builds it empty. The
 * other turns an existing TransactionInfo into a request by calling each listed setter with the
 * matching getter of the source. The fields declared here are not filled by that copy, so a caller
 * sets them afterwards.
 */
package com.iss.itreasury.bs.info.cmbchina;

import com.iss.itreasury.bs.TransactionInfo;

import java.util.Date;

/***
 * 集团内资金划转申请请求信息
 */
public class ReqWithinGroupTransfer extends TransactionInfo {
	
	private static final long serialVersionUID = -171523393139206558L;
	
	//商业模式代码
	private String bussinessMode = null;
	//商业模式名称
	private String modeName = null;
	
	/**
	 * Sets nothing itself, for callers that fill the request entirely through setters.
	 */
	public ReqWithinGroupTransfer(){
	}
	//将TransactionInfo转为Req请求对象
	public ReqWithinGroupTransfer(TransactionInfo objInfo){
		//TransactionInfo 原参数
		setTransactionKey(objInfo.getTransactionKey());
		// The copy takes the payer's account, branch and charge-account data first, then the
		// receiver's, then amount, currency, remarks and reserved segments; objInfo must be
		// non-null or the first getter call throws.
		setPayAccountNo(objInfo.getPayAccountNo());
		setPayAccountName(objInfo.getPayAccountName());
		setPayAreaNameOfProvince(objInfo.getPayAreaNameOfProvince());
		setPayAreaNameOfCity(objInfo.getPayAreaNameOfCity());
		setPayBranchName(objInfo.getPayBranchName());
		setPayBranchCode(objInfo.getPayBranchCode());
		setPayBranchUniteCode(objInfo.getPayBranchUniteCode());
		setPayAccountType(objInfo.getPayAccountType());
		setPayChargeAccountCurrencyNo(objInfo.getPayChargeAccountCurrencyNo());
		setPayChargeAccountNo(objInfo.getPayChargeAccountNo());
		setPayChargeBranchCode(objInfo.getPayChargeBranchCode());
		setPayChargeBranchUniteCode(objInfo.getPayChargeBranchUniteCode());
		setPayAccountCurrencyNo(objInfo.getPayAccountCurrencyNo());
		setReceiveAccountNo(objInfo.getReceiveAccountNo());
		setReceiveAccountName(objInfo.getReceiveAccountName());
		setReceiveAreaNameOfProvince(objInfo.getReceiveAreaNameOfProvince());
		setReceiveAreaNameOfCity(objInfo.getReceiveAreaNameOfCity());
		setReceiveBranchName(objInfo.getReceiveBranchName());
		setRecBranchCode(objInfo.getRecBranchCode());
		setRecBranchUniteCode(objInfo.getRecBranchUniteCode());
		setReceiveAccountCurrencyNo(objInfo.getReceiveAccountCurrencyNo());
		setReceiveAccountType(objInfo.getReceiveAccountType());
		setRecNetName(objInfo.getRecNetName());
		setReceiveCountryCode(objInfo.getReceiveCountryCode());
		setReceiveCountryName(objInfo.getReceiveCountryName());
		setReceiveBocFiveByteCode(objInfo.getReceiveBocFiveByteCode());
		setIsSameBank(objInfo.isSameBank());
		setAmount(objInfo.getAmount());
		setCurrencyType(objInfo.getCurrencyType());
		setCurrencyNo(objInfo.getCurrencyNo());
		setAbstract(objInfo.getAbstract());
		setComment(objInfo.getComment());
		setVisaType(objInfo.getVisaType());
		setPriorityType(objInfo.getPriorityType());
		setSubmiterLogNo(objInfo.getSubmiterLogNo());
		setIsReimburse(objInfo.getIsReimburse());
		setOppositeBankName(objInfo.getOppositeBankName());
		setOppositeCellPhone(objInfo.getOppositeCellPhone());
		setOppositeEmail(objInfo.getOppositeEmail());
		// Reserved fields and the seven reserved segments are carried over as they are, so data a
		// caller put there reaches the request.
		setReservedFields(objInfo.getReservedFields());
		setSegReserved1(objInfo.getSegReserved1());
		setSegReserved2(objInfo.getSegReserved2());
		setSegReserved3(objInfo.getSegReserved3());
		setSegReserved4(objInfo.getSegReserved4());
		setSegReserved5(objInfo.getSegReserved5());
		setSegReserved6(objInfo.getSegReserved6());
		setSegReserved7(objInfo.getSegReserved7());
		setGroupAccountNo(objInfo.getGroupAccountNo());
		setGroupAccountName(objInfo.getGroupAccountName());
		setGroupBranchCode(objInfo.getGroupBranchCode());
		setGroupBranchUniteCode(objInfo.getGroupBranchUniteCode());
		// Batch and order numbers are the last values copied; a field added to TransactionInfo
		// later is not carried into the request unless a matching setter call is added here.
		setBatchNo(objInfo.getBatchNo());
		setOrderNo(objInfo.getOrderNo());
		
	}
	
	private String agreementNo = null;	// 母公司的认购协议号
	private String subAgreementNo = null;	// 子公司的认购协议号
	private Boolean isGather = null;	// 是否是归集，true 为归集，null为默认，false为下拨
	private Date expectDate = null;	//期望划款日期
	
	public String getBussinessMode() {
		return bussinessMode;
	}
	public void setBussinessMode(String bussinessMode) {
		this.bussinessMode = bussinessMode;
	}
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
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
	/**
	 * Returns the Boolean object, so callers must check for null before unboxing; null is the
	 * default state and differs from false.
	 */
	public Boolean getIsGather() {
		return isGather;
	}
	public void setIsGather(Boolean isGather) {
		this.isGather = isGather;
	}
	/**
	 * Returns the stored Date reference, so changing that Date through the caller alters this
	 * request too.
	 */
	public Date getExpectDate() {
		return expectDate;
	}
	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}
}
