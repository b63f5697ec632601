/*
 * Base class for trackers that append timestamped lines to a text file under
 * logFileRootDir/yyyyMMdd/filePath. initialize must run first: it creates the day's directory,
 * names the file with a number from LogNumGenerator.getLogNum and opens the streams. info and
 * error build a line of thread name, level, time, class name and content, then flush after each
 * write. Because the stream fields are transient, a tracker deserialized by LogTrackerFactory has
 * none, and checkOutPutStream reopens the file in append mode before each write.
 */
package com.iss.itreasury.bs.log;

import com.iss.itreasury.bs.LogTracker;
import com.iss.itreasury.bs.util.DataFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/** 
 * 系统日志与异常记录器
 */

abstract public class LogTrackerDefault implements LogTracker 
{
	protected String logFileDir = null;
	protected String logFilePathName = null;
	

	protected transient FileOutputStream fos = null;
	protected transient PrintStream ps = null;
	
	/**
	 * 初始化实例，创建日志文件
	 * @param filePath
	 * @param fileName
	 * @throws Exception
	 */
	public void initialize(String filePath,String fileName) throws Exception
	{
	    // Checked before anything runs because filePath forms part of the directory and is passed
	    // to getLogNum.
	    if(filePath == null)
	    {
	        throw new Exception("日志文件路径为空");
	    }
	    
	    //生成文件所在目录
	    String strFilePath = LogNumGenerator.logFileRootDir + File.separator;
	    strFilePath += DataFormat.formatDate(new Date(), "yyyyMMdd") + File.separator;
	    strFilePath += filePath;	    	    
	    
	    File fileTemp = new File(strFilePath);
	    if(!fileTemp.exists())
	    {
	        fileTemp.mkdirs();
	    }
	    fileTemp = null;
	    if(fileName != null){
	    	// Example: fileName "notice" and the third number of the day for this path give
	    	// notice3.txt.
	    	this.logFilePathName = strFilePath + File.separator + fileName+LogNumGenerator.getLogNum(filePath) + ".txt";
	    }else{
		    // Without a fileName the clock time leads: at 09:05:07 with number 2 the name is
		    // 0905072.txt.
		    this.logFilePathName = strFilePath + File.separator + DataFormat.formatDate(new Date(), "HHmmss") + LogNumGenerator.getLogNum(filePath) + ".txt";
	    }
	    strFilePath = null;
	    File file = new File(logFilePathName);
	    // Opening without append truncates any existing file of the same name.
	    file.createNewFile();
	    this.fos = new FileOutputStream(file);
	    this.ps = new PrintStream(fos);
	}
	
	/**
	 * 写Info日志
	 * @param exeClass
	 * @param content
	 */
	public void info(Class exeClass, String content)
	{
	    // Exceptions, including a null exeClass, are printed to standard error instead of thrown,
	    // so logging never fails its caller.
	    try 
	    {
	    	checkOutPutStream();
	        if(content != null)
	        {
	            StringBuffer strBufTemp = new StringBuffer();
	            strBufTemp.append(Thread.currentThread().getName());
	            strBufTemp.append(" INFO ");
	            strBufTemp.append(DataFormat.formatDate(new Date(), DataFormat.DT_HHMMSS));
	            strBufTemp.append(" ");
	            strBufTemp.append(exeClass.getName());
	            strBufTemp.append(" ");
	            strBufTemp.append(content);
	            ps.println(strBufTemp.toString());
	            
	            strBufTemp = null;
	        }
	        else
	        {
	            // A null content still writes an empty line.
	            ps.println();
	        }	        
	        ps.flush();	         
	    } 
	    catch (Exception e) 
	    {
	       e.printStackTrace();
	    }
	
	    
	}
	
	/**
	 * 写异常日志
	 * @param exeClass
	 * @param content
	 * @param exception
	 */
	public void error(Class exeClass,String content,Exception exception)
	{
	    try 
	    {
	    	checkOutPutStream();
	    	StringBuffer strBufTemp = new StringBuffer();
            strBufTemp.append(Thread.currentThread().getName());
	        strBufTemp.append(" ERROR ");
	        strBufTemp.append(DataFormat.formatDate(new Date(), DataFormat.DT_HHMMSS));
	        strBufTemp.append(" ");
	        strBufTemp.append(exeClass.getName());
	        strBufTemp.append(" ");
	        strBufTemp.append(content);
            ps.println(strBufTemp.toString());
	        
	        strBufTemp = null;
	        // The stack trace goes into the same file, straight after the message line.
	        if(exception != null){
	        	exception.printStackTrace(ps);
	        }
	        ps.flush();
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}
		

		
	/**
	 * 输出流为空时（如反序列化后）以追加方式重新打开日志文件
	 * @throws Exception
	 */
	protected void checkOutPutStream() throws Exception 
	{
		 // A null fos means the transient streams were lost in serialization. Opening with append
		 // true keeps the lines written before.
		 if(fos == null){
			 fos = new FileOutputStream(logFilePathName,true);
			 ps = new PrintStream(fos);
         }
	}
	
	/**垃圾回收时,关闭输出流
	 * 
	 */
	protected void finalize()
	{
	    // Runs only when the tracker is garbage collected. Closing the PrintStream also closes the
	    // FileOutputStream beneath it.
	    try 
	    {
	        if(ps != null)
	        {
	            ps.close();
	        }
	        if(fos != null)
	        {
	            fos.close();
	        }	       
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}
}
