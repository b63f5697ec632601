package com.iss.itreasury.bs.info;

import java.util.HashMap;

/**
 * Result of a reconciliation query for business modes, holding the business type, mode and mode
 * type, plus extra values.
 */
public class CMBQueryBusiModResInfo extends ResObject {
	/**
	 * 对账请求参数-业务类型
	 */
	private String m_strBuscod = null;
	
	/**
	 * 业务方式
	 */
	private String m_strBusmod = null;
	
	/**
	 * 业务方式类型
	 */
	private String m_strModals = null;
	
	/**
	 * 映射Map
	 */
	private HashMap extendResMap = null;
	
	

	/**
	 * @return the m_strBusmod
	 */
	public String getM_strBusmod() {
		return m_strBusmod;
	}


	/**
	 * @param mStrBusmod the m_strBusmod to set
	 */
	public void setM_strBusmod(String mStrBusmod) {
		m_strBusmod = mStrBusmod;
	}


	/**
	 * @return the m_strModals
	 */
	public String getM_strModals() {
		return m_strModals;
	}


	/**
	 * @param mStrModals the m_strModals to set
	 */
	public void setM_strModals(String mStrModals) {
		m_strModals = mStrModals;
	}


	/**
	 * @return the extendResMap
	 */
	public HashMap getExtendResMap() {
		// Hands back the stored map itself; changes by the caller show up in this object, and it
		// is null until set.
		return extendResMap;
	}


	/**
	 * @param extendResMap the extendResMap to set
	 */
	public void setExtendResMap(HashMap extendResMap) {
		// Keeps the caller's map by reference rather than copying it.
		this.extendResMap = extendResMap;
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
}
