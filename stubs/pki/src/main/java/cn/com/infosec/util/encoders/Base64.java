/*
 * Stand-in for the Infosec crypto library: Base64 encoder.
 */
package cn.com.infosec.util.encoders;

public class Base64
{
	/** Base64 text (ASCII bytes) of the data. */
	public static byte[] encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encode(data);
	}
}
