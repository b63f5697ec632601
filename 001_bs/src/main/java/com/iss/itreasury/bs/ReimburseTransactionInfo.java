/*
 * Holds one transfer transaction that extends TransactionInfo with a record number, settlement
 * mode, receiving area code and four business mode and type strings. The copy constructor fills
 * inherited fields from any TransactionInfo through the inherited setters. It covers more of them
 * than RecTransactionInfo's constructor, adding account types, charge and group accounts, account
 * currencies, receiving country data, visa type, submitter log number and reserved fields. The
 * fields this class adds are never copied and keep their defaults (Rec_no -1, strings null) until
 * set.
 */
package com.iss.itreasury.bs;

/**
 * 转款交易的实体对象
 */
public class ReimburseTransactionInfo extends TransactionInfo {
	/**
	 * Defaults to -1 instead of 0, so getRec_no returns -1 until setRec_no stores a value.
	 */
	private long Rec_no = -1;

	private String Settlemode = null;

	private String Rec_Area_Code = null;

	private String BUSCOD = null;

	private String BUSMOD = null;

	/**
	 * Declared independently of RecTransactionInfo's MODALS and C_TRSTYP, because the two classes
	 * share only TransactionInfo; moving a value between them needs explicit get and set calls.
	 */
	private String MODALS = null;//运作模式---功能结构使用

	private String C_TRSTYP = null;// 交易方式---功能结构使用

	/**
	 * 构造函数
	 * 
	 *  
	 */
	public ReimburseTransactionInfo() {
	}

	/**
	 * 复制构造函数
	 * 
	 * @param source
	 */
	public ReimburseTransactionInfo(TransactionInfo source) {
		// A null source throws NullPointerException at this first getter. Fields this class adds
		// are not read from the source even when it is a ReimburseTransactionInfo, because the
		// parameter is typed as TransactionInfo.
		setTransactionKey(source.getTransactionKey());
		setPayAccountNo(source.getPayAccountNo());
		setPayAccountName(source.getPayAccountName());
		setPayAreaNameOfProvince(source.getPayAreaNameOfProvince());
		setPayAreaNameOfCity(source.getPayAreaNameOfCity());
		setPayBranchName(source.getPayBranchName());
		setPayBranchCode(source.getPayBranchCode());
		setPayBranchUniteCode(source.getPayBranchUniteCode());
		// The pay-side account type and the charge account number, currency and branch codes are
		// copied here but not in RecTransactionInfo's constructor, so only this subtype carries
		// them over.
		setPayAccountType(source.getPayAccountType());
		setPayChargeAccountCurrencyNo(source.getPayChargeAccountCurrencyNo());
		setPayChargeAccountNo(source.getPayChargeAccountNo());
		setPayChargeBranchCode(source.getPayChargeBranchCode());
		setPayChargeBranchUniteCode(source.getPayChargeBranchUniteCode());
		setPayAccountCurrencyNo(source.getPayAccountCurrencyNo());
		setReceiveAccountNo(source.getReceiveAccountNo());
		setReceiveAccountName(source.getReceiveAccountName());
		setReceiveAreaNameOfProvince(source.getReceiveAreaNameOfProvince());
		setReceiveAreaNameOfCity(source.getReceiveAreaNameOfCity());
		setReceiveBranchName(source.getReceiveBranchName());
		setRecBranchCode(source.getRecBranchCode());
		setRecBranchUniteCode(source.getRecBranchUniteCode());
		// The receiving account currency, account type, network name, country code and name, and
		// the five-byte bank code are filled from the source, so a copy keeps the full
		// receiving-side data.
		setReceiveAccountCurrencyNo(source.getReceiveAccountCurrencyNo());
		setReceiveAccountType(source.getReceiveAccountType());
		setRecNetName(source.getRecNetName());
		setReceiveCountryCode(source.getReceiveCountryCode());
		setReceiveCountryName(source.getReceiveCountryName());
		setReceiveBocFiveByteCode(source.getReceiveBocFiveByteCode());
		setIsSameBank(source.isSameBank());
		setAmount(source.getAmount());
		setCurrencyType(source.getCurrencyType());
		setCurrencyNo(source.getCurrencyNo());
		setAbstract(source.getAbstract());
		setComment(source.getComment());
		setVisaType(source.getVisaType());
		setPriorityType(source.getPriorityType());
		setSubmiterLogNo(source.getSubmiterLogNo());
		setIsReimburse(source.getIsReimburse());
		setOppositeBankName(source.getOppositeBankName());
		setOppositeCellPhone(source.getOppositeCellPhone());
		setOppositeEmail(source.getOppositeEmail());
		// Passes on whatever getReservedFields returns with no conversion; SegReserved1 to
		// SegReserved7 follow as separately copied values.
		setReservedFields(source.getReservedFields());
		setSegReserved1(source.getSegReserved1());
		setSegReserved2(source.getSegReserved2());
		setSegReserved3(source.getSegReserved3());
		setSegReserved4(source.getSegReserved4());
		setSegReserved5(source.getSegReserved5());
		setSegReserved6(source.getSegReserved6());
		setSegReserved7(source.getSegReserved7());
		// The group account number, name and branch codes are copied only by this constructor, not
		// by RecTransactionInfo's.
		setGroupAccountNo(source.getGroupAccountNo());
		setGroupAccountName(source.getGroupAccountName());
		setGroupBranchCode(source.getGroupBranchCode());
		setGroupBranchUniteCode(source.getGroupBranchUniteCode());
		setPayAreaNameOfCountry(source.getPayAreaNameOfCountry());
		setPayAreaNameOfStreet(source.getPayAreaNameOfStreet());
		setRecAreaNameOfStreet(source.getRecAreaNameOfStreet());
		setPayCountryCode(source.getPayCountryCode());
		setBatchNo(source.getBatchNo());
		setOrderNo(source.getOrderNo());
		setReqHap(source.getReqHap());
		setResHap(source.getResHap());
		// Reads through getVirementType and writes through setVirementBatchType, so the copy
		// depends on both names reaching the same inherited value.
		setVirementBatchType(source.getVirementType());
	}

