package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.info.ReqObject;

/**
 * 查询账户额度请求信息
 */
public class BOCQueryAcctQuotaInfo extends ReqObject {
	
	/**
	 * Fixed serial version keeps serialized requests compatible.
	 */
	private static final long serialVersionUID = -6443295739586267285L;

	/**
	 * 账户
	 */
	private String accountNo;
	
	/**
	 * 联行行号        (选填)
	 */
	private String branchUniteCode;
	
	/**
	 * 账户类型     (选填)
	 */
	private AccountType accountType;
	
	/**
	 * 支行号码      (选填)
	 */
	private String branchCode;

	/**
	 * Only accountNo is required; the other three fields are optional and stay null when left
	 * unset.
	 */
	public BOCQueryAcctQuotaInfo(){
		
	}
		
	/**
	 * @param accountNo the accountNo to set
	 */
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * @param branchUniteCode the branchUniteCode to set
	 */
	public void setBranchUniteCode(String branchUniteCode) {
		this.branchUniteCode = branchUniteCode;
	}

	/**
	 * @return the branchUniteCode
	 */
	public String getBranchUniteCode() {
		return branchUniteCode;
	}

	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(AccountType accountType) {
		// Null means no account type is sent, since the field is optional.
		this.accountType = accountType;
	}

	/**
	 * @return the accountType
	 */
	public AccountType getAccountType() {
		return accountType;
	}

	/**
	 * @param branchCode the branchCode to set
	 */
	public void setBranchCode(String branchCode) {
		// Optional field; left null when the branch code is not supplied.
		this.branchCode = branchCode;
	}

	/**
	 * @return the branchCode
	 */
	public String getBranchCode() {
		return branchCode;
	}
}
