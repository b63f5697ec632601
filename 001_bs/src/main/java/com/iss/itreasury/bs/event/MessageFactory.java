/*
 * Turns a transaction code into a new message object by loading the class named by this factory's
 * prefix followed by the code. The loaded Class is cached per code. getInstance keeps one factory
 * per prefix in a static map, so callers that use the same prefix share one cache. To load the
 * class, getTransactionNoticeMessage tries the thread's context class loader first and then
 * Class.forName; if both fail it throws an unsupported-code error. Every call returns a fresh
 * instance.
 */
package com.iss.itreasury.bs.event;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.util.HashMap;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 报文消解工厂类，每种TransactionNoticeMessage的实现适配不同的银行</p>
 */

public class MessageFactory
{
    /**
     * Maps a transaction code to its loaded Class; filled lazily on the first request for each
     * code.
     */
    private final HashMap classMap = new HashMap();
    //日志对象
    private static Logger logger = Logger.getLogger(MessageFactory.class);
    /**
     * Joined directly to the code with no separator, so it must end with the package dot and any
     * class-name prefix; for example "a.b.Msg" plus "1001" gives "a.b.Msg1001".
     */
    private String messageClassPrefixAndPackageName = null;

    private MessageFactory(String packageName)
    {
        this.messageClassPrefixAndPackageName = packageName;
    }

    //为不同的银行，建立工厂实例
    private static final HashMap factory_instance = new HashMap();

    /**
     * The lock on the class makes check-then-put atomic, so two threads asking for the same prefix
     * get the same factory.
     */
    public static synchronized MessageFactory getInstance(String packagePrefix)
    {
        MessageFactory fac = (MessageFactory)factory_instance.get(packagePrefix);
        if (fac == null)
        {
            fac = new MessageFactory(packagePrefix);
            factory_instance.put(packagePrefix, fac);
        }
        return fac;
    }


    public TransactionNoticeMessage getTransactionNoticeMessage(
            String transCode) throws Exception
    {
        Class c = (Class) classMap.get(transCode);
        if (c == null)
        {
            String fullName = getClassFullNameByConvention(transCode);
            try
            {
                ClassLoader cl = Thread.currentThread().
                        getContextClassLoader();
                c = cl.loadClass(fullName);

            }
            catch (Exception e)
            {
            	// The first loader's failure is only logged, and loading is retried with
            	// Class.forName.
            	logger.info(e.getMessage(),e);
                try
                {
                    c = Class.forName(fullName);
                }
                catch (Exception e2)
                {
                    // The loader exception is not attached; only the code appears in the message.
                    throw new ServiceSystemException("不支持的交易代码[" + transCode + "].");
                }
            }
            synchronized (classMap)
            {
                classMap.put(transCode, c);
            }
        }
        // The class needs an accessible no-argument constructor, and the cast throws
        // ClassCastException if it is not a TransactionNoticeMessage.
        return (TransactionNoticeMessage) c.newInstance();
    }

    private String getClassFullNameByConvention(String transCode)
    {
        StringBuffer className = new StringBuffer();
        className.append(messageClassPrefixAndPackageName);
        className.append(transCode);
        return className.toString();
    }
}
