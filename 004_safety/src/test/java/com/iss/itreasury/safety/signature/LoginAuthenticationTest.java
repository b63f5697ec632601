/*
 * Checks three login paths of LoginAuthentication against PkiFixture certificates: a signature
 * over the session challenge, a client certificate in the HTTPS request attribute, and a NetSign
 * signature with a DN parameter. loginPage runs the LoginCertificateList tag so the challenge is
 * in the session, and signedLogin signs that challenge the way the page does. assertLoggedIn
 * checks what a successful login leaves in the session: the certificate, issuer DN, upper-case hex
 * serial and common name. The refusal cases check that nothing is stored.
 */
package com.iss.itreasury.safety.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.cert.X509Certificate;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import com.iss.itreasury.safety.PkiFixture;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.taglib.LoginCertificateList;
import com.iss.itreasury.safety.util.SignatureUtil;

/** Job 3: login by signature, by HTTPS client certificate and by NetSign's DN. */
public class LoginAuthenticationTest
{
	@BeforeClass
	public static void settings() throws Exception
	{
		// Prepared once for all tests in soft mode, unlike the hard-mode CFCA test.
		PkiFixture.prepare("NoSecurity", "soft");
	}

	/** The login page: the tag stores the challenge in the session. */
	private static MockHttpServletRequest loginPage() throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		LoginCertificateList tag = new LoginCertificateList();
		// The mock page context ties the tag to this request, so doStartTag writes into this
		// request's session.
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, new MockHttpServletResponse()));
		tag.doStartTag();
		return request;
	}

	/** The client signs the challenge with its key, as the page's script does. */
	private static MockHttpServletRequest signedLogin(String keyStore) throws Exception
	{
		MockHttpServletRequest request = loginPage();
		SignatureInfo items = new SignatureInfo();
		// The challenge is the only item signed, under the name ATTR_TOSIGNATUREVALUE; byNetSignDN
		// builds the same SignatureInfo.
		items.setNameArray(new String[] { SignatureConstant.Login.ATTR_TOSIGNATUREVALUE });
		items.setValueArray(new String[] {
				(String) request.getSession().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE) });
		// The signature travels as a request parameter; keyStore picks the signing certificate,
		// such as the client, expired or revoked one.
		request.addParameter(SignatureConstant.Login.ATTR_SIGNATUREVALUE, SignatureAuthentication.doSignatureUseKeyStore(
				items, SignatureAuthenticationTest.keyStore(keyStore)));
		return request;
	}

	private static void assertLoggedIn(HttpSession session) throws Exception
	{
		X509Certificate client = PkiFixture.certificate(PkiFixture.CLIENT);
		assertEquals(client, session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO));
		assertEquals(client.getIssuerX500Principal().getName(), session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN));
		// The serial is stored as upper-case hexadecimal, so a serial of 255 is "FF".
		assertEquals(client.getSerialNumber().toString(16).toUpperCase(),
				session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER));
		assertEquals("client01", session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME));
	}

	@Test
	public void bySignatureOverTheChallenge() throws Exception
	{
		MockHttpServletRequest request = signedLogin(PkiFixture.CLIENT);
		assertTrue(LoginAuthentication.validateBySignature(request));
		assertLoggedIn(request.getSession());
	}

	@Test
	public void byHttpsClientCertificate() throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The servlet container puts the client certificate chain under this standard attribute;
		// here the chain has one certificate.
		request.setAttribute("javax.servlet.request.X509Certificate",
				new X509Certificate[] { PkiFixture.certificate(PkiFixture.CLIENT) });
		assertTrue(LoginAuthentication.validateByHttps(request));
		assertLoggedIn(request.getSession());
	}

	@Test
	public void byNetSignDN() throws Exception
	{
		MockHttpServletRequest request = loginPage();
		request.addParameter("certDN", "CN=client01, O=Test");
		SignatureInfo items = new SignatureInfo();
		items.setNameArray(new String[] { SignatureConstant.Login.ATTR_TOSIGNATUREVALUE });
		items.setValueArray(new String[] {
				(String) request.getSession().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE) });
		request.addParameter(SignatureConstant.Login.ATTR_SIGNATUREVALUE,
				SignatureUtil.doNetSignSignature(SignatureUtil.formatDataNetSign(items)));
		assertTrue(LoginAuthentication.validateByNetSign(request));
		// After a NetSign login, ISSUERDN holds the common name client01, not the full DN passed
		// in certDN.
		assertEquals("client01", request.getSession().getAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN));
	}

	@Test
	public void byNetSignDNWithoutSignatureIsRefused() throws Exception
	{
		MockHttpServletRequest request = loginPage();
		request.addParameter("certDN", "CN=client01, O=Test");
		// Without the signature parameter the DN alone is refused, and no attribute is set.
		assertFalse(LoginAuthentication.validateByNetSign(request));
		assertNull(request.getSession().getAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN));
	}

	@Test
	public void expiredOrRevokedCertificateIsRefused() throws Exception
	{
		// Each case pairs a key store with the text its error message must end with.
		String[][] cases = { { PkiFixture.EXPIRED, "证书已过期。" }, { PkiFixture.REVOKED, "证书已吊销。" } };
		for (String[] c : cases)
		{
			MockHttpServletRequest request = signedLogin(c[0]);
			try
			{
				LoginAuthentication.validateBySignature(request);
				// Reached only if validation returns instead of throwing; fail throws an
				// AssertionError, which is not an Exception, so the catch below does not swallow
				// it.
				fail(c[0]);
			}
			catch (Exception e)
			{
				assertTrue(e.getMessage(), e.getMessage().endsWith(c[1]));
			}
			// A refused login leaves no certificate in the session.
			assertNull(request.getSession().getAttribute(SignatureConstant.Session.CERTIFICATEINFO));
		}
	}
}
