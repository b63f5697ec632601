/*
 * Holds the data of one transfer as a mutable bean. It covers payer and payee accounts with their
 * names, currency codes, branch codes and areas, a fee-charging account, a group account, amount
 * and currency, priority, text fields, seven reserved slots and request and response maps. Nothing
 * is computed: each getter returns what its setter stored, except getPriorityType, which falls
 * back to PriorityType.NORMAL. Most String setters trim the input and keep null as null, while the
 * phone, e-mail, opposite bank name, pay country, street, batch and order setters store the value
 * untouched. Setters may be called in any order and any number of times, and the last call wins.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.constant.ToAcctSettleMode;
import com.iss.itreasury.bs.constant.VirementBatchType;

import java.util.HashMap;

/**
 * 划款交易的通用信息对象,包含在覆盖Vo均需包含的信息
 * 1.划款交易的唯一标识(划款交易主键)
 * 2.付款账号
 * 3.收款账号
 * 4.金额
 * 5.付款银行名称
 * 6.收款银行名称
 */
public class TransactionInfo extends BaseInformationObject {
	/**
	 * Stays null until setToAccountItemMode is called; nothing in this class derives it from other
	 * fields.
	 */
	private ToAcctSettleMode toAccountItemMode = null;
	/**
	 * Held by reference, so changing the segments of the passed TransactionKey later also changes
	 * the key this transfer reports, and breaks any hash-based lookup already keyed on it.
	 */
	private TransactionKey m_transactionKey = null;
	private String m_strPayAccountNo = null;
	/**
	 * The pay account's own currency code; it is not synced with m_currencyNo or m_currencyType.
	 */
	private String m_strPayAccountCurrencyNo = null;//账户类型-货币代码
	private String m_strPayAccountName = null;
	/**
	 * 支付省份
	 */
	private String payAreaNameOfProvince = null;
	/**
	 * 支付城市
	 */
	private String payAreaNameOfCity = null;
	/**
	 * 支付分行代码
	 */
	private String m_strPayBranchCode = null;
	/**
	 * 付款分行统一代码
	 */
	private String m_strPayBranchUniteCode = null;
	private String m_strPayBranchName = null;
	private String m_strReceiveAccountNo = null;
	private String m_strReceiveAccountCurrencyNo = null;//账户类型-货币代码
	private String m_strReceiveAccountName = null;
	/**
	 * 收款开户省
	 */
	private String m_strReceiveAreaNameOfProvince = null;
	/**
	 * 收款开户市
	 */
	private String m_strReceiveAreaNameOfCity = null;
	/**
	 * 收款分行代码
	 */
	private String m_strRecBranchCode = null;
	/**
	 * 收款分行统一代码
	 */
	private String m_strRecBranchUniteCode = null;
	private String m_strReceiveBranchName = null;
	
	/**
	 * 收款行中银编码
	 */
	private String m_strReceiveBocFiveByteCode = null;
	
	/**
	 * 收款人银行的所在国代码
	 */
	private String m_strReceiveCountryCode;
	
	/**
	 * 收款人银行的所在国名称
	 */
	private String m_strReceiveCountryName;
	
	/**
	 * 付款账号本次收（付）款经办费的收费账户
	 */
	private String payChargeAccountNo = null;
	//付款账号收费账户的货币代码
	private String payChargeAccountCurrencyNo = null;
	/**
	 * 付款账号收费账户的账户机构
	 */
	private String payChargeBranchCode = null;
	/**
	 * 付款账号收费账户的分行统一代码
	 */
	private String payChargeBranchUniteCode = null;
	
