/*
 * Stand-in for the CFCA signing server client library: SVSClient. No signing server can be had, so the
 * stand-in does the server's work in-process: it signs with the key store named by "svs.*" in
 * .config/PkiStandIn.properties and verifies detached PKCS#7 signatures. The server address given to
 * initialize is only recorded.
 */
package com.cfca.svs.client;

import java.security.KeyStore;

import com.cfca.svs.protocol.signature.SignResponse;
import com.cfca.svs.protocol.signature.VerifySignResponse;

import standin.pki.Pkcs7;

public class SVSClient
{
	/** Error numbers of the stand-in: not initialized, signing failed, signature does not verify. */
	public static final String ERR_NOT_INITIALIZED = "-1";
	public static final String ERR_SIGN = "1";
	public static final String ERR_VERIFY = "2";

	private String serverAddress;

	public void initialize(String serverIP, String serverPort, String timeOut, boolean isEncrypt) throws Exception
	{
		serverAddress = serverIP.trim() + ":" + serverPort.trim();
	}

	/** Detached PKCS#7 signature of the text (platform bytes) with the server's key, as Base64. */
	public SignResponse p7DetacheSignMsg(String originalData, String algorithm)
	{
		if (serverAddress == null)
			return new SignResponse(ERR_NOT_INITIALIZED, null);
		try
		{
			KeyStore.PrivateKeyEntry key = Pkcs7.serverKey("svs");
			byte[] der = Pkcs7.sign(key.getPrivateKey(), Pkcs7.chain(key), algorithm, originalData.getBytes(), false);
			return new SignResponse("0", java.util.Base64.getEncoder().encodeToString(der));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new SignResponse(ERR_SIGN, null);
		}
	}

	/**
	 * Verifies a detached Base64 PKCS#7 signature of the text. The stand-in checks the signature only,
	 * whatever the check level asked for.
	 */
	public VerifySignResponse p7DetacheVerifySignMsg(String originalData, String signData, String algorithm,
			String verifyLevel)
	{
		if (serverAddress == null)
			return new VerifySignResponse(ERR_NOT_INITIALIZED);
		try
		{
			Pkcs7.verify(java.util.Base64.getMimeDecoder().decode(signData), originalData.getBytes());
			return new VerifySignResponse("0");
		}
		catch (Exception e)
		{
			return new VerifySignResponse(ERR_VERIFY);
		}
	}
}
