/*
 * Stand-in for the CFCA PKI toolkit (local library): CertUtil, reads the certificate of a PKCS#12 file.
 */
package com.cfca.util.pki.api;

import java.security.KeyStore;

import com.cfca.util.pki.cert.X509Cert;

import standin.pki.Pkcs7;

public class CertUtil
{
	/** The certificate of the (first) private key in a PKCS#12 file. */
	public static X509Cert getCert(String pfxPath, String password) throws Exception
	{
		KeyStore ks = Pkcs7.loadKeyStore(pfxPath, password.toCharArray());
		return new X509Cert(Pkcs7.chain(Pkcs7.keyEntry(ks, null, password.toCharArray()))[0]);
	}
}
