package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.info.ResObject;

/**
 * 请求银行设置额度账户额度时，银行返回给我们的结果信息
 *
 */
public class BOCQuotaSettingResult extends ResObject {

	/**
	 * Carries only the account identity; whether the setting succeeded comes from ResObject's
	 * status fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 账户
	 */
	private String accountNo;
	
	/**
	 * 联行行号
	 */
	private String branchUniteCode;

	/**
	 * Both fields start null until the response is filled in.
	 */
	public BOCQuotaSettingResult(){
		
	}
	
	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * @param accountNo the accountNo to set
	 */
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * @return the branchUniteCode
	 */
	public String getBranchUniteCode() {
		return branchUniteCode;
	}

	/**
	 * @param branchUniteCode the branchUniteCode to set
	 */
	public void setBranchUniteCode(String branchUniteCode) {
		this.branchUniteCode = branchUniteCode;
	}
	
	
}
