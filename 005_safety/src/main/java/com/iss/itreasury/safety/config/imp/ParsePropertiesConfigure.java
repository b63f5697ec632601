/*
 * Loads a properties file once per instance on first demand and serves trimmed values from it,
 * with the base class's shared cache in front.
 */
package com.iss.itreasury.safety.config.imp;

import com.iss.itreasury.safety.config.ParseConfigureAbstract;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * 解析Properties配置文件的类
 */
public class ParsePropertiesConfigure extends ParseConfigureAbstract
{
	private Properties p = null;
	
	/**
	 * 根据配置名称,获取配置信息
	 * @param 配置名称
	 * @return 相应的配置信息
	 */
	public String readFromFile(String configure) throws Exception
	{
		String configureValue = "";
		try
		{
			// If the key is missing from the file, getProperty returns null, so trim throws and
			// the call fails with the wrapped exception instead of returning null.
			initConfigureFile();
			String value = p.getProperty(configure);
			configureValue = value.trim();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception("读取Properites文件出错",e);
		}
		return configureValue;
	}
	
	/**
	 * 初始化文件，供线程调用
	 */
	public synchronized void initConfigureFile() throws Exception
	{	
		if(p == null)
		{
			FileInputStream file = new FileInputStream(filePath);
			try
			{
				p = new Properties();
				p.load(file);
			}
			finally
			{
				file.close();
			}
		}
	}
}
