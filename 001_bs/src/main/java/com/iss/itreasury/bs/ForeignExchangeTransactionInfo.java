/*
 * Extends TransactionInfo with foreign-exchange fields: apply type and case number, exchange rate
 * and its type, a reference number, the receiving branch BIC and an execute date. The copy
 * constructor lifts a plain TransactionInfo into this type by passing each of a fixed list of its
 * getter values to the matching setter. Every foreign-exchange field is left null for the caller
 * to fill afterwards. The class is final, so the set of fields is closed to subclasses.
 */
package com.iss.itreasury.bs;

import java.util.Date;

public final class ForeignExchangeTransactionInfo extends TransactionInfo{
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -6953591274414384937L;

	/**
	 * All seven foreign-exchange fields are left null.
	 */
	public ForeignExchangeTransactionInfo(){
		super();
	}
	
	/**
	 * info must not be null, or the first getter call throws NullPointerException. Only the
	 * properties listed below are copied: a property added to TransactionInfo stays at its default
	 * here until a line is added for it. If info is itself a ForeignExchangeTransactionInfo, its
	 * foreign-exchange fields are not carried over.
	 */
	public ForeignExchangeTransactionInfo(TransactionInfo info){
		super();
		// Each value goes from getter to setter as returned, with no check or conversion.
		this.setTransactionKey(info.getTransactionKey());
		this.setPayAccountNo(info.getPayAccountNo());
		this.setPayAccountName(info.getPayAccountName());
		this.setPayAreaNameOfProvince(info.getPayAreaNameOfProvince());
		this.setPayAreaNameOfCity(info.getPayAreaNameOfCity());
		this.setPayBranchName(info.getPayBranchName());
		this.setPayBranchCode(info.getPayBranchCode());
		this.setPayBranchUniteCode(info.getPayBranchUniteCode());
		this.setPayAccountType(info.getPayAccountType());
		this.setPayChargeAccountCurrencyNo(info.getPayChargeAccountCurrencyNo());
		this.setPayChargeAccountNo(info.getPayChargeAccountNo());
		this.setPayChargeBranchCode(info.getPayChargeBranchCode());
		this.setPayChargeBranchUniteCode(info.getPayChargeBranchUniteCode());
		this.setPayAccountCurrencyNo(info.getPayAccountCurrencyNo());
		this.setReceiveAccountNo(info.getReceiveAccountNo());
		this.setReceiveAccountName(info.getReceiveAccountName());
		this.setReceiveAreaNameOfProvince(info.getReceiveAreaNameOfProvince());
		this.setReceiveAreaNameOfCity(info.getReceiveAreaNameOfCity());
		this.setReceiveBranchName(info.getReceiveBranchName());
		this.setRecBranchCode(info.getRecBranchCode());
		this.setRecBranchUniteCode(info.getRecBranchUniteCode());
		this.setReceiveAccountCurrencyNo(info.getReceiveAccountCurrencyNo());
		this.setReceiveAccountType(info.getReceiveAccountType());
		this.setRecNetName(info.getRecNetName());
		this.setReceiveCountryCode(info.getReceiveCountryCode());
		this.setReceiveCountryName(info.getReceiveCountryName());
		this.setReceiveBocFiveByteCode(info.getReceiveBocFiveByteCode());
		this.setIsSameBank(info.isSameBank());
		this.setAmount(info.getAmount());
		this.setCurrencyType(info.getCurrencyType());
		this.setCurrencyNo(info.getCurrencyNo());
		this.setAbstract(info.getAbstract());
		this.setComment(info.getComment());
		this.setVisaType(info.getVisaType());
		this.setPriorityType(info.getPriorityType());
		this.setSubmiterLogNo(info.getSubmiterLogNo());
		this.setIsReimburse(info.getIsReimburse());
		this.setOppositeBankName(info.getOppositeBankName());
		this.setOppositeCellPhone(info.getOppositeCellPhone());
		this.setOppositeEmail(info.getOppositeEmail());
		this.setReservedFields(info.getReservedFields());
		this.setSegReserved1(info.getSegReserved1());
		this.setSegReserved2(info.getSegReserved2());
		this.setSegReserved3(info.getSegReserved3());
		this.setSegReserved4(info.getSegReserved4());
		this.setSegReserved5(info.getSegReserved5());
		this.setSegReserved6(info.getSegReserved6());
		this.setSegReserved7(info.getSegReserved7());
		this.setGroupAccountNo(info.getGroupAccountNo());
		this.setGroupAccountName(info.getGroupAccountName());
		this.setGroupBranchCode(info.getGroupBranchCode());
		this.setGroupBranchUniteCode(info.getGroupBranchUniteCode());
		this.setPayAreaNameOfCountry(info.getPayAreaNameOfCountry());
		this.setPayAreaNameOfStreet(info.getPayAreaNameOfStreet());
		this.setRecAreaNameOfStreet(info.getRecAreaNameOfStreet());
		this.setPayCountryCode(info.getPayCountryCode());
		this.setBatchNo(info.getBatchNo());
		this.setOrderNo(info.getOrderNo());
	}
	
	/** 申请（交易）类型 */
    private String applyType = null; 
	
	/** 案例编号 */
	private String applyCaseNo = null;

     /** 汇率 */
	private Double exchangeRate = null;
	
	/** 汇率类型 */
	private String exchangeRateType = null;
	
	/** 外汇参考号 */
	private String foreignExchangeRefNo  =null;
	
	/** 收款行BIC */
	private String receiveBranchBIC=null;
	
	/** 执汇日期 */
	private Date executeDate = null;

	public String getApplyCaseNo() {
		return applyCaseNo;
	}

	public void setApplyCaseNo(String applyCaseNo) {
		this.applyCaseNo = applyCaseNo;
	}

	/**
	 * This returns a boxed Double that is null until set; unboxing it to double without a null
	 * check throws NullPointerException.
	 */
	public Double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getExchangeRateType() {
		return exchangeRateType;
	}

	public void setExchangeRateType(String exchangeRateType) {
		this.exchangeRateType = exchangeRateType;
	}

	/**
	 * This returns the stored Date itself, so a caller that changes it changes this object's
	 * execute date.
	 */
	public Date getExecuteDate() {
		return executeDate;
	}

	/**
	 * This stores the caller's Date reference, so later changes to that Date show through here.
	 */
	public void setExecuteDate(Date executeDate) {
		this.executeDate = executeDate;
	}

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public String getReceiveBranchBIC() {
		return receiveBranchBIC;
	}

	public void setReceiveBranchBIC(String receiveBranchBIC) {
		this.receiveBranchBIC = receiveBranchBIC;
	}

	public void setForeignExchangeRefNo(String foreignExchangeRefNo) {
		this.foreignExchangeRefNo = foreignExchangeRefNo;
	}

	public String getForeignExchangeRefNo() {
		return foreignExchangeRefNo;
	}

	
   
}
