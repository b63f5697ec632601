/*
 * Stand-in for the CFCA PKI toolkit (local library): SignatureUtil, PKCS#7 signatures as Base64 text.
 */
package com.cfca.util.pki.api;

import java.security.cert.X509Certificate;

import com.cfca.util.pki.cert.X509Cert;
import com.cfca.util.pki.cipher.JKey;
import com.cfca.util.pki.cipher.Session;

import standin.pki.Pkcs7;

public class SignatureUtil
{
	/**
	 * Signs data with the key; attached keeps the data inside the PKCS#7, false makes it detached.
	 * Returns the PKCS#7 as Base64 text bytes.
	 */
	public byte[] p7SignMessage(boolean attached, byte[] data, String algorithm, JKey key, X509Cert[] certs,
			Session session) throws Exception
	{
		checkSession(session);
		X509Certificate[] chain = new X509Certificate[certs.length];
		for (int i = 0; i < certs.length; i++)
			chain[i] = certs[i].getX509Certificate();
		return java.util.Base64.getEncoder().encode(Pkcs7.sign(key.getPrivateKey(), chain, algorithm, data, attached));
	}

	/**
	 * Checks a detached PKCS#7 (Base64 text bytes) against the data: true when the signer's
	 * certificate in it verifies the signature over exactly this data.
	 */
	public boolean p7VerifySignMessageDetached(byte[] data, byte[] base64Signature, Session session)
		throws Exception
	{
		checkSession(session);
		byte[] der = java.util.Base64.getMimeDecoder().decode(base64Signature);
		try
		{
			Pkcs7.verify(der, data);
			return true;
		}
		catch (java.security.SignatureException e)
		{
			return false;
		}
	}

	private static void checkSession(Session session) throws Exception
	{
		if (session == null)
			throw new Exception("no crypto session");
	}
}
