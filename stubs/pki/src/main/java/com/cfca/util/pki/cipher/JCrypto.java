/*
 * Stand-in for the CFCA PKI toolkit (local library): JCrypto, the crypto device manager. The stand-in's
 * only device is the software library "JSOFT_LIB", running on BouncyCastle and the JDK.
 */
package com.cfca.util.pki.cipher;

import java.util.HashSet;
import java.util.Set;

public class JCrypto
{
	private static final JCrypto INSTANCE = new JCrypto();

	private final Set<String> devices = new HashSet<String>();

	private JCrypto()
	{
	}

	public static JCrypto getInstance()
	{
		return INSTANCE;
	}

	/** Makes a device ready; the stand-in knows only "JSOFT_LIB" and ignores the parameter. */
	public synchronized boolean initialize(String deviceName, Object param) throws Exception
	{
		if (!"JSOFT_LIB".equals(deviceName))
			throw new Exception("unsupported crypto device: " + deviceName);
		devices.add(deviceName);
		return true;
	}

	/** Opens a session on an initialized device. */
	public synchronized Session openSession(String deviceName) throws Exception
	{
		if (!devices.contains(deviceName))
			throw new Exception("crypto device not initialized: " + deviceName);
		return new Session(deviceName);
	}
}
