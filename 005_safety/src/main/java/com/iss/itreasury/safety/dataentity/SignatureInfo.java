package com.iss.itreasury.safety.dataentity;

import java.io.Serializable;

/**
 * Both fields start as null. This holds the signed text and, when verifying, the signature to
 * check it against.
 */
public class SignatureInfo implements Serializable
{
	private String originalData;
	
	private String signatureValue;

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
	

	
	
	
}
