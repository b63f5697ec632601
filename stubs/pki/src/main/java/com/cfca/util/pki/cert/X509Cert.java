/*
 * Stand-in for the CFCA PKI toolkit (local library): X509Cert, a certificate; here a JCA X.509 certificate.
 */
package com.cfca.util.pki.cert;

import java.security.cert.X509Certificate;

public class X509Cert
{
	private final X509Certificate cert;

	public X509Cert(X509Certificate cert)
	{
		this.cert = cert;
	}

	public X509Certificate getX509Certificate()
	{
		return cert;
	}
}
