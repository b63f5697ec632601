/*
 * Stand-in for the iTrus certificate library: X509Certificate, a JDK certificate with readers for
 * its hex serial number, issuer DN and subject names.
 */
package com.itrus.cert;

public class X509Certificate
{
	private final java.security.cert.X509Certificate cert;

	private X509Certificate(java.security.cert.X509Certificate cert)
	{
		this.cert = cert;
	}

	public static X509Certificate getInstance(java.security.cert.X509Certificate cert)
	{
		if (cert == null)
			throw new IllegalArgumentException("no certificate");
		return new X509Certificate(cert);
	}

	/** Serial number in upper-case hexadecimal. */
	public String getHexSerialNumber()
	{
		return cert.getSerialNumber().toString(16).toUpperCase();
	}

	/** Issuer distinguished name, RFC 2253 form. */
	public String getIssuerDNString()
	{
		return cert.getIssuerX500Principal().getName();
	}

	public Names getSubjectNames()
	{
		return new Names(cert.getSubjectX500Principal());
	}
}