	/**
	 * The four group account fields are set and read independently of the pay fields; their
	 * setters trim like the pay setters.
	 */
	private String groupAccountNo = null;
	private String groupAccountName = null;
	private String groupBranchCode = null;
	private String groupBranchUniteCode = null;
	//信用卡类型(VISA，MASTER)
	private String visaType = null;
	/**
	 * 收款人账网名
	 */
	private String recNetName = null;
	/**
	 * A Boolean rather than boolean, so it has a third state, null, until setIsReimburse is
	 * called; unboxing that null into a boolean throws NullPointerException.
	 */
	private Boolean isReimburse = null;//是否异地退汇
	//收款方手机号码
	private String oppositeCellPhone = null;
	//收款人邮箱地址
	private String oppositeEmail = null;
	/**
	 * The same three-state Boolean as isReimburse; isSameBank() hands back the object, so a caller
	 * writing if (info.isSameBank()) fails with NullPointerException when it was never set.
	 */
	private Boolean isSameBank = null;
	//对方银行名称
	private String oppositeBankName = null;
	//附加字段
	private String segReserved1 = null;
	/**
	 * segReserved1 to segReserved7 are separate from m_arrayReservedFields; setting one does not
	 * touch the array, and setting the array does not touch them.
	 */
	private String segReserved2 = null;
	private String segReserved3 = null;
	private String segReserved4 = null;
	private String segReserved5 = null;
	private String segReserved6 = null;
	private String segReserved7 = null;
	/**
	 * 境内支付国家（地区）代码
	 */
	private String payCountryCode = null;
	/**
	 * 境内支付国家（地区）名称
	 */
	private String payAreaNameOfCountry = null;
	/**
	 * 付款方境内地址
	 */
	private String payAreaNameOfStreet = null;
	/**
	 * 收款方地址
	 */
	private String recAreaNameOfStreet = null;
	/**
	 * These names start with a capital letter but are ordinary instance fields, reached through
	 * getPayAccountType and getReceiveAccountType.
	 */
	private AccountType PayAccountType = null;
	private AccountType ReceiveAccountType = null;
	/**
	 * Starts at -1 and keeps that until setRec_no is called, so a caller can tell a stored number
	 * from an untouched one as long as -1 is never stored on purpose.
	 */
	private long Rec_no = -1L;
	/**
	 * Held as a double, so decimal sums are not exact: 0.1 + 0.2 gives 0.30000000000000004. It
	 * starts at 0.0.
	 */
	private double m_dAmount = 0.0;
	/**
	 * m_currencyType and m_currencyNo are filled separately; neither setter updates the other, so
	 * the two can disagree.
	 */
	private CurrencyType m_currencyType = null;
	private String m_currencyNo = null;
	private String m_strAbstract = null;
	private String m_strComment = null;
	/**
	 * Left null here; getPriorityType substitutes NORMAL when reading.
	 */
	private PriorityType m_priorityType = null;
    private String m_strSubmiterLogNo = null;
    
    /**
     * Stored and returned as the same array object with no copy, so writes into the array by any
     * holder are seen by all.
     */
    private String[] m_arrayReservedFields = null;
    
    private String batchNo = null;
    
    private String orderNo = null;
    
    /**
     * A raw HashMap with no type parameters, kept by reference like the reserved array; reqHap and
     * resHap are only stored and returned.
     */
    private HashMap reqHap = null;
    
    private HashMap resHap = null;
    
    private VirementBatchType virementType = null;
    
	public long getRec_no() {
		return Rec_no;
	}
	
	public void setRec_no(long rec_no){
		this.Rec_no = rec_no;
	}
	
	public TransactionKey getTransactionKey()
	{
		return m_transactionKey;
	}
	
	public void setTransactionKey(TransactionKey transactionKey)
	{
		m_transactionKey = transactionKey;
	}
	
	public double getAmount()
	{
		return m_dAmount;
	}
	
	public String getReceiveBocFiveByteCode()
	{
		return m_strReceiveBocFiveByteCode;
	}
	
	public void setReceiveBocFiveByteCode(String receiveBocFiveByteCode) {
		// Like most String setters here, null stays null and any other value has leading and
		// trailing whitespace cut, so "  AB " is stored as "AB" and an all-blank string becomes
		// "".
		this.m_strReceiveBocFiveByteCode = receiveBocFiveByteCode != null ? receiveBocFiveByteCode.trim() : null;
	}
	
	/**
	 * @return the m_strReceiveCountryCode
	 */
	public String getReceiveCountryCode() {
		return m_strReceiveCountryCode;
	}
	
	/**
	 * @param receiveCountryCode the m_strReceiveCountryCode to set
	 */
	public void setReceiveCountryCode(String receiveCountryCode) {
		this.m_strReceiveCountryCode = receiveCountryCode != null ? receiveCountryCode.trim() : null;
	}
	
