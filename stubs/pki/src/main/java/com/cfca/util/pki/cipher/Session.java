/*
 * Stand-in for the CFCA PKI toolkit (local library): Session, an open session on a crypto device.
 */
package com.cfca.util.pki.cipher;

public class Session
{
	private final String deviceName;

	Session(String deviceName)
	{
		this.deviceName = deviceName;
	}
}
