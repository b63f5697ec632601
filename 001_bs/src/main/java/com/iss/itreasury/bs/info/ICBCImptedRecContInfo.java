package com.iss.itreasury.bs.info;

/**
 * One imported payroll reconciliation contract as returned; every field is a String and null until
 * set, DeadLine included.
 */
public class ICBCImptedRecContInfo extends ResObject {
	/**
	 * 合同编号
	 */
	private String ContractNo = null;
	
	/**
	 * 代发工资类型
	 */
	private String PayType = null;
	
	/**
	 * 收款单位名称
	 */
	private String AcctName = null;
	
	/**
	 * 收款单位账号
	 */
	private String AcctNo = null;
	
	/**
	 * 付款单位账号
	 */
	private String PayNo = null;
	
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
	private String CertType = null;
	
	/**
	 * 付款单位的证件号码
	 */
	private String CertNo = null;
	
	/**
	 * Stime, Schannel, Ftime and Fchannel are plain strings with no format checked here.
	 */
	private String Stime = null;
	
	private String Schannel = null;
	
	private String Ftime = null;
	
	private String Fchannel = null;
	
	/**
	 * 指令截止日期【yyyy-MM-dd】
	 */
	private String DeadLine = null;
	
	/**
	 * 对账方式
	 */
	private String Smedia = null;
	
	
	
	/**
	 * @return the contractNo
	 */
	public String getContractNo() {
		return ContractNo;
	}

	/**
	 * @param contractNo the contractNo to set
	 */
	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	/**
	 * @return the payType
	 */
	public String getPayType() {
		return PayType;
	}

	/**
	 * @param payType the payType to set
	 */
	public void setPayType(String payType) {
		PayType = payType;
	}

	/**
	 * @return the acctName
	 */
	public String getAcctName() {
		return AcctName;
	}

	/**
	 * @param acctName the acctName to set
	 */
	public void setAcctName(String acctName) {
		AcctName = acctName;
	}

	/**
	 * @return the acctNo
	 */
	public String getAcctNo() {
		return AcctNo;
	}

	/**
	 * @param acctNo the acctNo to set
	 */
	public void setAcctNo(String acctNo) {
		AcctNo = acctNo;
	}

	/**
	 * @return the payAcctName
	 */
	public String getPayAcctName() {
		return PayAcctName;
	}

	/**
	 * @param payAcctName the payAcctName to set
	 */
	public void setPayAcctName(String payAcctName) {
		PayAcctName = payAcctName;
	}

	/**
	 * @return the payAccNo
	 */
	public String getPayAccNo() {
		// PayAccNo and PayNo are separate fields although both are documented as the payer account
		// number; set the one the caller reads.
		return PayAccNo;
	}

	/**
	 * @param payAccNo the payAccNo to set
	 */
	public void setPayAccNo(String payAccNo) {
		PayAccNo = payAccNo;
	}

	/**
	 * @return the certType
	 */
	public String getCertType() {
		return CertType;
	}

	/**
	 * @param certType the certType to set
	 */
	public void setCertType(String certType) {
		CertType = certType;
	}

	/**
	 * @return the certNo
	 */
	public String getCertNo() {
		return CertNo;
	}

	/**
	 * @param certNo the certNo to set
	 */
	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	/**
	 * @return the stime
	 */
	public String getStime() {
		return Stime;
	}

	/**
	 * @param stime the stime to set
	 */
	public void setStime(String stime) {
		Stime = stime;
	}

	/**
	 * @return the schannel
	 */
	public String getSchannel() {
		return Schannel;
	}

	/**
	 * @param schannel the schannel to set
	 */
	public void setSchannel(String schannel) {
		Schannel = schannel;
	}

	/**
	 * @return the ftime
	 */
	public String getFtime() {
		return Ftime;
	}

	/**
	 * @param ftime the ftime to set
	 */
	public void setFtime(String ftime) {
		Ftime = ftime;
	}

	/**
	 * @return the fchannel
	 */
	public String getFchannel() {
		return Fchannel;
	}

	/**
	 * @param fchannel the fchannel to set
	 */
	public void setFchannel(String fchannel) {
		Fchannel = fchannel;
	}

	/**
	 * @return the deadLine
	 */
	public String getDeadLine() {
		// Expected as yyyy-MM-dd text; nothing here checks the format.
		return DeadLine;
	}

	/**
	 * @param deadLine the deadLine to set
	 */
	public void setDeadLine(String deadLine) {
		DeadLine = deadLine;
	}

	/**
	 * @return the smedia
	 */
	public String getSmedia() {
		return Smedia;
	}

	/**
	 * @param smedia the smedia to set
	 */
	public void setSmedia(String smedia) {
		Smedia = smedia;
	}

	/**
	 * @return the payNo
	 */
	public String getPayNo() {
		return PayNo;
	}

	/**
	 * @param payNo the payNo to set
	 */
	public void setPayNo(String payNo) {
		// Separate from PayAccNo; setting one does not change the other.
		PayNo = payNo;
	}
	
}