	public String getReceiveCountryName() {
		return m_strReceiveCountryName;
	}
	public void setReceiveCountryName(String receiveCountryName) {
		this.m_strReceiveCountryName = receiveCountryName != null ? receiveCountryName.trim() : null;
	}
	
	
	public String getPayAccountNo()
	{
		return m_strPayAccountNo;
	}
	
	public String getPayBranchName()
	{
		return m_strPayBranchName;
	}
	
	public PriorityType getPriorityType()
	{
		// Null-safe read: an unset field, or one reset with setPriorityType(null), gives
		// PriorityType.NORMAL, so callers never get null here.
		return m_priorityType == null ? PriorityType.NORMAL : m_priorityType; 
	}
	
	public String getAbstract()
	{
		return m_strAbstract;
	}
	
	public String getReceiveAccountNo()
	{
		return m_strReceiveAccountNo;
	}
	
	public String getReceiveAreaNameOfCity()
	{
		return m_strReceiveAreaNameOfCity;
	}
	
	public String getReceiveAreaNameOfProvince()
	{
		return m_strReceiveAreaNameOfProvince;
	}
	
	public String getReceiveBranchName()
	{
		return m_strReceiveBranchName;
	}
	
	public String getComment()
	{
		return m_strComment;
	}
	
	public String getSubmiterLogNo()
	{
		return m_strSubmiterLogNo;
	}
	
	/**
	 * No range check: negative, zero or NaN amounts are stored as given.
	 */
	public void setAmount(double amount)
	{
		m_dAmount = amount;
	}
	
	public void setPayAccountNo(String payAccountNo)
	{
		m_strPayAccountNo = payAccountNo != null ? payAccountNo.trim() : null;
	}
	
	public void setPayBranchName(String payBankName)
	{
		m_strPayBranchName = payBankName != null ? payBankName.trim() : null;
	}
	
	public void setPriorityType(PriorityType priority)
	{
		// Accepts null; the default is applied on read by getPriorityType, not here.
		m_priorityType = priority; 
	}
	
	public void setAbstract(String purpose)
	{
		m_strAbstract = purpose != null ? purpose.trim() : null;
	}
	
	public void setReceiveAccountNo(String receiveAccountNo)
	{
		m_strReceiveAccountNo = receiveAccountNo != null ? receiveAccountNo.trim() : null;
	}
	
	public void setReceiveAreaNameOfCity(String receiveAreaName)
	{
		m_strReceiveAreaNameOfCity = receiveAreaName != null ? receiveAreaName.trim() : null;
	}
	
	public void setReceiveAreaNameOfProvince(String receiveAreaName)
	{
		m_strReceiveAreaNameOfProvince = receiveAreaName != null ? receiveAreaName.trim() : null;
	}
	
	public void setReceiveBranchName(String receiveBankName)
	{
		m_strReceiveBranchName = receiveBankName != null ? receiveBankName.trim() : null;
	}
	
	public void setComment(String remark)
	{
		m_strComment = remark != null ? remark.trim() : null;
	}
	
	public void setSubmiterLogNo(String submiterLogNo)
	{
		m_strSubmiterLogNo = submiterLogNo != null ? submiterLogNo.trim() : null;
	}
	
	public CurrencyType getCurrencyType()
	{
		return m_currencyType;
	}

	public void setCurrencyType(CurrencyType currencyType)
	{
		m_currencyType = currencyType;
	}
	
	public String getPayAccountName()
	{
		return m_strPayAccountName;
	}

	public String getReceiveAccountName()
	{
		return m_strReceiveAccountName;
	}
	
	public void setPayAccountName(String payAccountName)
	{
		m_strPayAccountName = payAccountName != null ? payAccountName.trim() : null;
	}

	public void setReceiveAccountName(String receiveAccountName)
	{
		m_strReceiveAccountName = receiveAccountName != null ? receiveAccountName.trim() : null;
	}
	
	/**
	 * Returns the stored array itself, or null if none was set.
	 */
	public String[] getReservedFields(){
	    return m_arrayReservedFields;
	}
	
	public void setReservedFields(String[] reservedFields){
	    // Keeps the caller's array reference, so later changes the caller makes to it show up
	    // through getReservedFields.
	    m_arrayReservedFields = reservedFields;
	}

