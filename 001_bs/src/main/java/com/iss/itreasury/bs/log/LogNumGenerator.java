/*
 * Hands out a sequence number for each log path, restarting at 1 when the calendar day changes and
 * kept on disk so it carries on across restarts. Class loading creates the counter and instance
 * directories under logFileRootDir and reads back the last recorded date. getLogNum compares
 * today's yyyyMMdd string with that date. On a change it clears both directories, records the new
 * date and returns 1. Otherwise it reads the path's counter file, adds one and writes it back.
 * readObject and writeObject also store the date, and LogTrackerFactory uses them for whole
 * tracker objects.
 */
package com.iss.itreasury.bs.log;

import com.iss.itreasury.bs.util.DataFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * 日志序号生成器
 *
 */
public class LogNumGenerator
{
    //日志文件生成根目录
    public static String logFileRootDir = "serverlog";
    /**
     * These paths are built once at class initialization, so assigning logFileRootDir later moves
     * LogTrackerDefault's log files but not the counter, date or instance files.
     */
    private static final String LOGNUMFILEDIR = logFileRootDir + File.separator + "lognum";
    /**
     * The date file lives inside the directory that the day-change branch empties, which is why
     * that branch rewrites it straight after the deletion loop.
     */
    private static final String DATEFILENAME = LOGNUMFILEDIR + File.separator + ("datefile").hashCode() + ".tmp";
    /**
     * Holds no date until the static block loads one, so the first getLogNum call in a process
     * without a readable date file takes the reset branch.
     */
    private static String strLastDate = "";
    public static final String INSTANCESFILEDIR = logFileRootDir + File.separator + "instances";
    
    static
    {
        File fileTemp = new File(LOGNUMFILEDIR);
        if(!fileTemp.exists())
        {
            fileTemp.mkdirs();
        }
        fileTemp = null;
        
        fileTemp = new File(INSTANCESFILEDIR);
        if(!fileTemp.exists())
        {
            fileTemp.mkdirs();
        }
        fileTemp = null;
        
        fileTemp = new File(DATEFILENAME);
        if(fileTemp.exists())
        {
            try
            {
                // If reading fails, the trace is printed and strLastDate keeps its initial value,
                // so the next getLogNum call resets the counters.
                strLastDate = (String)LogNumGenerator.readObject(DATEFILENAME);
            } catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当天日志文件的序号
     * @param filePathDir 日志文件路径
     * @return 日志序号
     * @throws Exception
     */
    public static long getLogNum(String filePathDir) throws Exception
    {
        if(filePathDir == null)
        {
            throw new Exception("日志文件路径为空");
        }
        
        // The lock is the class, as the reset branch replaces strLastDate.
        synchronized(LogNumGenerator.class)
        {
            // The counter file is named by the path's hash code, so paths with equal hash codes
            // share one file and one sequence.
            String fileName = LOGNUMFILEDIR + File.separator + filePathDir.hashCode() + ".tmp";
            String strDate = DataFormat.formatDate(new Date(), "yyyyMMdd");
            // Only the calling path gets a counter of 1 here. Every other path's file is gone, so
            // its first call today reads nothing: lastNum 0 becomes 1.
            if(!LogNumGenerator.strLastDate.equals(strDate))
            {
                //删除文件夹下的所有文件                
                File fileDir = new File(LOGNUMFILEDIR);
                if(fileDir.exists())
                {
                    File[] files = fileDir.listFiles();
                    if(files != null)
                    {
                        for(int i=0; i<files.length; i++)
                        {
                            files[i].delete();                            
                        }
                    }
                    files = null;
                }
                fileDir = null;
                // Trackers kept for LogTrackerFactory on an earlier day go too, so each path gets
                // a new one in today's directory on its first use today.
                File[] instances = new File(INSTANCESFILEDIR).listFiles();
                for(int i=0; instances != null && i<instances.length; i++)
                {
                    instances[i].delete();
                }
                //重新写入当前日期，并将日志序号置为1
                LogNumGenerator.writeObject(DATEFILENAME, strDate);
                LogNumGenerator.writeLong(fileName, 1);
                LogNumGenerator.strLastDate = strDate;
                return 1;
            }
            
            // Example: the counter file holds 3, so 4 is written and returned. With no file the
            // result is 1.
            long lastNum = 0;
            File fileTemp = new File(fileName);
            if(fileTemp.exists())
            {
                lastNum = LogNumGenerator.readLong(fileName);
            }
            fileTemp = null;
            lastNum++;
            
            LogNumGenerator.writeLong(fileName, lastNum);
            
            return lastNum;
        }
                
    }

    /**
     * Reads strLastDate outside the lock. It is true once the static load or a getLogNum call has
     * recorded today's date.
     */
    public static boolean isCurDate()
    {
        String strDate = DataFormat.formatDate(new Date(), "yyyyMMdd");
        return LogNumGenerator.strLastDate.equals(strDate);
    }
    
    private static long readLong(String fileName) throws Exception
    {
        long logNum = -1;
        
        // The input stream is closed in the finally block even when the object-stream header or
        // the read throws, and the exception still reaches getLogNum's caller.
        File resultObjectFile = new File(fileName);
        //取得文件输入流
        FileInputStream fis = new FileInputStream(resultObjectFile);
        try
        {
            ObjectInputStream ois = new ObjectInputStream(fis);
            //从文件中读取序号
            logNum = ois.readLong();
            //输入流关闭
            ois.close();
            ois = null;
        }
        finally
        {
            fis.close();
        }
        fis = null;
        resultObjectFile = null;
        
        return logNum;
    }
    
    /**
     * FileOutputStream without append truncates the file, so it always holds exactly one
     * serialized long.
     */
    private static void writeLong(String fileName, long logNum) throws Exception
    {
        File resultObjectFile = new File(fileName);
        //若文件不存在，则新建
        if (! resultObjectFile.exists())
        {
            resultObjectFile.createNewFile();
        }

        //取得文件输出流
        FileOutputStream fos = new FileOutputStream(resultObjectFile);
        ObjectOutputStream oos = new ObjectOutputStream(fos);

        //将序号写入文件
        oos.writeLong(logNum);
        //输出流关闭
        oos.close();
        oos = null;
        fos.close();
        fos = null;  
        resultObjectFile = null;
    }

    /**
     * Returns whatever object the file holds, and callers cast it: a String for the date file, a
     * LogTracker for the instance files.
     */
    public static Object readObject(String fileName) throws Exception
    {
        Object obj = null;
        File resultObjectFile = new File(fileName);
        //取得文件输入流
        FileInputStream fis = new FileInputStream(resultObjectFile);
        try
        {
            ObjectInputStream ois = new ObjectInputStream(fis);
            //从文件中反序列化读取对象
            obj = ois.readObject();
            //输入流关闭
            ois.close();
        }
        finally
        {
            fis.close();
        }
        
        return obj;
    }
        
    /**
     * The object must be serializable, or ObjectOutputStream throws before anything useful is
     * written and the exception propagates.
     */
    public static void writeObject(String fileName, Object object) throws Exception
    {
        File resultObjectFile = new File(fileName);
        //若文件不存在，则新建
        if (! resultObjectFile.exists())
        {
            resultObjectFile.createNewFile();
        }
        //取得文件输出流
        FileOutputStream fos = new FileOutputStream(resultObjectFile);
        ObjectOutputStream oos = new ObjectOutputStream(fos);

        //将对象序列化写入文件
        oos.writeObject(object);
        //输出流关闭
        oos.close();
        fos.close();
    }
}
