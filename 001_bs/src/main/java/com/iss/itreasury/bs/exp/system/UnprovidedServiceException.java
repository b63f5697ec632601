/*
 * Checked exception that extends Exception directly, so a catch of ServiceSystemException will not
 * catch it.
 */
package com.iss.itreasury.bs.exp.system;

@SuppressWarnings("serial")
public class UnprovidedServiceException extends Exception {
	public UnprovidedServiceException() {
		// With no argument, a fixed message says the current bank interface does not support this
		// service.
		super("当前银行接口不支持此服务。");
	}
	
	public UnprovidedServiceException(String message) {
		super(message);
	}
	
	public UnprovidedServiceException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public UnprovidedServiceException(Throwable cause) {
		super(cause);
	}
	
	public static void main(String[] args) {

	}
}