	/**
	 * Named isSameBank but returns a Boolean that may be null; the matching setter is
	 * setIsSameBank.
	 */
	public Boolean isSameBank() {
		return isSameBank ;
	}

	public void setIsSameBank(Boolean isSameBank){
		this.isSameBank = isSameBank;
	}

	public String getPayAreaNameOfCity() {
		return payAreaNameOfCity;
	}

	public String getPayAreaNameOfProvince() {
		return payAreaNameOfProvince;
	}

	public void setPayAreaNameOfCity(String payAreaNameOfCity) {
		this.payAreaNameOfCity = payAreaNameOfCity != null ? payAreaNameOfCity.trim() : null;
	}

	public void setPayAreaNameOfProvince(String payAreaNameOfProvince) {
		this.payAreaNameOfProvince = payAreaNameOfProvince != null ? payAreaNameOfProvince.trim() : null;
	}

	public AccountType getPayAccountType() {
		return PayAccountType;
	}

	public void setPayAccountType(AccountType payAccountType) {
		// Stores the enum as given, null included; it is not checked against the receive side.
		PayAccountType = payAccountType;
	}

	public AccountType getReceiveAccountType() {
		return ReceiveAccountType;
	}

	public void setReceiveAccountType(AccountType receiveAccountType) {
		ReceiveAccountType = receiveAccountType;
	}

	public String getPayChargeAccountNo() {
		return payChargeAccountNo;
	}

	public void setPayChargeAccountNo(String payChargeAccountNo) {
		// The four payCharge fields are stored independently of the pay account fields; none is
		// filled from the pay fields when left unset.
		this.payChargeAccountNo = payChargeAccountNo!= null ? payChargeAccountNo.trim() : null;
	}

	public String getGroupAccountName() {
		return groupAccountName;
	}

	public void setGroupAccountName(String groupAccountName) {
		this.groupAccountName = groupAccountName!= null ? groupAccountName.trim() : null;
	}

	public String getGroupAccountNo() {
		return groupAccountNo;
	}

	public void setGroupAccountNo(String groupAccountNo) {
		this.groupAccountNo = groupAccountNo!= null ? groupAccountNo.trim() : null;
	}




	/**
	 * @return the m_strPayBranchCode
	 */
	public String getPayBranchCode() {
		return m_strPayBranchCode;
	}

	/**
	 * @param payBranchCode the m_strPayBranchCode to set
	 */
	public void setPayBranchCode(String payBranchCode) {
		m_strPayBranchCode = payBranchCode != null ? payBranchCode.trim() : null;
	}

	/**
	 * @return the m_strPayBranchUniteCode
	 */
	public String getPayBranchUniteCode() {
		return m_strPayBranchUniteCode;
	}

	/**
	 * @param payBranchUniteCode the m_strPayBranchUniteCode to set
	 */
	public void setPayBranchUniteCode(String payBranchUniteCode) {
		m_strPayBranchUniteCode = payBranchUniteCode != null ? payBranchUniteCode.trim() : null;
	}

	/**
	 * @return the m_strRecBranchCode
	 */
	public String getRecBranchCode() {
		return m_strRecBranchCode;
	}

	/**
	 * @param recBranchCode the m_strRecBranchCode to set
	 */
	public void setRecBranchCode(String recBranchCode) {
		m_strRecBranchCode = recBranchCode != null ? recBranchCode.trim() : null;
	}

	/**
	 * @return the m_strRecBranchUniteCode
	 */
	public String getRecBranchUniteCode() {
		return m_strRecBranchUniteCode;
	}

	/**
	 * @param recBranchUniteCode the m_strRecBranchUniteCode to set
	 */
	public void setRecBranchUniteCode(String recBranchUniteCode) {
		m_strRecBranchUniteCode = recBranchUniteCode != null ? recBranchUniteCode.trim() : null;
	}

	/**
	 * @return the payChargeBranchCode
	 */
	public String getPayChargeBranchCode() {
		return payChargeBranchCode;
	}

	/**
	 * @param payChargeBranchCode the payChargeBranchCode to set
	 */
	public void setPayChargeBranchCode(String payChargeBranchCode) {
		this.payChargeBranchCode = payChargeBranchCode != null ? payChargeBranchCode.trim() : null;
	}

