/*
 * Caches configuration values in one static map shared by every instance, keyed first by file path
 * and then by item name. getConfigureValue looks in memory first; on a miss it calls the
 * subclass's readFromFile and stores the answer. The first lookup for a path only creates that
 * path's empty inner map, so setFileMap and increaseMemory rely on readFromMemory having run for
 * the current filePath.
 */
package com.iss.itreasury.safety.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析配置文件抽象类
 */
public abstract class ParseConfigureAbstract implements ParseConfigureInterface 
{
	/**
	 * 将所有配置信息放到内部
	 */
	private static Map<String,Map<String,String>> fileMap = Collections.synchronizedMap(new HashMap<String,Map<String,String>>());
	
	protected String filePath = ""; 
	
	/**
	 * 返回从File解析出来的内容 
	 */
	public String readFromMemory(String configure)
	{
		// A null inner map marks the first visit to this path; returning null makes
		// getConfigureValue fall through to the file.
		if(fileMap.get(filePath) == null)
		{
			Map<String,String> configMap = Collections.synchronizedMap(new HashMap<String,String>());
			// putIfAbsent keeps an inner map that another thread may have stored between the check
			// above and this call.
			fileMap.putIfAbsent(filePath,configMap);
			
			return null;
		}
		else
		{
			return fileMap.get(filePath).get(configure);
		}
	}
	
	
	public Map<String,Map<String,String>> getFileMap()
	{
		return fileMap;
	}
	
	public void setFileMap(Map<String,String> map)
	{
		fileMap.get(filePath).putAll(map);
	}
	
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	
	public String getConfigureValue(String configure) throws Exception
	{
		String configureValue = "";
		try 
		{
			configureValue = readFromMemory(configure);
			if(configureValue == null)
			{
				configureValue = readFromFile(configure);
				increaseMemory(configure,configureValue);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception("读取配置信息出错",e);
		} 
		return configureValue;
	}
	
	/**
	 * 将内容保存到内部
	 */
	protected void increaseMemory(String configure,String value)
	{
		fileMap.get(filePath).put(configure,value);
	}
}
