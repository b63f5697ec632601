package com.iss.itreasury.bs.log;

import com.iss.itreasury.bs.LogTracker;

import java.io.File;
import java.util.HashMap;

public class LogTrackerFactory {

	/**
	 * Maps each filePath to its tracker for the isNewFile=false case; getInstance is synchronized,
	 * as the HashMap is not.
	 */
	private static HashMap hmInstances = new HashMap();

	private static class LogTrackerImpl extends LogTrackerDefault {
	}

	/**
	 * 动态创建或单例持有日志对象
	 * 
	 * 1、isNewFile为true时每次新建日志文件；
	 * 2、isNewFile为false时按路径单例持有，并序列化到临时文件，内存中取不到时从临时文件读取
	 * 
	 * @return LogTracker
	 * @param filePath
	 * @param fileName
	 * @param isNewFile 是否新建日志文件
	 */
	public static synchronized LogTracker getInstance(String filePath, String fileName , boolean isNewFile) {
		LogTracker logTracker = null;
		try {
			if (isNewFile) {
				LogTrackerImpl logTrackerImpl = new LogTrackerImpl();
				logTrackerImpl.initialize(filePath, fileName);
				logTracker = logTrackerImpl;
			} else {
				
				// The instance file is keyed by the path's hash, in the same way as the counters
				// in LogNumGenerator.
				String instanceFileName = LogNumGenerator.INSTANCESFILEDIR + File.separator + (filePath.hashCode()+ ".tmp");
				// When the day has changed (or nothing ran yet today), or the path has no instance
				// file yet, a fresh tracker is built; its initialize call also runs getLogNum, which
				// makes isCurDate true afterwards and, on a new day, deletes every path's instance
				// file, so the other paths are renewed on their first use too.
				if (LogNumGenerator.isCurDate() == false || !new File(instanceFileName).exists()) {
					LogTrackerImpl logTrackerImpl = new LogTrackerImpl();
					logTrackerImpl.initialize(filePath, fileName);
					hmInstances.put(filePath, logTrackerImpl);
					// Persisting the tracker lets a later call find it once the map entry is lost;
					// only the path fields are saved, and the streams reopen through
					// checkOutPutStream.
					LogNumGenerator.writeObject(instanceFileName, logTrackerImpl);
				}
				logTracker = (LogTracker) hmInstances.get(filePath);
				// HashMap取得null则从临时文件中取得
				if (logTracker == null) {
					logTracker = (LogTracker) LogNumGenerator.readObject(instanceFileName);
					// 再将对象放入到HashMap中
					hmInstances.put(filePath, logTracker);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when any step throws, because exceptions are only printed.
		return logTracker;
	}
	
	/**
	 * 动态创建或单例持有日志对象，日志文件名按时间生成
	 * 
	 * @param filePath
	 * @param isNewFile
	 * @return LogTracker
	 */
	public static LogTracker getInstance(String filePath , boolean isNewFile){
		return getInstance(filePath, null , isNewFile);
	}

	public static void main(String[] args) {
		try {
			LogTracker logTracker = getInstance("notice", false);
			logTracker.info(LogTrackerFactory.class, "test4");
			try {
				String strTemp = null;
				strTemp.toString();
			} catch (Exception e) {
				logTracker.error(LogTrackerFactory.class, "test5", e);
			}
			LogTracker tracker1 = getInstance("notice", false);
			tracker1.info(LogTrackerFactory.class, "test6");
			try {
				String strTemp = null;
				strTemp.toString();
			} catch (Exception e) {
				tracker1.error(LogTrackerFactory.class, "test7", e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