	/**
	 * @return the payChargeBranchUniteCode
	 */
	public String getPayChargeBranchUniteCode() {
		return payChargeBranchUniteCode;
	}

	/**
	 * @param payChargeBranchUniteCode the payChargeBranchUniteCode to set
	 */
	public void setPayChargeBranchUniteCode(String payChargeBranchUniteCode) {
		this.payChargeBranchUniteCode = payChargeBranchUniteCode != null ? payChargeBranchUniteCode.trim() : null;
	}
	/**
	 * @return the groupBranchCode
	 */
	public String getGroupBranchCode() {
		return groupBranchCode;
	}

	/**
	 * @param groupBranchCode the groupBranchCode to set
	 */
	public void setGroupBranchCode(String groupBranchCode) {
		this.groupBranchCode = groupBranchCode!= null ? groupBranchCode.trim() : null;
	}

	/**
	 * @return the groupBranchUniteCode
	 */
	public String getGroupBranchUniteCode() {
		return groupBranchUniteCode;
	}

	/**
	 * @param groupBranchUniteCode the groupBranchUniteCode to set
	 */
	public void setGroupBranchUniteCode(String groupBranchUniteCode) {
		this.groupBranchUniteCode = groupBranchUniteCode!= null ? groupBranchUniteCode.trim() : null;
	}

	public String getRecNetName() {
		return recNetName;
	}

	public void setRecNetName(String recNetName) {
		this.recNetName = recNetName!= null ? recNetName.trim() : null;
	}

	/**
	 * @return the visaType
	 */
	public String getVisaType() {
		return visaType;
	}

	/**
	 * @param visaType the visaType to set
	 */
	public void setVisaType(String visaType) {
		this.visaType = visaType!= null ? visaType.trim() : null;
	}

	/**
	 * The transfer's own currency code, kept apart from the pay and receive account currency
	 * codes.
	 */
	public String getCurrencyNo() {
		return m_currencyNo;
	}
	public void setCurrencyNo(String no) {
		this.m_currencyNo = no!= null ? no.trim() : null;
	}

	/**
	 * @return the m_strPayAccountCurrencyNo
	 */
	public String getPayAccountCurrencyNo() {
		return m_strPayAccountCurrencyNo;
	}

	/**
	 * @param payAccountCurrencyNo the m_strPayAccountCurrencyNo to set
	 */
	public void setPayAccountCurrencyNo(String payAccountCurrencyNo) {
		this.m_strPayAccountCurrencyNo = payAccountCurrencyNo!= null ? payAccountCurrencyNo.trim() : null;
	}

	/**
	 * @return the m_strReceiveAccountCurrencyNo
	 */
	public String getReceiveAccountCurrencyNo() {
		return m_strReceiveAccountCurrencyNo;
	}

	/**
	 * @param receiveAccountCurrencyNo the m_strReceiveAccountCurrencyNo to set
	 */
	public void setReceiveAccountCurrencyNo(String receiveAccountCurrencyNo) {
		this.m_strReceiveAccountCurrencyNo = receiveAccountCurrencyNo!= null ? receiveAccountCurrencyNo.trim() : null;
	}

	public String getSegReserved1() {
		return segReserved1;
	}

	public String getSegReserved2() {
		return segReserved2;
	}

	public String getSegReserved3() {
		return segReserved3;
	}

	public String getSegReserved4() {
		return segReserved4;
	}

	public String getSegReserved5() {
		return segReserved5;
	}

	public String getSegReserved6() {
		return segReserved6;
	}

	public String getSegReserved7() {
		return segReserved7;
	}

	public void setSegReserved1(String segReserved1) {
		this.segReserved1 = segReserved1!= null ? segReserved1.trim() : null;
	}

	public void setSegReserved2(String segReserved2) {
		this.segReserved2 = segReserved2!= null ? segReserved2.trim() : null;
	}

	public void setSegReserved3(String segReserved3) {
		this.segReserved3 = segReserved3!= null ? segReserved3.trim() : null;
	}

	public void setSegReserved4(String segReserved4) {
		this.segReserved4 = segReserved4!= null ? segReserved4.trim() : null;
	}

	public void setSegReserved5(String segReserved5) {
		this.segReserved5 = segReserved5!= null ? segReserved5.trim() : null;
	}

