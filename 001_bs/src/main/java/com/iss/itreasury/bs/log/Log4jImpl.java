/*
 * Implements LogInterface on top of log4j. Loading the class runs initialize, which reads
 * log4j.properties into a static Properties once and configures log4j with it, falling back to the
 * basic setup when the file is missing or configuration throws. Each instance wraps one Logger
 * that getLogger must set before any other method is called, since logger starts null. Trace maps
 * to the INFO level; the other methods check their own level and then delegate.
 */
package com.iss.itreasury.bs.log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;

public class Log4jImpl implements LogInterface {
	/**
	 * A relative path, resolved against the process working directory rather than the classpath.
	 */
	private static String logFile = "log4j.properties";

	private Logger logger = null;

	private static Properties props = null;

	/***************************************************************************
	 * 静态变量初始化
	 */
	static {
		System.out.println("******log4j,初始化开始********");
		initialize();
	}

	public static Properties getLogConfig() {


		// 设置log4j的配置文件来初始化log4j
		if (props == null) {
			InputStream in;
			try {
				in = new FileInputStream(logFile);
				if (in != null) {
					try {
						// props is assigned before load, so an IOException leaves it as an empty
						// or partly filled table and later calls do not retry.
						props = new Properties();
						props.load(in);
					} catch (IOException ie) {
					}
					in.close();
				}
			} catch (Exception e) {
				// A missing file leaves props null, so initialize falls back to BasicConfigurator
				// and a later call tries the file again.
				System.out.println("找不到log4j的配置文件");
			}
		}
		return props;
	}

	/***************************************************************************
	 * 初始化log4j配置信息
	 * 
	 */
	public static void initialize() {

		getLogConfig();

		// if props is null, use the basic configuration
		if (props == null) {
			// BasicConfigurator attaches a console appender to the root logger.
			BasicConfigurator.configure();
		} else {
			try {
				PropertyConfigurator.configure(props);
			} catch (Exception e) {
				System.out.println("config log4j by default.");
				BasicConfigurator.configure();
			}
		}
	}

	/**
	 * 获取Logger对象
	 * 
	 * @param clazz
	 *            the name used to get logger
	 */
	public void getLogger(String clazz) {
		// Logger.getLogger returns the same Logger for the same name, so instances given one name
		// share its level and appenders.
		logger = Logger.getLogger(clazz);
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return logger.isEnabledFor(Priority.ERROR);
	}

	public boolean isFatalEnabled() {
		return logger.isEnabledFor(Priority.FATAL);
	}

	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return logger.isEnabledFor(Priority.WARN);
	}

	/***************************************************************************
	 * Log4j没有提供该项方法, 为了封装log4j
	 */
	public boolean isTraceEnabled() {
		// Tied to INFO because both trace methods write at info level.
		return logger.isEnabledFor(Priority.INFO);
	}

	/***************************************************************************
	 * 记录trace信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void trace(Object message, Throwable t) {
		// Logs at INFO with no level guard of its own; log4j still drops the message when INFO is
		// disabled.
		logger.info(message, t);
	}

	public void trace(Object message) {
		logger.info(message);
	}

	public void debug(Object message, Throwable t) {
		if (logger.isDebugEnabled()) {
			logger.debug(message, t);
		}
	}

	public void debug(Object message) {
		if (logger.isDebugEnabled()) {
			logger.debug(message);
		}
	}

	/**
	 * 记录致命错误信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void fatal(Object message, Throwable t) {
		if (logger.isEnabledFor(Priority.FATAL)) {
			logger.fatal(message, t);
		}
	}

	public void fatal(Object message) {
		if (logger.isEnabledFor(Priority.FATAL)) {
			logger.fatal(message);
		}
	}

	public void info(Object message, Throwable t) {
		if (logger.isInfoEnabled()) {
			logger.info(message, t);
		}
	}

	public void info(Object message) {
		if (logger.isInfoEnabled()) {
			logger.info(message);
		}
	}

	public void warn(Object message, Throwable t) {
		if (logger.isEnabledFor(Priority.WARN)) {
			logger.warn(message, t);
		}
	}

	public void warn(Object message) {
		if (logger.isEnabledFor(Priority.WARN)) {
			logger.warn(message);
		}
	}

	/**
	 * 记录错误信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void error(Object message, Throwable t) {
		if (logger.isEnabledFor(Priority.ERROR)) {
			logger.error(message, t);
		}
	}

	public void error(Object message) {
		if (logger.isEnabledFor(Priority.ERROR)) {
			logger.error(message);
		}
	}
}
