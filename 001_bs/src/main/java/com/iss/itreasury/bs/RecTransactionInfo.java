/*
 * Holds one transaction record that extends TransactionInfo with a sequence number, mode and type
 * strings, and contract, securities, certificate and expiry fields. The copy constructor fills a
 * chosen set of inherited fields from any TransactionInfo through the inherited setters. The
 * fields this class adds are never copied, so they keep their defaults (iSeqno -1, everything else
 * null) until their own setters are called. The getters and setters read and write the fields
 * directly, with no checks or trimming.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.CertificateType;

import java.util.Date;

public class RecTransactionInfo extends TransactionInfo {
	/**
	 * Starts at -1 instead of 0, so getISeqno returns -1 until setISeqno stores a value; a caller
	 * who stores -1 gets the same result.
	 */
	private long iSeqno = -1;

	private String MODALS = null;//运作模式---功能结构使用

	private String BUSMOD = null;//交易类型---功能结构使用

	private String C_TRSTYP = null;// 交易方式

	private String ContractNo = null;//合同编号--金融办使用

	private String Portno = null;//证券类型--金融办使用

	/**
	 * Null until setCertType is called; CertNo is held separately, so the type and the number can
	 * be set independently.
	 */
	private CertificateType CertType = null;//证件类型--金融办使用

	private String CertNo = null;//证件号码--金融办使用

	private Date expireDate = null;//证券到期日--金融办使用

	/**
	 * 构造函数
	 * 
	 *  
	 */
	public RecTransactionInfo() {
	}

	/**
	 * 复制构造函数
	 * 
	 * @param source
	 */
	public RecTransactionInfo(TransactionInfo source) {
		// A null source throws NullPointerException at this first getter. Only the inherited
		// fields listed here are copied, which are fewer than ReimburseTransactionInfo's
		// constructor copies. Pay account type, charge account, group account, visa type,
		// submitter log number and reserved fields keep TransactionInfo's defaults. A
		// RecTransactionInfo source loses its own MODALS, BUSMOD, iSeqno and certificate fields,
		// because the parameter is typed as TransactionInfo.
		setTransactionKey(source.getTransactionKey());
		setPayAccountNo(source.getPayAccountNo());
		setPayAccountName(source.getPayAccountName());
		setPayAreaNameOfProvince(source.getPayAreaNameOfProvince());
		setPayAreaNameOfCity(source.getPayAreaNameOfCity());
		setPayBranchName(source.getPayBranchName());
		setPayBranchCode(source.getPayBranchCode());
		setPayBranchUniteCode(source.getPayBranchUniteCode());
		setReceiveAccountNo(source.getReceiveAccountNo());
		setReceiveAccountName(source.getReceiveAccountName());
		setReceiveAreaNameOfProvince(source.getReceiveAreaNameOfProvince());
		setReceiveAreaNameOfCity(source.getReceiveAreaNameOfCity());
		setReceiveBranchName(source.getReceiveBranchName());
		setRecBranchCode(source.getRecBranchCode());
		setRecBranchUniteCode(source.getRecBranchUniteCode());
		// The boolean is read through isSameBank and written back through setIsSameBank, so the
		// same-bank flag carries over unchanged.
		setIsSameBank(source.isSameBank());
		setAmount(source.getAmount());
		setCurrencyType(source.getCurrencyType());
		setCurrencyNo(source.getCurrencyNo());
		setAbstract(source.getAbstract());
		setComment(source.getComment());
		setPriorityType(source.getPriorityType());
		setIsReimburse(source.getIsReimburse());
		setOppositeBankName(source.getOppositeBankName());
		setOppositeCellPhone(source.getOppositeCellPhone());
		setOppositeEmail(source.getOppositeEmail());
		setSegReserved1(source.getSegReserved1());
		setSegReserved2(source.getSegReserved2());
		setSegReserved3(source.getSegReserved3());
		setSegReserved4(source.getSegReserved4());
		setSegReserved5(source.getSegReserved5());
		setSegReserved6(source.getSegReserved6());
		setSegReserved7(source.getSegReserved7());
		setPayAreaNameOfCountry(source.getPayAreaNameOfCountry());
		setPayAreaNameOfStreet(source.getPayAreaNameOfStreet());
		setRecAreaNameOfStreet(source.getRecAreaNameOfStreet());
		setPayCountryCode(source.getPayCountryCode());
		setBatchNo(source.getBatchNo());
		setOrderNo(source.getOrderNo());
		setReqHap(source.getReqHap());
		setResHap(source.getResHap());
		// The value read by getVirementType is written through setVirementBatchType; the copy
		// depends on these two differently named methods referring to the same data.
		setVirementBatchType(source.getVirementType());
	}

	/**
	 * @return Returns the MODALS.
	 */
	public String getMODALS() {
		return MODALS;
	}

	/**
	 * @param modals
	 *            The MODALS to set.
	 */
	public void setMODALS(String modals) {
		MODALS = modals;
	}

	public String getC_TRSTYP() {
		return C_TRSTYP;
	}

	public void setC_TRSTYP(String c_trstyp) {
		C_TRSTYP = c_trstyp;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public String getPortno() {
		return Portno;
	}

	public void setPortno(String portno) {
		Portno = portno;
	}

	/**
	 * @return Returns the bUSMOD.
	 */
	public String getBUSMOD() {
		return BUSMOD;
	}

	/**
	 * @param busmod
	 *            The bUSMOD to set.
	 */
	public void setBUSMOD(String busmod) {
		BUSMOD = busmod;
	}

	/**
	 * @return Returns the iSeqno.
	 */
	public long getISeqno() {
		// Returns -1 for a record that came from either constructor and has not had setISeqno
		// called.
		return iSeqno;
	}

	/**
	 * @param seqno
	 *            The iSeqno to set.
	 */
	public void setISeqno(long seqno) {
		iSeqno = seqno;
	}

	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	public String getCertNo() {
		return CertNo;
	}

	public void setCertType(CertificateType certType) {
		CertType = certType;
	}

	public CertificateType getCertType() {
		return CertType;
	}

	public void setExpireDate(Date expireDate) {
		// Stores the caller's Date object itself, so a later change to that object through the
		// caller's reference also shows up in getExpireDate.
		this.expireDate = expireDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}
}