	public void setSegReserved6(String segReserved6) {
		this.segReserved6 = segReserved6!= null ? segReserved6.trim() : null;
	}

	public void setSegReserved7(String segReserved7) {
		this.segReserved7 = segReserved7!= null ? segReserved7.trim() : null;
	}
	/**
	 * @return the payChargeAccountCurrencyNo
	 */
	public String getPayChargeAccountCurrencyNo() {
		return payChargeAccountCurrencyNo;
	}
	/**
	 * @param payChargeAccountCurrencyNo the payChargeAccountCurrencyNo to set
	 */
	public void setPayChargeAccountCurrencyNo(String payChargeAccountCurrencyNo) {
		this.payChargeAccountCurrencyNo = payChargeAccountCurrencyNo!= null ? payChargeAccountCurrencyNo.trim() : null;
	}

	public ToAcctSettleMode getToAccountItemMode() {
		return toAccountItemMode;
	}

	public void setToAccountItemMode(ToAcctSettleMode toAccountItemMode) {
		this.toAccountItemMode = toAccountItemMode;
	}

	/**
	 * @return the isReimburse
	 */
	public Boolean getIsReimburse() {
		// Returns null if setIsReimburse was never called.
		return isReimburse;
	}

	/**
	 * @param isReimburse the isReimburse to set
	 */
	public void setIsReimburse(Boolean isReimburse) {
		this.isReimburse = isReimburse;
	}

	/**
	 * @return the oppositeCellPhone
	 */
	public String getOppositeCellPhone() {
		return oppositeCellPhone;
	}

	/**
	 * @param oppositeCellPhone the oppositeCellPhone to set
	 */
	public void setOppositeCellPhone(String oppositeCellPhone) {
		// Unlike most setters here, this stores the value untrimmed, so " x " keeps its spaces.
		this.oppositeCellPhone = oppositeCellPhone;
	}

	/**
	 * @return the oppositeEmail
	 */
	public String getOppositeEmail() {
		return oppositeEmail;
	}

	/**
	 * @param oppositeEmail the oppositeEmail to set
	 */
	public void setOppositeEmail(String oppositeEmail) {
		// Also stored untrimmed.
		this.oppositeEmail = oppositeEmail;
	}

	public void setOppositeBankName(String oppositeBankName) {
		// Stored untrimmed, unlike the trimmed receive branch name.
		this.oppositeBankName = oppositeBankName;
	}
	
	public String getOppositeBankName(){
		return oppositeBankName;
	}

	public String getPayCountryCode() {
		return payCountryCode;
	}

	public void setPayCountryCode(String payCountryCode) {
		// Stored untrimmed, as is the pay country name below.
		this.payCountryCode = payCountryCode;
	}

	public String getPayAreaNameOfCountry() {
		return payAreaNameOfCountry;
	}

	public void setPayAreaNameOfCountry(String payAreaNameOfCountry) {
		this.payAreaNameOfCountry = payAreaNameOfCountry;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		// Stored untrimmed, as are orderNo and both street fields.
		this.batchNo = batchNo;
	}
	
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayAreaNameOfStreet() {
		return payAreaNameOfStreet;
	}

	public void setPayAreaNameOfStreet(String payAreaNameOfStreet) {
		this.payAreaNameOfStreet = payAreaNameOfStreet;
	}

	public String getRecAreaNameOfStreet() {
		return recAreaNameOfStreet;
	}

	public void setRecAreaNameOfStreet(String recAreaNameOfStreet) {
		this.recAreaNameOfStreet = recAreaNameOfStreet;
	}

	public HashMap getReqHap() {
		return reqHap;
	}

	public void setReqHap(HashMap reqHap) {
		// Keeps the map reference, so entries the caller adds afterwards are visible through
		// getReqHap.
		this.reqHap = reqHap;
	}

	public HashMap getResHap() {
		return resHap;
	}

	public void setResHap(HashMap resHap) {
		// Same by-reference storage as reqHap.
		this.resHap = resHap;
	}

	public VirementBatchType getVirementType() {
		return virementType;
	}

	public void setVirementBatchType(VirementBatchType virementType) {
		// The only setter for virementType; its value is read back through getVirementType.
		this.virementType = virementType;
	}

}
