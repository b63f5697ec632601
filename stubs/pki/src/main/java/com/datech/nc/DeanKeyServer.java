/*
 * Stand-in for the Datech (SDean) key server client library: DeanKeyServer. No key server can be had,
 * so the stand-in verifies in-process, accepting signatures by the certificates in the key store
 * named by "dean.*" in .config/PkiStandIn.properties.
 */
package com.datech.nc;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import standin.pki.Pkcs7;

public class DeanKeyServer
{
	/** Signature verified. */
	public static final int OK = 201;
	/** Signature does not verify. */
	public static final int SIGNATURE_FAILED = 204;
	/** Signer's certificate unknown to the server (or its key store cannot be read). */
	public static final int NO_CERTIFICATE = 210;

	/** Verifies a Base64 detached PKCS#7 signature of the data. */
	public int verify(byte[] originalData, byte[] base64Signature)
	{
		X509Certificate signer;
		try
		{
			signer = Pkcs7.verify(java.util.Base64.getMimeDecoder().decode(base64Signature), originalData);
		}
		catch (Exception e)
		{
			return SIGNATURE_FAILED;
		}
		try
		{
			KeyStore known = Pkcs7.trustStore("dean");
			return Pkcs7.holds(known, signer) ? OK : NO_CERTIFICATE;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return NO_CERTIFICATE;
		}
	}
}
