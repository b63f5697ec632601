/*
 * Stand-in for the CFCA signing server client library: SignResponse, the answer to a signing request.
 */
package com.cfca.svs.protocol.signature;

public class SignResponse
{
	private final String errNo;
	private final String signData;

	public SignResponse(String errNo, String signData)
	{
		this.errNo = errNo;
		this.signData = signData;
	}

	/** "0" on success, else the error number. */
	public String getErrNo()
	{
		return errNo;
	}

	/** The Base64 PKCS#7 signature. */
	public String getSignData()
	{
		return signData;
	}
}
