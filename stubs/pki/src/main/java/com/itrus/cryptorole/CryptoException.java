/*
 * Stand-in for the iTrus crypto library: CryptoException, a failure while signing or loading keys.
 */
package com.itrus.cryptorole;

public class CryptoException extends Exception
{
	public CryptoException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
