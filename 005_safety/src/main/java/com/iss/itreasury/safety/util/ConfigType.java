package com.iss.itreasury.safety.util;

/**
* 配置文件类型
*
*
*/
public enum ConfigType {
	/**
	* xml属性文件
	*/
	XML, 
	/**
	* Java属性文件
	*/
	PROPERTIES
}
