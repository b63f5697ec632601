/*
 * Stand-in for the CFCA PKI toolkit (local library): KeyUtil, reads the private key of a PKCS#12 file.
 */
package com.cfca.util.pki.api;

import java.security.KeyStore;

import com.cfca.util.pki.cipher.JKey;

import standin.pki.Pkcs7;

public class KeyUtil
{
	/** The (first) private key in a PKCS#12 file, whose key password is the file's password. */
	public static JKey getPriKey(String pfxPath, String password) throws Exception
	{
		KeyStore ks = Pkcs7.loadKeyStore(pfxPath, password.toCharArray());
		return new JKey(Pkcs7.keyEntry(ks, null, password.toCharArray()).getPrivateKey());
	}
}
