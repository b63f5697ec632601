/*
 * Signs the shared sample text with doCFCAHardSignature in hard mode. validateFromCFCASign must
 * then accept the signature over that text and reject it over the tampered text.
 */
package com.iss.itreasury.safety.signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.iss.itreasury.safety.PkiFixture;
import com.iss.itreasury.safety.util.SignatureUtil;

/** Job 2, CFCA hard: with global.troy.type not soft, signatures go to the signing server. */
public class CFCAHardSignatureTest
{
	@BeforeClass
	public static void settings() throws Exception
	{
		// Runs once before the class's tests; the second argument selects hard mode.
		PkiFixture.prepare("NoSecurity", "hard");
	}

	@Test
	public void cfcaHard() throws Exception
	{
		String original = SignatureAuthenticationTest.ORIGINAL;
		String signature = SignatureUtil.doCFCAHardSignature(original);
		assertTrue(SignatureAuthentication.validateFromCFCASign(SignatureAuthenticationTest.info(original, signature)));
		assertFalse(SignatureAuthentication.validateFromCFCASign(
				SignatureAuthenticationTest.info(SignatureAuthenticationTest.TAMPERED, signature)));
	}
}
