/*
 * Receives info and error log text with its source class; it extends Serializable so that objects
 * holding a tracker can be serialized.
 */
package com.iss.itreasury.bs;

import java.io.Serializable;

public interface LogTracker extends Serializable {
	public void info(Class clsSource, String sBuffer);

	public void error(Class clsSource, String sBuffer, Exception exp);
}
