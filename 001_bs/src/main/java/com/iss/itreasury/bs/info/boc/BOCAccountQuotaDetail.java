package com.iss.itreasury.bs.info.boc;

import com.iss.itreasury.bs.info.ResObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户额度查询返回信息
 */
public class BOCAccountQuotaDetail extends ResObject {

	/**
	 * Serial version fixed at 1 so stored or sent instances keep deserializing.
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
	 * key 为额度类型 BOCQuotaType
	 */
	private Map quotaDetailMap = new HashMap();
	
	public BOCAccountQuotaDetail(){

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

	/**
	 * @param quotaDetailMap the quotaDetailMap to set
	 */
	public void setQuotaDetailMap(Map quotaDetailMap) {
		// Replaces the map outright; passing null makes getQuotaDetail throw NullPointerException.
		this.quotaDetailMap = quotaDetailMap;
	}

	/**
	 * @return the quotaDetailMap
	 */
	public Map getQuotaDetailMap() {
		return quotaDetailMap;
	}
	
	/**
	 * @param type 额度类型 BOCQuotaType
	 */
	public BOCQuotaDetail getQuotaDetail(String type){
		return (BOCQuotaDetail)quotaDetailMap.get(type);
	}
}
