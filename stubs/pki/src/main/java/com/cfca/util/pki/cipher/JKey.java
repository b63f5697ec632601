/*
 * Stand-in for the CFCA PKI toolkit (local library): JKey, a key handle; here a JCA private key.
 */
package com.cfca.util.pki.cipher;

import java.security.PrivateKey;

public class JKey
{
	private final PrivateKey key;

	public JKey(PrivateKey key)
	{
		this.key = key;
	}

	public PrivateKey getPrivateKey()
	{
		return key;
	}
}
