package com.iss.itreasury.safety.provider;

import com.iss.itreasury.safety.dataentity.CertInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;

import java.util.Map;

/**
 * T is the signature data checked or produced. M is the certificate data shown on the page.
 */
public interface SecurityProviderInterface<T extends SignatureInfo, M extends CertInfo> {
	
	public void init() throws Exception;
	
	/**
	 * B/S方式使用的接口
	 * @param map
	 * @return
	 */
	public String generateImportHTML(Map<String, String> map);
	
	/**
	 * B/S方式使用的接口,将页面找到的证书信息写入隐藏域中
	 * @param info
	 * @return
	 */
	public String getCertificateInformation(M info);
	
	/**
	 * C/S方式使用的接口,验证签名
	 * @param info
	 * @return boolean
	 * @throws Exception
	 */
	public boolean verifySignature(T info) throws Exception;
	
	/**
	 * C/S方式使用的接口 ,签名读取出来的原文
	 * @param info
	 * @return String
	 * @throws Exception
	 */
	public String sign(T info) throws Exception;
}
