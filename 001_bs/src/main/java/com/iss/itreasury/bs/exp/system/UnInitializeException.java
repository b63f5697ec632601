package com.iss.itreasury.bs.exp.system;

/**
 * Raised when a component is used before it is set up; it sits under ServiceSystemException, so
 * handlers for system faults also catch it.
 */
@SuppressWarnings("serial")
public class UnInitializeException extends ServiceSystemException {
	/**
	 * No message. The tests expect it when InitialBankService is used after uninitialize.
	 */
	public UnInitializeException() {
		super();
	}
}
