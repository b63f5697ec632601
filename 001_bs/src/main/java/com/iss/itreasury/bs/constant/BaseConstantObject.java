/*
 * Common Serializable base, so every constant class can be serialized.
 */
package com.iss.itreasury.bs.constant;

import java.io.Serializable;

/**
 * <p>Title: 基本常量类</p>
 * <p>Description: 基本常量类所有的常量类继承该类</p>
 */

public class BaseConstantObject implements Serializable{
	public BaseConstantObject() {
	}
}
