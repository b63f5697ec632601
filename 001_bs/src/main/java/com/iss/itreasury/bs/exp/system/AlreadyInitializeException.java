/*
 * Exception in the service-system family that adds no state of its own; each constructor passes
 * its message and cause unchanged to ServiceSystemException.
 */
package com.iss.itreasury.bs.exp.system;

@SuppressWarnings("serial")
public class AlreadyInitializeException extends ServiceSystemException {
	public AlreadyInitializeException() {
		super();
	}
	
	public AlreadyInitializeException(String message) {
		super(message);
	}
	
	public AlreadyInitializeException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public AlreadyInitializeException(Throwable cause) {
		super(cause);
	}
}
