/*
 * Picks a parser from the file's extension and forwards lookups to it; each strategy owns its own
 * parser instance.
 */
package com.iss.itreasury.safety.config.strategy;

import com.iss.itreasury.safety.config.ParseConfigureInterface;
import com.iss.itreasury.safety.config.imp.ParsePropertiesConfigure;
import com.iss.itreasury.safety.config.imp.ParseXMLConfigure;
import com.iss.itreasury.safety.util.ConfigType;

/**
 * 配置文件的策略类
 * @description:根据文件类型,实例化不同的配置文件处理类
 */
public class ConfigureStrategy 
{
	private ParseConfigureInterface configure = null;

	 public ConfigureStrategy(String filePath) throws Exception
	 {
	 	// Takes the text after the last dot and upper-cases it, so "conf/app.xml" gives "XML".
	 	// With no dot, lastIndexOf gives -1 and the whole path is used; a suffix matching no
	 	// ConfigType constant makes valueOf throw.
	 	String suffix = filePath.substring(filePath.lastIndexOf(".")+1,filePath.length()).toUpperCase();
	 	ConfigType type = ConfigType.valueOf(suffix);
	 		
	 	switch(type)
	 	{
	 		case XML:
	 			configure = new ParseXMLConfigure();
       	    	break;
	 		case PROPERTIES:
	 			configure = new ParsePropertiesConfigure();
		 		break;
	 		default:
	 			break;
	 	}	
 		
	 	if(configure != null)
 		{
	 		configure.setFilePath(filePath);
 		}
 		else
 		{
 			throw new Exception("初始化配置文件策略失败!");
 		}
	}
	
	public String getConfigureValue(String configure) throws Exception
	{
		return this.configure.getConfigureValue(configure);
	}
}
