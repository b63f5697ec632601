package com.iss.itreasury.bs.exp.system;

/**
 * Raised when the bank's machine cannot be reached or the connection fails; it sits under
 * ServiceSystemException, so handlers for system faults also catch it.
 */
@SuppressWarnings("serial")
public class NetworkException extends ServiceSystemException {
	/**
	 * Use this form only when there is no underlying exception; otherwise use the chaining
	 * constructor below.
	 */
	public NetworkException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the cause chained so the stack trace of the failure below is not lost.
	 */
	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