	/**
	 * @return Returns the rec_no.
	 */
	public long getRec_no() {
		return Rec_no;
	}

	/**
	 * @param rec_no
	 *            The rec_no to set.
	 */
	public void setRec_no(long rec_no) {
		Rec_no = rec_no;
	}

	/**
	 * @return Returns the rec_Area_Code.
	 */
	public String getRec_Area_Code() {
		return Rec_Area_Code;
	}

	/**
	 * @param rec_Area_Code
	 *            The rec_Area_Code to set.
	 */
	public void setRec_Area_Code(String rec_Area_Code) {
		Rec_Area_Code = rec_Area_Code;
	}

	/**
	 * @return Returns the settlemode.
	 */
	public String getSettlemode() {
		// Returns null until setSettlemode is called; the value is stored exactly as passed.
		return Settlemode;
	}

	/**
	 * @param settlemode
	 *            The settlemode to set.
	 */
	public void setSettlemode(String settlemode) {
		Settlemode = settlemode;
	}

	/**
	 * @return Returns the bUSCOD.
	 */
	public String getBUSCOD() {
		return BUSCOD;
	}

	/**
	 * @param buscod
	 *            The bUSCOD to set.
	 */
	public void setBUSCOD(String buscod) {
		BUSCOD = buscod;
	}

	/**
	 * @return Returns the bUSMOD.
	 */
	public String getBUSMOD() {
		// Returns null until setBUSMOD is called; the value is not trimmed or checked.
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
	 * @return Returns the c_TRSTYP.
	 */
	public String getC_TRSTYP() {
		return C_TRSTYP;
	}

	/**
	 * @param c_trstyp
	 *            The c_TRSTYP to set.
	 */
	public void setC_TRSTYP(String c_trstyp) {
		C_TRSTYP = c_trstyp;
	}

	/**
	 * @return Returns the mODALS.
	 */
	public String getMODALS() {
		return MODALS;
	}

	/**
	 * @param modals
	 *            The mODALS to set.
	 */
	public void setMODALS(String modals) {
		MODALS = modals;
	}
}
