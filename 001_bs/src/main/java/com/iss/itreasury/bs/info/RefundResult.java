/*
 * Holds the result of one refund as plain fields: the paying account, the receiving account's
 * name, number, bank, region and branch, the amount, a reimbursement flag, a memo, an identifier,
 * a date, a reason and an untyped extension map. It inherits the transaction key, operation type,
 * status and message fields from ResObject. Every setter stores its argument as given, with no
 * checks.
 */
package com.iss.itreasury.bs.info;

import java.util.Date;
import java.util.Map;

/**
 * 退款结果信息对象
 */
public class RefundResult extends ResObject{

	/**
	 * Java serialization compares this id when reading a stream, so changing it makes earlier
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 7875955711344356139L;
	
	/**
	 * 批次号
	 */
	private String batchNo = null;
	
	/**
	 * 包号
	 */
	private String packageId = null;
	
	/**
	 * 付方账号
	 */
	private String payAccountNo = null;
	
	/**
	 * 付方账户名称
	 */
	private String payAccount = null;
	
	/**
	 * 退款专户账户名称
	 */
	private String oppositeAccountName = null;
	
	/**
	 * 退款专户账号
	 */
	private String oppositeAccountNo = null;
	
	/**
	 * 银行代码
	 */
	private String bank = null;
	
	/**
	 * 对方所在省
	 */
	private String oppositeProvince = null;
	
	/**
	 * 对方所在市（地区）
	 */
	private String oppositeCity = null;
	
	/**
	 * 退款专户开户行
	 */
	private String oppositeBranch = null;
	
	/**
	 * 退款金额
	 */
	private double amount;
	
	/**
	 * 是否需要报销
	 */
	private Boolean isReimburse = null;
	
	/**
	 * 备注
	 */
	private String memo = null;
	
    /**
     * 退款唯一标识
     */
    private String extractNo = null;
    
    /**
     * 退款日期
     */
    private Date refundDate = null;
    
    /**
     * 退款原因类型
     */
    private String refundReason = null;
    
    /**
     * 扩展项
     */
    private Map extends_Info = null;
    
	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getOppositeAccountName() {
		return oppositeAccountName;
	}

	/**
	 * The parameter is named oppositeAccount, but the value goes into oppositeAccountName, not the
	 * account number.
	 */
	public void setOppositeAccountName(String oppositeAccount) {
		this.oppositeAccountName = oppositeAccount;
	}

	public String getOppositeAccountNo() {
		return oppositeAccountNo;
	}

	public void setOppositeAccountNo(String oppositeAccountNo) {
		this.oppositeAccountNo = oppositeAccountNo;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getOppositeProvince() {
		return oppositeProvince;
	}

	public void setOppositeProvince(String oppositeProvince) {
		this.oppositeProvince = oppositeProvince;
	}

	public String getOppositeCity() {
		return oppositeCity;
	}

	public void setOppositeCity(String oppositeCity) {
		this.oppositeCity = oppositeCity;
	}

	public String getOppositeBranch() {
		return oppositeBranch;
	}

	public void setOppositeBranch(String oppositeBranch) {
		this.oppositeBranch = oppositeBranch;
	}

	/**
	 * Amount is a primitive double, so an object whose amount was never set returns 0.0, the same
	 * as a zero refund.
	 */
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * This can return null when the flag was never set, and unboxing null to boolean throws
	 * NullPointerException.
	 */
	public Boolean getIsReimburse() {
		return isReimburse;
	}

	public void setIsReimburse(Boolean isReimburse) {
		this.isReimburse = isReimburse;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getExtractNo() {
		return extractNo;
	}

	public void setExtractNo(String extractNo) {
		this.extractNo = extractNo;
	}

	public Date getRefundDate() {
		return refundDate;
	}

	/**
	 * The Date reference is stored directly, so later changes the caller makes to that Date show
	 * up here too.
	 */
	public void setRefundDate(Date refundDate) {
		this.refundDate = refundDate;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public Map getExtends_Info() {
		return extends_Info;
	}

	/**
	 * The raw Map accepts any keys and values, and it stays null until it is set.
	 */
	public void setExtends_Info(Map extends_Info) {
		this.extends_Info = extends_Info;
	}

    /**
     * This field holds the payer's account name, and payAccountNo holds the number.
     */
    public void setPayAccount(String payAccount)
    {
        this.payAccount = payAccount;
    }

    public String getPayAccount()
    {
        return payAccount;
    }

    public void setPayAccountNo(String payAccountNo)
    {
        this.payAccountNo = payAccountNo;
    }

    public String getPayAccountNo()
    {
        return payAccountNo;
    }
}
