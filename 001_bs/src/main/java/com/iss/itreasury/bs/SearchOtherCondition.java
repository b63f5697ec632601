/*
 * Holds three business code strings and an untyped extension map as query criteria. Unlike
 * SearchAccountTransCondition, every setter stores its value exactly as passed, with no trimming.
 */
package com.iss.itreasury.bs;

import java.util.HashMap;

/**
 * 查询条件对象
 */
public class SearchOtherCondition extends BaseInformationObject {
	private String m_strBuscod = null;

	private String m_strBusmod = null;

	private String m_strModals = null;

	/**
	 * setExtendReqMap stores the caller's map itself, so later changes to that map appear through
	 * getExtendReqMap.
	 */
	private HashMap extendReqMap = null;

	public String getBuscod() {
		return m_strBuscod;
	}

	public String getBusmod() {
		return m_strBusmod;
	}

	public String getModals() {
		return m_strModals;
	}

	public void setBuscod(String buscod) {
		this.m_strBuscod = buscod;
	}

	public void setBusmod(String busmod) {
		this.m_strBusmod = busmod;
	}

	public void setModals(String modals) {
		this.m_strModals = modals;
	}

	public HashMap getExtendReqMap() {
		return extendReqMap;
	}

	public void setExtendReqMap(HashMap extendReqMap) {
		this.extendReqMap = extendReqMap;
	}
}
