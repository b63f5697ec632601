package com.iss.itreasury.bs.info;

import java.util.HashMap;

/**
 * 对账请求参数info
 *
 */
public class CMBQueryReqInfo extends ReqObject {
	/**
	 * 对账请求参数-业务类型
	 */
	private String m_strBuscod = null;
	
	/**
	 * 映射Map
	 */
	private HashMap extendReqMap = null;
	
	
	
	/**
	 * @return the m_strBuscod
	 */
	public String getM_strBuscod() {
		// Business type of the reconciliation request; null until set.
		return m_strBuscod;
	}

	/**
	 * @param mStrBuscod the m_strBuscod to set
	 */
	public void setM_strBuscod(String mStrBuscod) {
		m_strBuscod = mStrBuscod;
	}

	/**
	 * @return the extendReqMap
	 */
	public HashMap getExtendReqMap() {
		// Returns the stored map itself, null until set; callers share it.
		return extendReqMap;
	}

	/**
	 * @param extendReqMap the extendReqMap to set
	 */
	public void setExtendReqMap(HashMap extendReqMap) {
		// Stored by reference, so later changes by the caller are seen here.
		this.extendReqMap = extendReqMap;
	}
}
