/*
 * Parses an XML file once per instance with dom4j and collects each itreasury_configitem child of
 * the root into a name-to-value map. On a cache miss the whole collected map is copied into the
 * shared cache, so later lookups of any item in the file are served from memory.
 */
package com.iss.itreasury.safety.config.imp;

import com.iss.itreasury.safety.config.ParseConfigureAbstract;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 解析XML配置文件的类
 */
public class ParseXMLConfigure extends ParseConfigureAbstract 
{
	private Map<String,String> configMap = new HashMap<String,String>();
	
	private Document document = null;
	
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
			initConfigureFile();
			Element element = document.getRootElement();
			traverseElement(element);
			configureValue = configMap.get(configure);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception("读取XML文件出错",e);
		}
		return configureValue;
	}
	
	/**
	 * 遍历XML文件
	 * @param element 节点
	 */
	private void traverseElement(Element element)
	{
		// Only direct children of the root are visited; an item whose namemap repeats overwrites
		// the earlier value.
		Iterator<Element> configitem = element.elementIterator("itreasury_configitem");
		while(configitem.hasNext())
		{
			Element e = configitem.next();
			String nameMap = e.elementTextTrim("namemap");
			String value = e.elementTextTrim("value");
			configMap.put(nameMap,value);
		}
	}
	
	/**
	 * 根据配置名称,获取配置信息
	 * @param 配置名称
	 * @return 相应的配置信息
	 */
	@Override
	public String getConfigureValue(String configure) throws Exception
	{
		String configureValue = "";
		try 
		{
			configureValue = readFromMemory(configure);
			if(configureValue == null)
			{
				configureValue = readFromFile(configure);
				// A name absent from the file stays uncached, so each lookup of it repeats the
				// tree walk.
				super.setFileMap(configMap);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception("读取XML配置信息出错",e);
		} 
		return configureValue;
	}
	

	/**
	 * 初始化文件，供线程调用
	 */
	public synchronized void initConfigureFile() throws Exception
	{	
		// The synchronized method and this null check let only the first caller read the file;
		// later calls reuse the parsed document.
		if(document == null)
		{
			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			document = reader.read(new File(filePath));
		}
	}

}
