/*
 * Stand-in for the Datech CA server client library: DatechCAServer. No CA server can be had, so the
 * stand-in verifies in-process: the users' certificates are registered in the key store named by
 * "datech.*" in .config/PkiStandIn.properties, under the login name as alias.
 */
package com.datech.nc;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import standin.pki.Pkcs7;

public class DatechCAServer
{
	/** Signature verified. */
	public static final int OK = 201;
	/** Signature does not verify, or is not by the login's certificate. */
	public static final int SIGNATURE_FAILED = 204;
	/** No certificate registered for the login (or the registry cannot be read). */
	public static final int NO_CERTIFICATE = 210;

	/**
	 * Verifies a Base64 detached PKCS#7 signature of the operation data by the login's certificate.
	 * The stand-in keeps no record of verifications, whatever the last argument asks.
	 */
	public int verifyOperationSignature(byte[] login, byte[] originalData, byte[] base64Signature, boolean record)
	{
		X509Certificate registered;
		try
		{
			KeyStore users = Pkcs7.trustStore("datech");
			registered = (X509Certificate) users.getCertificate(new String(login).trim());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return NO_CERTIFICATE;
		}
		if (registered == null)
			return NO_CERTIFICATE;
		try
		{
			X509Certificate signer = Pkcs7.verify(java.util.Base64.getMimeDecoder().decode(base64Signature), originalData);
			return registered.equals(signer) ? OK : SIGNATURE_FAILED;
		}
		catch (Exception e)
		{
			return SIGNATURE_FAILED;
		}
	}
}
