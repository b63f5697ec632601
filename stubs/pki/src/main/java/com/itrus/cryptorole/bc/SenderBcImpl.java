/*
 * Stand-in for the iTrus crypto library: SenderBcImpl, the sender role on BouncyCastle. Takes a
 * certificate and private key from a key store file and signs messages as detached PKCS#7 (DER).
 */
package com.itrus.cryptorole.bc;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import com.itrus.cryptorole.CryptoException;
import com.itrus.cryptorole.NotSupportException;

import standin.pki.Pkcs7;

public class SenderBcImpl
{
	private KeyStore.PrivateKeyEntry key;

	/** Loads the key alias (any private key for an empty alias) from a PKCS#12 or JKS file. */
	public void initCertWithKey(String keyStoreFile, char[] keyStorePassword, String keyAlias, char[] keyPassword)
		throws NotSupportException, CryptoException
	{
		KeyStore ks;
		try
		{
			ks = Pkcs7.loadKeyStore(keyStoreFile, keyStorePassword);
		}
		catch (IOException e)
		{
			throw new CryptoException("cannot read key store " + keyStoreFile + ": " + e.getMessage(), e);
		}
		catch (GeneralSecurityException e)
		{
			throw new NotSupportException(e.getMessage(), e);
		}
		try
		{
			key = Pkcs7.keyEntry(ks, keyAlias, keyPassword.length == 0 ? keyStorePassword : keyPassword);
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptoException("cannot read private key " + keyAlias + ": " + e.getMessage(), e);
		}
	}

	/** Detached PKCS#7 signature (DER) of the message. */
	public byte[] signMessage(byte[] message) throws CryptoException
	{
		if (key == null)
			throw new CryptoException("no certificate and key loaded", null);
		try
		{
			return Pkcs7.sign(key.getPrivateKey(), Pkcs7.chain(key), null, message, false);
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptoException(e.getMessage(), e);
		}
	}
}
