/*
 * Maps each certificate field (issuer DN, serial number, common name) to a fixed string key that
 * getName returns. All three keys share the safety_signature_session_certificateInfo_ prefix.
 */
package com.iss.itreasury.safety.util;

/**
 * 证书信息常量
 *
 *
 */
public enum CertificateConstant {
	CERTIFICATEINFO_ISSUERDN("safety_signature_session_certificateInfo_issuerDN"), 
	CERTIFICATEINFO_SERIALNUMBER("safety_signature_session_certificateInfo_serialNumber"),
	CERTIFICATEINFO_COMMONNAME("safety_signature_session_certificateInfo_commonName");

	private String name;

	private CertificateConstant(String name) {
		this.name = name;
	}

	/**
	 * @Title:getName
	 * @Description: 获取名称方法
	 * @return
	 */
	public String getName() {
		return name;
	}
}
