package com.iss.itreasury.bs.spi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p>
 * Title: 数据交换外部接口日志输出方法
 * </p>
 *
 * <p>
 * Description:
 *
 * 1. 可以输出trace、debug、info、warn、error和fatal级别的日志
 * 2. 每个级别的日志都有2个方法进行输出，一个只输出要写入的内容；另一个则可以同时输出相关的异常（exception）
 * 3. trace没有制定相应的级别，直接采用info
 *
 * </p>
 *
 */

public class Logger {
	private org.apache.log4j.Logger logger = null;
	private static Properties props = null;

	/**
	 * The environment table is ignored; configuration always comes from the working directory
	 * file.
	 */
	public static void initialize(Hashtable environment) {
		initialize();
	}

	public static void initialize() {

		// first to start the log-service
		getLogConfig();
		// if not found log.config with environment
		if (props == null) {
			BasicConfigurator.configure();
		} else {
			try {
				// A properties file that fails to apply falls back to the basic console
				// configuration.
				PropertyConfigurator.configure(props);
			} catch (Exception ex1) {
				System.out.println("config log4j by default.");
				BasicConfigurator.configure();
			}
		}
	}

	public static Properties getLogConfig() {
		// Cached after the first successful load, so later file edits are not picked up.
		if (props == null) {
			try {
				// The path is relative to the process working directory, not the classpath.
				InputStream in = new FileInputStream("log4j.properties");
				if (in != null) {
					try {
						props = new Properties();
						props.load(in);
						in.close();
					} catch (IOException ex2) {
						// do nothing
					}
				}
			} catch (Exception ex) {
				System.out.println("找不到log4j的配置文件");
			}
		}
		return props;
	}

	/**
	 * 日志配置中bs.log.encrypt为true时，对象内容加密后输出；默认不加密。
	 */
	public boolean isEncryptEnabled() {
		Properties config = getLogConfig();
		return config != null && "true".equalsIgnoreCase(config.getProperty("bs.log.encrypt", "false").trim());
	}

	public Logger(String name) {
		logger = org.apache.log4j.Logger.getLogger(name);
	}

	// factory method for logger for the class
	public static Logger getLogger(Class clazz) {
		// Each call builds a new wrapper, but log4j returns the same underlying logger for the
		// same name.
		return new Logger(clazz.getName());

	}

	/**
	 * 本方法提供获取交易中心数据交换类专用的日志输出实例。
	 *
	 * @return 日志对外写入对象的实例。
	 */
	public static Logger getLogger(String name) {
		return new Logger(name);
	}

	/**
	 * 向调试类的日志文件写入调试信息。
	 *
	 * @param message
	 *            要写入的调试信息
	 * @param exception
	 *            相关的异常内容
	 */
	public void debug(Object message, Throwable exception) {
		if (logger.isDebugEnabled())
			logger.debug(message, exception);
	}

	/**
	 * 向调试类的日志文件写入调试信息。
	 *
	 * @param message
	 *            要写入的调试信息
	 */
	public void debug(Object message) {
		if (logger.isDebugEnabled())
			logger.debug(message);
	}

	/**
	 * 向错误类的日志文件写入错误信息。
	 *
	 * @param message
	 *            要写入的错误信息
	 * @param exception
	 *            相关的异常内容
	 */
	public void error(Object message, Throwable exception) {
		if (logger.isEnabledFor(Priority.ERROR))
			logger.error(message, exception);
	}

	/**
	 * 向错误类的日志文件写入错误信息。
	 *
	 * @param message
	 *            要写入的错误信息
	 */
	public void error(Object message) {
		if (logger.isEnabledFor(Priority.ERROR))
			logger.error(message);
	}

	/**
	 * 向致命错误类日志文件写入错误信息。
	 *
	 * @param message
	 *            要写入的错误信息
	 * @param exception
	 *            相关的异常内容
	 */
	public void fatal(Object message, Throwable exception) {
		if (logger.isEnabledFor(Priority.FATAL))
			logger.fatal(message, exception);
	}

	/**
	 * 向致命错误类日志文件写入错误信息。
	 *
	 * @param message
	 *            要写入的错误信息
	 */
	public void fatal(Object message) {
		if (logger.isEnabledFor(Priority.FATAL))
			logger.fatal(message);
	}

	/**
	 * 向提示类日志文件写入相关信息。
	 *
	 * @param message
	 *            要写入的信息
	 * @param exception
	 *            在写入信息的过程中发生的和本信息相关的异常
	 */
	public void info(Object message, Throwable exception) {
		if (logger.isInfoEnabled())
			logger.info(message, exception);
	}

	/**
	 * 向提示类日志文件写入相关信息。
	 *
	 * @param message
	 *            要写入的信息
	 */
	public void info(Object message) {
		if (logger.isInfoEnabled())
			logger.info(message);
	}

	/**
	 * 向跟踪类日志文件写入相关信息。
	 *
	 * @param message
	 *            要写入的信息
	 * @param exception
	 *            在写入信息的过程中发生的和本信息相关的异常
	 */
	public void trace(Object message, Throwable exception) {
		// Trace has no level of its own and is written at info without an enabled check; log4j
		// still filters it at info.
		logger.info(message, exception);
	}

	/**
	 * 向跟踪类日志文件写入相关信息。
	 *
	 * @param message
	 *            要写入的信息
	 */
	public void trace(Object message) {
		logger.info(message);
	}

	/**
	 * 向警告类日志文件写入警告信息。
	 *
	 * @param message
	 *            要写入的警告信息
	 * @param exception
	 *            相关的异常内容
	 */
	public void warn(Object message, Throwable exception) {
		if (logger.isEnabledFor(Priority.WARN))
			logger.warn(message, exception);
	}

	/**
	 * 向警告类日志文件写入警告信息。
	 *
	 * @param message
	 *            要写入的警告信息
	 */
	public void warn(Object message) {
		if (logger.isEnabledFor(Priority.WARN))
			logger.warn(message);
	}

	/**
	 * 获取debug级别的日志是否有效
	 *
	 * @return debug级别的日志是否有效
	 */
	public boolean isDebugEnabled() {
		return this.logger.isDebugEnabled();
	}

	/**
	 * 获取error级别的日志是否有效
	 *
	 * @return error级别的日志是否有效
	 */
	public boolean isErrorEnabled() {
		return this.logger.isEnabledFor(Priority.ERROR);

	}

	/**
	 * 获取fatal级别的日志是否有效
	 *
	 * @return fatal级别的日志是否有效
	 */
	public boolean isFatalEnabled() {
		return this.logger.isEnabledFor(Priority.FATAL);

	}

	/**
	 * 获取info级别的日志是否有效
	 *
	 * @return info级别的日志是否有效
	 */
	public boolean isInfoEnabled() {
		return this.logger.isInfoEnabled();

	}

	/**
	 * 获取trace级别的日志是否有效
	 *
	 * @return trace（即info）级别的日志是否有效
	 */
	public boolean isTraceEnabled() {
		// Matches trace, which logs at info, so this reports the same as isInfoEnabled.
		return this.logger.isEnabledFor(Priority.INFO);

	}

	/**
	 * 获取warn级别的日志是否有效
	 *
	 * @return warn级别的日志是否有效
	 */
	public boolean isWarnEnabled() {
		return this.logger.isEnabledFor(Priority.WARN);

	}
}
