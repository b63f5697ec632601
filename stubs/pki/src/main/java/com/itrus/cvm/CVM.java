/*
 * Stand-in for the iTrus certificate validation module (CVM). config(file) reads an XML file naming
 * the trusted CA certificates and their CRL files:
 *   <SafetyConfig><CA><Certificate>ca.cer</Certificate><CRL>ca.crl</CRL></CA>...</SafetyConfig>
 * (paths relative to the working directory); verifyCertificate answers with the status numbers below,
 * from the validity dates, the issuing CA and its CRL.
 */
package com.itrus.cvm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CVM
{
	public static final int CVM_INIT_ERROR = -1;
	public static final int VALID = 0;
	public static final int EXPIRED = 1;
	public static final int REVOKED = 2;
	public static final int UNKNOWN_ISSUER = 3;
	public static final int ILLEGAL_ISSUER = 4;
	public static final int CRL_UNAVAILABLE = 5;
	public static final int REVOKED_AND_EXPIRED = 6;

	/** A trusted CA: its certificate and the path of its CRL. */
	private static class TrustedCA
	{
		X509Certificate cert;
		String crlPath;
	}

	private static List<TrustedCA> cas = null;

	/** Reads the configuration; on any failure the CVM stays unconfigured and verifies to -1. */
	public static synchronized void config(String configFile)
	{
		cas = null;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document doc = dbf.newDocumentBuilder().parse(new java.io.File(configFile));
			NodeList list = doc.getDocumentElement().getElementsByTagName("CA");
			List<TrustedCA> read = new ArrayList<TrustedCA>();
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element e = (Element) list.item(i);
				TrustedCA ca = new TrustedCA();
				InputStream in = new FileInputStream(text(e, "Certificate"));
				try
				{
					ca.cert = (X509Certificate) cf.generateCertificate(in);
				}
				finally
				{
					in.close();
				}
				ca.crlPath = text(e, "CRL");
				read.add(ca);
			}
			if (read.isEmpty())
				throw new Exception("no CA in " + configFile);
			cas = read;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static String text(Element parent, String name)
	{
		NodeList l = parent.getElementsByTagName(name);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	/**
	 * @return -1 not configured; 0 valid; 1 expired (or not yet valid); 2 revoked; 3 issuer not a
	 *         configured CA; 4 not signed by that CA; 5 CRL unavailable; 6 revoked and expired
	 */
	public static synchronized int verifyCertificate(X509Certificate cert)
	{
		if (cas == null)
			return CVM_INIT_ERROR;
		TrustedCA issuer = null;
		for (TrustedCA ca : cas)
		{
			if (ca.cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal()))
				issuer = ca;
		}
		if (issuer == null)
			return UNKNOWN_ISSUER;
		try
		{
			cert.verify(issuer.cert.getPublicKey());
		}
		catch (Exception e)
		{
			return ILLEGAL_ISSUER;
		}
		Date now = new Date();
		boolean expired = now.after(cert.getNotAfter()) || now.before(cert.getNotBefore());
		X509CRL crl;
		try
		{
			InputStream in = new FileInputStream(issuer.crlPath);
			try
			{
				crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
			}
			finally
			{
				in.close();
			}
			crl.verify(issuer.cert.getPublicKey());
		}
		catch (Exception e)
		{
			return expired ? EXPIRED : CRL_UNAVAILABLE;
		}
		boolean revoked = crl.isRevoked(cert);
		if (revoked && expired)
			return REVOKED_AND_EXPIRED;
		if (revoked)
			return REVOKED;
		return expired ? EXPIRED : VALID;
	}
}
