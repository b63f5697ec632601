package com.iss.itreasury.safety.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.iss.itreasury.safety.signature.SignatureConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example page in Jetty on a free loopback port: each test reads the HTML that one safety tag wrote.
 */
public class SafetyTagsPageTest
{
	/**
	 * Shared by all tests; set in startJetty and stopped in stopJetty.
	 */
	private static Server server;
	private static WebAppContext webapp;
	private static String pageUrl;

	/** the last fetch's page and session id */
	private String html;
	/**
	 * JUnit builds a new instance for each test, so every test starts with no page and no session.
	 */
	private String sessionId;

	@BeforeClass
	public static void startJetty() throws Exception
	{
		// Port 0 lets the system choose a free port.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// JSP support comes in through its ServletContainerInitializer, as in `mvn jetty:run`
		Configuration.ClassList.setServerDefault(server).addBefore(
				JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
		// The path is relative to the working directory, so the test must run from this module's
		// folder.
		webapp = new WebAppContext("src/main/webapp", "/");
		// the safety jar (or its classes folder in a reactor build) is on the test class path: scan it for the TLD
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/safety-web[^/]*\\.jar$|.*/004_safety/target/classes/?$");
		server.setHandler(webapp);
		server.start();
		// Read after start, once the connector has bound its port.
		pageUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/index.jsp";
	}

	@AfterClass
	public static void stopJetty() throws Exception
	{
		server.stop();
	}

	@Test
	public void safetyResWritesScriptAndSigningObject() throws Exception
	{
		fetch(null);
		// The page is the assertion message, so a failure shows what was written.
		assertTrue(html, html.contains("<script src=\"/safety/js/pta.js\" type=\"text/javascript\"></script>"));
		assertTrue(html, html.contains("<OBJECT id=\"iTrusPTA\" codeBase=\"/safety/cab/iTrusPta.cab#version=2,1,1,1\""
				+ " classid=\"clsid:1E0DFFCF-27FF-4574-849B-55007349FEDA\"   style=\"display:none\"> </OBJECT>"));
	}

	@Test
	public void loginCertificateListWritesFormWithChallengeStoredInSession() throws Exception
	{
		fetch(null);
		assertTrue(html, html.contains("<form name=\"loginAuthenticationForm\" method=\"post\" action=\"index.jsp\""));
		assertTrue(html, html.contains("<input type=\"hidden\" name=\"" + SignatureConstant.Login.ATTR_SIGNATUREVALUE + "\">"));
		// The challenge is taken from the hidden input's value; the pattern needs at least one
		// character.
		Matcher m = Pattern.compile("name=\"" + SignatureConstant.Login.ATTR_TOSIGNATUREVALUE + "\" value=\"([^\"]+)\"").matcher(html);
		assertTrue(html, m.find());
		String challenge = m.group(1);
		// The challenge written into the page must be the one kept in the session.
		assertEquals(challenge, session().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE));
		assertTrue(html, html.contains("var valueArray=new Array('" + challenge + "');"));
		assertTrue(html, html.contains("function checkCertificate(form){"));

		// No cookie is sent, so this fetch starts a new session, and session() now reads that one.
		fetch(null);
		// The new page view's challenge differs from the one issued before.
		assertNotEquals(challenge, session().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE));
	}

	@Test
	public void certificateFilterHiddenWritesCertificateFieldsFromSession() throws Exception
	{
		// This fetch only creates a session to put attributes into.
		fetch(null);
		// what LoginAuthentication puts in the session after a login
		HttpSession session = session();
		// These are set directly in the server-side session object, so no request is needed to
		// place them.
		session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN, "CN=Test CA,O=Test");
		session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER, "1a2b3c");
		session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME, "operator01");

		// Sends the session's cookie, so the tag sees the attributes set above.
		fetch(sessionId);
		assertTrue(html, html.contains("name=\"" + SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN + "\" value='CN=Test CA,O=Test'"));
		assertTrue(html, html.contains("name=\"" + SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER + "\" value='1a2b3c'"));
		assertTrue(html, html.contains("name=\"" + SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME + "\" value='operator01'"));
		// The signature field is written empty, with no value in the session.
		assertTrue(html, html.contains("name=\"" + SignatureConstant.SIGNATUREVALUE + "\" value=''"));
	}

	@Test
	public void certificateFilterHiddenKeepsAQuoteInsideTheValue() throws Exception
	{
		fetch(null);
		session().setAttribute(SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME, "O'Brien & Co");

		fetch(sessionId);
		// The apostrophe becomes &#39; and the ampersand &amp;, so the single-quoted attribute is
		// not cut short.
		assertTrue(html, html.contains("name=\"" + SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME + "\" value='O&#39;Brien &amp; Co'"));
	}

	@Test
	public void securityTagWritesProviderImports() throws Exception
	{
		fetch(null);
		// the settings choose NoSecurityProvider
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"/safety/js/security/NoSecurityProvider.js\"></script>"));
		// The provider's script is expected before this general one.
		assertTrue(html, html.contains("<script type=\"text/javascript\" src=\"/safety/js/security.js\"></script>"));
	}

	/**
	 * GETs the page, in the given session or a new one.
	 */
	private void fetch(String inSession) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(pageUrl).openConnection();
		// With null, no cookie is sent and the server may open a new session.
		if (inSession != null)
		{
			conn.setRequestProperty("Cookie", "JSESSIONID=" + inSession);
		}
		// The status is checked before reading, because getInputStream throws on an error status.
		assertEquals(200, conn.getResponseCode());
		// Set-Cookie comes only when the server sets a cookie; otherwise the session sent stays
		// current.
		String cookie = conn.getHeaderField("Set-Cookie");
		if (cookie != null)
		{
			Matcher m = Pattern.compile("JSESSIONID=([^;]+)").matcher(cookie);
			// If the cookie holds no JSESSIONID, the session that was sent is kept.
			sessionId = m.find() ? m.group(1) : inSession;
		}
		else
		{
			// After fetch(null) with no cookie set, this leaves sessionId null.
			sessionId = inSession;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream())
		{
			byte[] buf = new byte[4096];
			// Copies until read reports the end of the stream.
			for (int n; (n = in.read(buf)) > 0;)
			{
				out.write(buf, 0, n);
			}
		}
		// The page is decoded as UTF-8.
		html = out.toString("UTF-8");
	}

	private HttpSession session()
	{
		SessionHandler sessions = webapp.getSessionHandler();
		// Turns the cookie value into the id that the handler keeps the session under.
		return sessions.getSession(sessions.getSessionIdManager().getId(sessionId));
	}
}
