/*
 * Lets a component report the operation codes it supports and whether it is currently usable.
 */
package com.iss.itreasury.bs;

public interface IWorkStatusCheck {
	
	/**
	 * 获取组件支持的功能点
	 */
	public int[] getSupportOperations();
	
	/**
	 * 当前组件是否可用
	 */
	public boolean ping();
}
