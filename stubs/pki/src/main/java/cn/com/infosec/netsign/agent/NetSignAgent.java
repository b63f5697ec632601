/*
 * Stand-in for the Infosec NetSign agent library: NetSignAgent. No NetSign server can be had, so the
 * stand-in does the server's work in-process: attached PKCS#7 signatures with the key store named by
 * "netsign.*" in .config/PkiStandIn.properties, and their verification.
 */
package cn.com.infosec.netsign.agent;

import java.security.KeyStore;

import standin.pki.Pkcs7;

public class NetSignAgent
{
	/** Name of the Base64 attached signature in a signing result. */
	public static final String BASE64_SIGNED_TEXT = "Base64_Signed_Text";
	/** Name of the signed plain text in a verifying result. */
	public static final String BYTE_ARRAY_PLAIN_TEXT = "Byte_Array_Plain_Text";

	private static KeyStore.PrivateKeyEntry key = null;

	/** Reads the server key named in the settings. */
	public static synchronized void initialize() throws Exception
	{
		if (key == null)
			key = Pkcs7.serverKey("netsign");
	}

	/**
	 * Attached PKCS#7 signature of the plain text. The stand-in always signs with the key of its
	 * settings; the callers pass no signer DN, digest algorithm or other option.
	 */
	public static synchronized NetSignResult attachedSignature(byte[] plainText, String signerDN, String digestAlg,
			boolean option) throws Exception
	{
		if (key == null)
			throw new Exception("NetSignAgent not initialized");
		NetSignResult result = new NetSignResult();
		result.put(BASE64_SIGNED_TEXT, java.util.Base64.getEncoder().encodeToString(
				Pkcs7.sign(key.getPrivateKey(), Pkcs7.chain(key), digestAlg, plainText, true)));
		return result;
	}

	/**
	 * Verifies a Base64 attached PKCS#7 signature and answers the signed plain text, or null when the
	 * signature does not verify.
	 */
	public static synchronized NetSignResult attachedVerify(String base64SignedText, String signerDN, boolean option)
		throws Exception
	{
		if (key == null)
			throw new Exception("NetSignAgent not initialized");
		try
		{
			byte[] der = java.util.Base64.getMimeDecoder().decode(base64SignedText);
			Pkcs7.verify(der, null);
			NetSignResult result = new NetSignResult();
			result.put(BYTE_ARRAY_PLAIN_TEXT, Pkcs7.content(der));
			return result;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
