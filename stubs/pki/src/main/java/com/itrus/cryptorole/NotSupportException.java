/*
 * Stand-in for the iTrus crypto library: NotSupportException, a key store or algorithm it cannot handle.
 */
package com.itrus.cryptorole;

public class NotSupportException extends Exception
{
	public NotSupportException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
