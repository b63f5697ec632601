/*
 * Tests the ways SignatureAuthentication verifies a submitted signature. Each test signs a fixed
 * XML original with the client key that PkiFixture writes. It then asserts that the untouched
 * original verifies and that a copy differing by one cent in the amount does not. The settings and
 * keys are prepared once per class before the certificate utility is set up. One test ties the
 * signer to a login name, and the last one signs name and value arrays instead of a text original.
 */
package com.iss.itreasury.safety.signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.iss.itreasury.safety.PkiFixture;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.info.CertificateInfo;
import com.iss.itreasury.safety.info.KeyStoreInfo;
import com.iss.itreasury.safety.util.CertificateUtil;
import com.iss.itreasury.safety.util.SignatureUtil;

/** Job 2: each way a submitted signature is verified, and signing with a key store. */
public class SignatureAuthenticationTest
{
	static final String ORIGINAL = "<ORIGINALDATA><ITEMS><PAYER>天津分公司</PAYER><AMOUNT>1234.50</AMOUNT></ITEMS></ORIGINALDATA>";
	/**
	 * Differs from ORIGINAL only in the amount, 1234.50 becoming 1234.51, so a failing check on it
	 * shows that the signature covers the amount.
	 */
	static final String TAMPERED = ORIGINAL.replace("1234.50", "1234.51");

	@BeforeClass
	public static void settings() throws Exception
	{
		PkiFixture.prepare("NoSecurity", "soft");
		// the certificate check needs the CVM set up, as a login does first
		CertificateUtil.init(".config/SafetyConfig.xml");
	}

	/**
	 * Pairs an original text with a signature in the form the verification methods take; no login
	 * or item arrays are set.
	 */
	static SignatureInfo info(String original, String signature)
	{
		SignatureInfo info = new SignatureInfo();
		info.setOriginalData(original);
		info.setSignatureValue(signature);
		return info;
	}

	/**
	 * Every file that PkiFixture writes uses its one password for both the store and the key, and
	 * the client files keep their key under the alias client.
	 */
	static KeyStoreInfo keyStore(String file)
	{
		KeyStoreInfo keyStore = new KeyStoreInfo();
		keyStore.setKeyStoreFilePathName(file);
		keyStore.setKeyStorePassword(PkiFixture.PASSWORD);
		keyStore.setKeyAlias("client");
		keyStore.setKeyPassword(PkiFixture.PASSWORD);
		return keyStore;
	}

	/**
	 * Signs with the client certificate file; three tests use it, so each certificate-based check
	 * sees the same kind of signature.
	 */
	private static String clientCFCASignature(String original) throws Exception
	{
		CertificateInfo client = new CertificateInfo();
		client.setCertifiacatePath(PkiFixture.CLIENT);
		client.setCertifiacatePassword(PkiFixture.PASSWORD);
		return SignatureUtil.doCFCASignature(client, original);
	}

	@Test
	public void netSign() throws Exception
	{
		String signature = SignatureUtil.doNetSignSignature(ORIGINAL);
		assertTrue(SignatureAuthentication.validateFromReqNetSign(info(ORIGINAL, signature)));
		assertFalse(SignatureAuthentication.validateFromReqNetSign(info(TAMPERED, signature)));
	}

	@Test
	public void cfcaSoft() throws Exception
	{
		String signature = clientCFCASignature(ORIGINAL);
		assertTrue(SignatureAuthentication.validateFromCFCASign(info(ORIGINAL, signature)));
		assertFalse(SignatureAuthentication.validateFromCFCASign(info(TAMPERED, signature)));
	}

	@Test
	public void sDeanByTheLoginsCertificate() throws Exception
	{
		// The same signature is checked twice against different logins, so only the login decides
		// the result.
		SignatureInfo info = info(ORIGINAL, clientCFCASignature(ORIGINAL));
		info.setStrLogin(PkiFixture.LOGIN);
		// Passes because PkiFixture registers the valid client certificate in users.p12 under
		// LOGIN.
		assertTrue(SignatureAuthentication.validateFromSDean(info));
		info.setStrLogin("nobody");
		// Fails once the login has no certificate registered for it, even though the signature
		// itself is unchanged.
		assertFalse(SignatureAuthentication.validateFromSDean(info));
	}

	@Test
	public void sDeanServer() throws Exception
	{
		String signature = clientCFCASignature(ORIGINAL);
		assertTrue(SignatureAuthentication.validateFromSDeanServer(info(ORIGINAL, signature)));
		assertFalse(SignatureAuthentication.validateFromSDeanServer(info(TAMPERED, signature)));
	}

	@Test
	public void iTrusFromRequestAndFromStoredRecord() throws Exception
	{
		// A signature made from the key store is accepted both from a request and from a stored
		// record.
		String signature = SignatureUtil.doSignatureUseKeyStore(ORIGINAL, keyStore(PkiFixture.CLIENT));
		assertTrue(SignatureAuthentication.validateFromReq(info(ORIGINAL, signature)));
		assertTrue(SignatureAuthentication.validateFromDB(info(ORIGINAL, signature)));
		// The tampered original is checked here only through the stored-record path.
		assertFalse(SignatureAuthentication.validateFromDB(info(TAMPERED, signature)));
	}

	@Test
	public void signsTheItemsWithAKeyStore() throws Exception
	{
		SignatureInfo items = new SignatureInfo();
		// Only the name and value arrays are set; no original text is given.
		items.setNameArray(new String[] { "amount", "payeeAcctID" });
		items.setValueArray(new String[] { "1234.50", "202" });
		// The signature is stored back into the same info so that the stored-record check can read
		// it.
		items.setSignatureValue(SignatureAuthentication.doSignatureUseKeyStore(items, keyStore(PkiFixture.CLIENT)));
		assertTrue(SignatureAuthentication.validateFromDB(items));
		items.setValueArray(new String[] { "1234.51", "202" });
		// Changing the amount value to 1234.51 makes the check fail, so the values are part of
		// what is signed.
		assertFalse(SignatureAuthentication.validateFromDB(items));
	}
}
