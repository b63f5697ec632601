/*
 * Gives fixed string keys, returned by getName, for a signature value and for its original value.
 */
package com.iss.itreasury.safety.util;

/**
 * 签名常量类
 *
 *
 */
public enum SignatureConstant {
	SIGNATUREVALUE("safety_signature_signatureValue"), 
	ORIGINALVALUE("safety_signature_originalValue");

	private String name;

	private SignatureConstant(String name) {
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
