/*
 * Performs the one-time setup of logging for the data exchange classes and keeps the result in
 * static state. initialize runs only once: a second call throws. isInitialized sets things up
 * lazily with a null environment when needed and then reports the flag.
 */
package com.iss.itreasury.bs.comm.transfer;

import java.util.Hashtable;

/**
 *
 * <p>Title: 数据交换类初始化</p>
 *
 */

public class InitialTransfer {
    private static com.iss.itreasury.bs.spi.Logger logger = null;
    private static boolean initialized = false;

  /**
   * 本方法提供对数据交换系统的初始化，并且只能进行一次。
   * <p>其主要内容是初始化日志。
   *
   * @throws Exception 过程中的异常
   */
    public static final synchronized void initialize(Hashtable environment) throws
        Exception {
        System.out.println("enter into InitialTransfer.initialize(Hashtable environment).");
        if (!initialized) {
            // log
            com.iss.itreasury.bs.spi.Logger.initialize(environment);
            logger = com.iss.itreasury.bs.spi.Logger.getLogger(InitialTransfer.class);
            // The flag is set only after both logging calls above return, so an exception from
            // them leaves it false and a later call can try again.
            initialized = true;
            logger.info("InitialTransfer initialized succeed.");

        }
        else {
        	throw new Exception("InitialTransfer has already initialized.");
        }
    }

    /**
     *判断日志初始化方法，尚未初始化时先进行初始化
     * */
    public static boolean isInitialized() {
    	System.out.println("进入判断日志是否初始化方法");
    	// This check is not synchronized, so two threads may both see false; the second initialize
    	// call then throws, the exception is caught and printed, and the flag still ends up true.
    	if(!initialized){
			try {
				System.out.println("****通讯接口初始化开始****");
				InitialTransfer.initialize(null);
				System.out.println("****通讯接口初始化完成****");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("通讯接口初始化错误"+e.getMessage());
			}
		}
		System.out.println("initialized="+initialized);
		return initialized;
    }
}
