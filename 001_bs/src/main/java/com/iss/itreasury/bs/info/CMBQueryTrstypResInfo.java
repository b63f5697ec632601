package com.iss.itreasury.bs.info;

import java.util.HashMap;

/**
 * 对账交易类型参数实体类
 *
 */
public class CMBQueryTrstypResInfo extends ResObject {
	/**
	 * 对账请求参数-业务类型
	 */
	private String m_strBuscod = null;

	/**
	 * 交易类型名称
	 */
	private String TrsTyp_Name = null;
	
	/**
	 * 交易类型代码
	 */
	private String TrsTyp_Code = null;
	
	/**
	 * 映射Map
	 */
	private HashMap extendResMap = null;
	
	
	
	
	/**
	 * @return the trsTyp_Name
	 */
	public String getTrsTyp_Name() {
		// Name of the transaction type; the code is held apart in TrsTyp_Code.
		return TrsTyp_Name;
	}



	/**
	 * @param trsTyp_Name the trsTyp_Name to set
	 */
	public void setTrsTyp_Name(String trsTyp_Name) {
		TrsTyp_Name = trsTyp_Name;
	}



	/**
	 * @return the trsTyp_Code
	 */
	public String getTrsTyp_Code() {
		return TrsTyp_Code;
	}



	/**
	 * @param trsTyp_Code the trsTyp_Code to set
	 */
	public void setTrsTyp_Code(String trsTyp_Code) {
		TrsTyp_Code = trsTyp_Code;
	}



	/**
	 * @return the m_strBuscod
	 */
	public String getM_strBuscod() {
		return m_strBuscod;
	}

	/**
	 * @param mStrBuscod the m_strBuscod to set
	 */
	public void setM_strBuscod(String mStrBuscod) {
		m_strBuscod = mStrBuscod;
	}

	/**
	 * @return the extendResMap
	 */
	public HashMap getExtendResMap() {
		// Returns the stored map itself; null until set.
		return extendResMap;
	}

	/**
	 * @param extendResMap the extendResMap to set
	 */
	public void setExtendResMap(HashMap extendResMap) {
		// Kept by reference, not copied.
		this.extendResMap = extendResMap;
	}
}
