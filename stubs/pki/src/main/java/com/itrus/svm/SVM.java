/*
 * Stand-in for the iTrus signature verification module (SVM): checks a Base64 PKCS#7 signature
 * against the original text and gives the signer's certificate.
 */
package com.itrus.svm;

import java.security.SignatureException;
import java.security.cert.X509Certificate;

import standin.pki.Pkcs7;

public class SVM
{
	/**
	 * @return the signer's certificate
	 * @throws SignatureException when the signature is not a signature of this text
	 */
	public static X509Certificate verifySignature(String originalData, String base64Signature)
		throws SignatureException
	{
		if (originalData == null || base64Signature == null)
			throw new SignatureException("no original data or no signature");
		byte[] der;
		try
		{
			der = java.util.Base64.getMimeDecoder().decode(base64Signature);
		}
		catch (IllegalArgumentException e)
		{
			throw new SignatureException("signature is not Base64", e);
		}
		try
		{
			return Pkcs7.verify(der, originalData.getBytes());
		}
		catch (SignatureException e)
		{
			throw e;
		}
		catch (java.security.GeneralSecurityException e)
		{
			throw new SignatureException(e.getMessage(), e);
		}
	}
}
