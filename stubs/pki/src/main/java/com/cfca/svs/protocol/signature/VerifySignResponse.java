/*
 * Stand-in for the CFCA signing server client library: VerifySignResponse, the answer to a verifying request.
 */
package com.cfca.svs.protocol.signature;

public class VerifySignResponse
{
	private final String errNo;

	public VerifySignResponse(String errNo)
	{
		this.errNo = errNo;
	}

	/** "0" when the signature verifies, else the error number. */
	public String getErrNo()
	{
		return errNo;
	}
}
