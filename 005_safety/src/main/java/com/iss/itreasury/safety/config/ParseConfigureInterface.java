/*
 * Contract for a configuration source bound to one file path: set the path, then ask for values by
 * item name, from memory or from the file.
 */
package com.iss.itreasury.safety.config;

public interface ParseConfigureInterface
{
	public void setFilePath(String filePath);
	
	/**
	 * 从File解析配置文件
	 */
	public String readFromFile(String configure) throws Exception;
	/**
	 * 返回从File解析出来的内容 
	 */
	public String readFromMemory(String configure);
	
	public String getConfigureValue(String configure) throws Exception;
	/**
	 * 当有多线程同时访问配置文件时，读取文件只能有一个线程
	 */
	public void initConfigureFile() throws Exception;
}
