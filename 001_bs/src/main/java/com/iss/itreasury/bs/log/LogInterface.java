package com.iss.itreasury.bs.log;

/**
 * 系统日志接口.包含如下几种记录类型, 每种类型又包含两种操作方法.
 * 
 * <table border="1" cellpadding="2" cellspacing="0">
 * <tr>
 * <td>类别</td>
 * <td>方法说明</td>
 * <td>方法描述</td>
 * <td>使用说明</td>
 * </tr>
 * <tr>
 * <td>Trace</td>
 * <td>trace(Object, Throwable)</td>
 * <td>跟踪按照系统流程进行, 常用于SYSTEM的跟踪.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>trace(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * <tr>
 * <td>Debug</td>
 * <td>debug(Object, Throwable)</td>
 * <td>调试模式下输出到控制台, 如果需要状态查询或调试,可以随时开启.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>debug(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * <tr>
 * <td>Fatal</td>
 * <td>fatal(Object, Throwable)</td>
 * <td>致命错误时的跟踪.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>fatal(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * 
 * <tr>
 * <td>Info</td>
 * <td>info(Object, Throwable)</td>
 * <td>信息记录.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>info(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * <tr>
 * <td>Warn</td>
 * <td>warn(Object, Throwable)</td>
 * <td>警告信息记录.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>warn(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * <tr>
 * <td>Error</td>
 * <td>error(Object, Throwable)</td>
 * <td>错误信息记录.</td>
 * <td>接收两个参数分别为消息和异常.</td>
 * </tr>
 * <tr>
 * <td></td>
 * <td>error(Object)</td>
 * <td></td>
 * <td>接收一个参数为消息.</td>
 * </tr>
 * </table>
 */
public interface LogInterface {
	/**
	 * 返回trace标识状态
	 * 
	 * @return 如果trace可用则返回<tt>true</tt>
	 */
	public boolean isTraceEnabled();

	/**
	 * 返回debug标识状态
	 * 
	 * @return 如果debug可用则返回<tt>true</tt>
	 */
	public boolean isDebugEnabled();

	/**
	 * 返回fatal标识状态
	 * 
	 * @return 如果fatal可用则返回<tt>true</tt>
	 */
	public boolean isFatalEnabled();

	/**
	 * 返回info标识状态
	 * 
	 * @return 如果info可用则返回<tt>true</tt>
	 */
	public boolean isInfoEnabled();

	/**
	 * 返回warn标识状态
	 * 
	 * @return 如果warn可用则返回<tt>true</tt>
	 */
	public boolean isWarnEnabled();

	/**
	 * 返回error标识状态
	 * 
	 * @return 如果error可用则返回<tt>true</tt>
	 */
	public boolean isErrorEnabled();

	/**
	 * 记录trace信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void trace(Object message, Throwable t);

	/**
	 * 记录trace信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void trace(Object message);

	/**
	 * 记录调试信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void debug(Object message, Throwable t);

	/**
	 * 记录调试信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void debug(Object message);

	/**
	 * 记录致命错误信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void fatal(Object message, Throwable t);

	/**
	 * 记录致命错误信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void fatal(Object message);

	/**
	 * 记录信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void info(Object message, Throwable t);

	/**
	 * 记录信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void info(Object message);

	/**
	 * 记录警告信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void warn(Object message, Throwable t);

	/**
	 * 记录警告信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void warn(Object message);

	/**
	 * 记录错误信息
	 * 
	 * @param message
	 *            日志信息
	 * @param t
	 *            异常, <tt>null</tt> 表示不跟踪异常
	 */
	public void error(Object message, Throwable t);

	/**
	 * 记录错误信息
	 * 
	 * @param message
	 *            日志信息
	 */
	public void error(Object message);

	/**
	 * 按名称获取Logger对象
	 */
	public void getLogger(String clazz);
}
