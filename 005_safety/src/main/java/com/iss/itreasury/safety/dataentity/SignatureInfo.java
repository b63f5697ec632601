package com.iss.itreasury.safety.dataentity;

import java.io.Serializable;

/**
 * All fields start as null. This holds the signed text and, when verifying, the signature to
 * check it against; without the text, the signed items (names and values) and the signer's login.
 */
public class SignatureInfo implements Serializable
{
	private String originalData;
	
	private String signatureValue;
	
	//签名要素名称
	private String[] nameArray;
	
	//签名要素值，与nameArray一一对应
	private String[] valueArray;
	
	//签名用户的登录名
	private String strLogin;

	/**
	 * @category 属性
	 */
	public String getOriginalData() {
		return originalData;
	}

	/**
	 * @category 属性
	 */
	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}

	
	/**
	 * @category 属性
	 */
	public String getSignatureValue() {
		return signatureValue;
	}

	/**
	 * @category 属性
	 */
	public void setSignatureValue(String signatureValue) {
		this.signatureValue = signatureValue;
	}

	/**
	 * @category 属性
	 */
	public String[] getNameArray() {
		return nameArray;
	}

	/**
	 * @category 属性
	 */
	public void setNameArray(String[] nameArray) {
		this.nameArray = nameArray;
	}

	/**
	 * @category 属性
	 */
	public String[] getValueArray() {
		return valueArray;
	}

	/**
	 * @category 属性
	 */
	public void setValueArray(String[] valueArray) {
		this.valueArray = valueArray;
	}

	/**
	 * @category 属性
	 */
	public String getStrLogin() {
		return strLogin;
	}

	/**
	 * @category 属性
	 */
	public void setStrLogin(String strLogin) {
		this.strLogin = strLogin;
	}
	

	
	
	
}
