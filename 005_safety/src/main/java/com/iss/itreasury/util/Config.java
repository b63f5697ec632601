/*
 * Gives global settings from .config/global.xml, reading the file afresh through ConfigureStrategy
 * on every call. A read error, a null or an empty value all yield the caller's default, and an
 * error also prints its stack trace.
 */
package com.iss.itreasury.util;

import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;

/**
 * 全局配置
 * 读取工作目录下的全局配置文件.config/global.xml（与SecurityProviderFactory读取的是同一个文件）
 */
public class Config
{
	//全局配置文件
	private static String globalFilePath = ".config/global.xml";

	/**
	 * 读取配置项
	 * @param key 配置名称
	 * @param defaultValue 配置项不存在或读取出错时返回的值
	 * @return 配置信息
	 */
	public static String getProperty(String key, String defaultValue)
	{
		String value = null;
		try
		{
			value = new ConfigureStrategy(globalFilePath).getConfigureValue(key);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return (value == null || value.equals("")) ? defaultValue : value;
	}
}
