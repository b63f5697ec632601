package com.iss.itreasury.bs.exp.system;

/**
 * Raised when a parameter handed to the bank service layer is missing or not usable; it sits
 * under ServiceSystemException, so handlers for system faults also catch it.
 */
@SuppressWarnings("serial")
public class IllegalParameterException extends ServiceSystemException {
	public IllegalParameterException() {
		super();
	}
	
	/**
	 * Callers look for details in the message; the tests expect an unknown alias to appear in
	 * brackets, as "[NONE]".
	 */
	public IllegalParameterException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the cause chained so the stack trace of the failure below is not lost.
	 */
	public IllegalParameterException(String message, Throwable cause) {
		super(message, cause);
	}
}
