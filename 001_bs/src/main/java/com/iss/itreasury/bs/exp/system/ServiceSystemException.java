/*
 * Base of the service-system exceptions; it adds no fields and hands each combination of arguments
 * straight to BankServiceException.
 */
package com.iss.itreasury.bs.exp.system;

import com.iss.itreasury.bs.exp.BankServiceException;

@SuppressWarnings("serial")
public class ServiceSystemException extends BankServiceException {

	public ServiceSystemException() {
		super();
	}
	
	public ServiceSystemException(String message) {
		super(message);
	}
	
	/**
	 * This is the only form that takes a method name with the message, and
	 * AlreadyInitializeException does not offer it.
	 */
	public ServiceSystemException(String method, String message) {
		super(method, message);
	}
	
	public ServiceSystemException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ServiceSystemException(Throwable cause) {
		super(cause);
	}

}
