/*
 * Forwards each message to up to two sinks, a Logger and a LogTracker, skipping whichever is null.
 * implClass is passed only to the tracker, which uses it to tag its lines. debug and the Throwable
 * overload of error reach the Logger alone, while info and error with an Exception go to both.
 */
package com.iss.itreasury.bs.log;

import com.iss.itreasury.bs.LogTracker;
import com.iss.itreasury.bs.spi.Logger;

/**
 * 日志输出,有Log4J输出转为itreasury自定义日志处理方式
 * 把getLogTracker接口变为封装方法info
 */
public class LogOutput {
	private Class implClass = null;

	private LogTracker logtracker = null;

	private Logger logger = null;

    public LogTracker getLogtracker() {
        return logtracker;
    }

    /**
     * Any argument may be null. A null logger or tracker simply turns off that sink.
     */
    public LogOutput(LogTracker logtracker,Class implClass,Logger logger){
		this.logtracker = logtracker;
		this.implClass = implClass;
		this.logger = logger;

	}
	
	/**
     * 输出Debug日志
     * @param content
     */
    public void debug(String content) {
        if(this.logger!=null)
        {
            logger.debug(content);
        }
    }
    
    /**
     * 输出Info日志
     * @param content
     */
    public void info(String content){
    	if (this.logger!=null)
		{
			logger.info(content);
		}
    	if (this.logtracker != null) {
			this.logtracker.info(this.implClass, content);
		}
    }
    
    /**
     * With a tracker set, object must not be null, because toString is called on it.
     */
    public void info(Object object){
    	if(this.logger!=null)
        {
            logger.info(object);
        }
    	if (this.logtracker != null) {
			this.logtracker.info(this.implClass, object.toString());
		}
    }
    
    /**
     * 输出Error日志
     * @param content
     * @param ex
     */
    public void error(String content,Exception ex)
    {
        if(this.logger!=null)
        {
            logger.error(content,ex);
        }
    	if(this.logtracker != null)
        {
            logtracker.error(this.implClass,content,ex);
        }
    }
    
    /**
     * 输出Error日志(自定义输出）
     * @param content
     * @param ex
     */
    public void error(String content,Throwable ex)
    {
           if(this.logger!=null)
           {
               logger.error(content,ex);
           }
    }
}
