package com.iss.itreasury.safety.dataentity;

/**
 * The fields start as empty strings, so the getters return "" rather than null until they are set.
 */
public class CertInfo {
	private String CN = "";
	private String SN = "";
	private String DN = "";
	/**
	 * @category 属性
	 */
	public String getDN() {
		return DN;
	}

	/**
	 * @category 属性
	 */
	public void setDN(String dn) {
		DN = dn;
	}

	/**
	 * @category 属性
	 */
	public String getCN() {
		return CN;
	}

	/**
	 * @category 属性
	 */
	public void setCN(String cn) {
		CN = cn;
	}

	/**
	 * @category 属性
	 */
	public String getSN() {
		return SN;
	}

	/**
	 * @category 属性
	 */
	public void setSN(String sn) {
		SN = sn;
	}

}
